/*
 * Stand-in for the RoundedHorizontalProgressBar library, which no registry here serves: a plain
 * horizontal ProgressBar that layouts can inflate, animated by the project's ProgressAnimation.
 */
package com.sasank.roundedhorizontalprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.ProgressAnimation;

public class RoundedHorizontalProgressBar extends ProgressBar {
    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        // Draws with the platform's horizontal style, without the library's rounded corners.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * Moves the progress from {from} to {to} over {duration} ms.
     */
    public void animateProgress(int duration, int from, int to) {
        ProgressAnimation animation = new ProgressAnimation(this, from, to);
        animation.setDuration(duration);
        startAnimation(animation);
    }
}
