package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

final class AnimatorHelper {
    static void playTogether(AnimatorSet animatorSet, List<Animator> animators) {
        animatorSet.playTogether(animators);
    }
}
