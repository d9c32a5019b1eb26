/*
 * Manages the error and helper captions shown under a TextInputLayout and animates switches
 * between them. The first indicator added builds a horizontal row holding a caption frame and a
 * weighted spacer. The error and helper views are created when enabled and both go into that
 * frame, at indices 0 and 1, so they overlap in the same space. captionState records the caption
 * on screen and pendingState the requested one; setErrorMessage, showHelper, clearErrorText and
 * updateState cancel any running animation, set pendingState and pass both to changeIndicator,
 * which then has the layout refresh its background, label and box.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.nandanappvilla.ramcleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to manage the showing/hiding of the error and helper views below an EditText.
 */
public final class IndicatorController {

    /**
     * Distance in pixels that an entering caption starts above its resting place before it slides
     * down to zero.
     */
    private final float captionTranslateY;
    private final Context context;
    private final TextInputLayout inputLayout;

    private LinearLayout indicatorArea;
    /**
     * indicatorCount counts every added indicator view and captionFrameCount only those inside the
     * frame; a removal that brings either count to zero hides that container.
     */
    private int indicatorCount;
    private FrameLayout captionFrame;
    private int captionFrameCount;

    /**
     * Caption currently on screen, one of the CAPTION_STATE constants; the animated path updates
     * it only when the animation ends.
     */
    private int captionState;

    /**
     * The AnimatorSet of the transition in progress, or null when none is running.
     */
    private Animator currentAnimator;

    private CharSequence errorText;
    private boolean errorEnabled;
    private TextView errorView;
    private int errorTextAppearance;
    private ColorStateList errorTextColors;

    private CharSequence helperText;
    private boolean helperTextEnabled;
    private TextView helperView;
    private int helperTextAppearance;
    private ColorStateList helperTextColors;

    private Typeface typeface;

    /**
     * Caption last requested; it starts as CAPTION_STATE_NONE and can run ahead of captionState
     * while an animation plays.
     */
    private int pendingState;

    public IndicatorController(TextInputLayout inputLayout) {
        context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        captionTranslateY =
                context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    /**
     * Slides the view from -captionTranslateY down to 0 over 217 ms; it is used only for the
     * caption that is entering.
     */
    private ObjectAnimator createSlideAnimator(TextView textView) {
        ObjectAnimator slideAnimator =
                ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, -captionTranslateY, 0f);
        slideAnimator.setDuration(217);
        slideAnimator.setInterpolator(Interpolators.slideInterpolator);
        return slideAnimator;
    }

    /**
     * Fades from the view's current alpha to 1 when the caption should be visible and to 0
     * otherwise, over 167 ms.
     */
    private ObjectAnimator createFadeAnimator(TextView textView,
            boolean currentlyVisible) {
        final float endValue = currentlyVisible ? 1f : 0f;
        ObjectAnimator fadeAnimator =
                ObjectAnimator.ofFloat(textView, View.ALPHA, endValue);
        fadeAnimator.setDuration(167);
        fadeAnimator.setInterpolator(Interpolators.fadeInterpolator);
        return fadeAnimator;
    }

    /**
     * Switches captions at once without animation: the new caption is shown at full alpha, the old
     * one hidden, and captionState updated immediately.
     */
    private void switchVisibleView(int lastState, int currentState) {
        if (lastState == currentState) {
            return;
        }
        if (currentState != CAPTION_STATE_NONE) {
            TextView nextCaptionView = getTextViewForState(currentState);
            if (nextCaptionView != null) {
                nextCaptionView.setVisibility(View.VISIBLE);
                nextCaptionView.setAlpha(1f);
            }
        }
        if (lastState != CAPTION_STATE_NONE) {
            TextView lastCaptionView = getTextViewForState(lastState);
            if (lastCaptionView != null) {
                lastCaptionView.setVisibility(View.INVISIBLE);
                if (lastState == CAPTION_STATE_ERROR) {
                    // Leaving the error state clears the error view's text, while errorText itself
                    // keeps its value.
                    lastCaptionView.setText(null);
                }
            }
        }

        captionState = currentState;
    }

    /**
     * Re-applies the pending caption, except that a helper on screen is asked to hide. Because a
     * TextView's text never equals null, the comparison forces animation whenever the layout is
     * laid out and enabled.
     */
    void updateState() {
        cancelAnimations();
        if (captionState == CAPTION_STATE_HELPER_TEXT) {
            pendingState = CAPTION_STATE_NONE;
        }
        changeIndicator(captionState, pendingState,
                shouldUpdateText(helperView, null));
    }

    /**
     * With force set, one AnimatorSet plays the leaving caption's fade-out together with the
     * entering caption's fade-in and slide: going from error to helper fades the error to 0 while
     * the helper fades to 1 and slides down. Without force, switchVisibleView swaps the views
     * directly.
     */
    private void changeIndicator(int previousIndicator, int newIndicator, boolean force) {
        if (force) {
            AnimatorSet animatorSet = new AnimatorSet();
            currentAnimator = animatorSet;

            ArrayList<Animator> animators = new ArrayList<>();
            addAnimators(animators, helperTextEnabled, helperView, CAPTION_STATE_HELPER_TEXT,
                    previousIndicator, newIndicator);
            addAnimators(animators, errorEnabled, errorView, CAPTION_STATE_ERROR, previousIndicator,
                    newIndicator);

            animatorSet.playTogether(animators);

            final TextView prevCaptionView = getTextViewForState(previousIndicator);
            final TextView newCaptionView = getTextViewForState(newIndicator);

            // Animator calls onAnimationEnd after a cancel as well, so the cancelAnimations call
            // at the start of each setter leaves the earlier transition finished, with
            // captionState set and the old view hidden.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    captionState = newIndicator;
                    currentAnimator = null;
                    // The new view's translation and alpha are reset, so a cancelled entry
                    // still ends in place.
                    if (prevCaptionView != null) {
                        prevCaptionView.setVisibility(View.INVISIBLE);
                        if (previousIndicator == CAPTION_STATE_ERROR && errorView != null) {
                            errorView.setText(null);
                        }
                    }
                    if (newCaptionView != null) {
                        newCaptionView.setTranslationY(0f);
                        newCaptionView.setAlpha(1f);
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    if (newCaptionView != null) {
                        newCaptionView.setVisibility(View.VISIBLE);
                    }
                }
            });
            animatorSet.start();
        } else {
            switchVisibleView(previousIndicator, newIndicator);
        }

        // These run after either path, so background, label and box reflect the new state even
        // when no animation plays.
        inputLayout.updateEditTextBackground();
        inputLayout.updateLabelState(force);
        inputLayout.updateTextInputBoxState();
    }


    /**
     * Maps a caption state to its view; CAPTION_STATE_NONE and unknown values give null, which
     * callers skip.
     */
    private TextView getTextViewForState(int state) {
        switch (state) {
            case CAPTION_STATE_ERROR:
                return errorView;
            case CAPTION_STATE_HELPER_TEXT:
                return helperView;
            default:
                return null;
        }
    }

    /**
     * previousCount is the count after the removal, so 0 means the container has just lost its
     * last indicator and becomes GONE.
     */
    private void hideIfEmpty(ViewGroup container, int previousCount) {
        if (previousCount == 0) {
            container.setVisibility(View.GONE);
        }
    }

    void cancelAnimations() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

    private void applyTypeface(TextView textView, Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * A disabled or absent caption gets no animators, and a caption that is neither the old nor
     * the new state is left alone.
     */
    private void addAnimators(List<Animator> animators, boolean captionEnabled,
            TextView captionTextView, int captionState, int previousIndicator,
            int newIndicator) {
        if (captionTextView == null || !captionEnabled) {
            return;
        }

        if (captionState == newIndicator || captionState == previousIndicator) {
            boolean enter = newIndicator == captionState;
            animators.add(createFadeAnimator(captionTextView, enter));
            if (enter) {
                animators.add(createSlideAnimator(captionTextView));
            }
        }
    }

    private boolean shouldUpdateText(TextView textView, CharSequence text) {
        // Animate only once laid out and enabled, and only when the state or the text changes
        return ViewCompat.isLaidOut(inputLayout) && inputLayout.isEnabled()
                && (pendingState != captionState || textView == null
                || !TextUtils.equals(textView.getText(), text));
    }

    private boolean shouldShowErrorText(int captionState) {
        return captionState == CAPTION_STATE_ERROR && errorView != null
                && !TextUtils.isEmpty(errorText);
    }

    public void setTypeface(Typeface typeface) {
        if (typeface != this.typeface) {
            this.typeface = typeface;
            applyTypeface(errorView, typeface);
            applyTypeface(helperView, typeface);
        }
    }

    public CharSequence getErrorText() {
        return errorText;
    }

    /**
     * The colors are stored even when the view is absent, so setErrorEnabled can apply them to a
     * newly created view; a null list leaves the view's current color unchanged.
     */
    public void setErrorTextColor(ColorStateList errorTextColors) {
        this.errorTextColors = errorTextColors;
        if (errorView != null && errorTextColors != null) {
            errorView.setTextColor(errorTextColors);
        }
    }

    public void addIndicatorView(TextView indicatorView, int index) {
        // The row and frame are built once, for the first indicator, and are kept even after every
        // indicator is removed.
        if (indicatorArea == null && captionFrame == null) {
            indicatorArea = new LinearLayout(context);
            indicatorArea.setOrientation(LinearLayout.HORIZONTAL);

            inputLayout.addView(
                    indicatorArea, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            captionFrame = new FrameLayout(context);

            // The caption frame goes at the end of the row and the weight-1 spacer then takes the
            // remaining width, so non-caption indicators added at index 2 or above sit after the
            // spacer, on the far side.
            indicatorArea.addView(
                    captionFrame,
                    -1,
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));

            Space spacer = new Space(context);
            LinearLayout.LayoutParams spacerLp = new LinearLayout.LayoutParams(
                    0, 0, 1.0f);
            indicatorArea.addView(spacer, spacerLp);

            // Padding can only be matched once an edit text is attached; updateEditTextPadding is
            // public so it can be called later.
            if (inputLayout.getEditText() != null) {
                updateEditTextPadding();
            }
        }

        // Error and helper share the frame and overlap; any other index is inserted directly into
        // the row at that child position.
        if (isInCaptionStates(index)) {
            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(indicatorView);
            captionFrameCount++;
        } else {
            indicatorArea.addView(indicatorView, index);
        }

        indicatorArea.setVisibility(View.VISIBLE);
        indicatorCount++;
    }

    /**
     * Needs helper text enabled, since helperView is used directly; animation is forced only when
     * the state or the shown text would change.
     */
    public void showHelper(CharSequence helperText) {
        cancelAnimations();
        this.helperText = helperText;
        helperView.setText(helperText);
        if (captionState != CAPTION_STATE_HELPER_TEXT) {
            pendingState = CAPTION_STATE_HELPER_TEXT;
        }
        changeIndicator(captionState, pendingState, shouldUpdateText(helperView, helperText));
    }

    /**
     * Needs errors enabled, since errorView is used directly; when an error is already showing,
     * its state is kept and only its text changes.
     */
    public void setErrorMessage(CharSequence errorMessage) {
        cancelAnimations();
        errorText = errorMessage;
        errorView.setText(errorMessage);
        if (captionState != CAPTION_STATE_ERROR) {
            pendingState = CAPTION_STATE_ERROR;
        }
        changeIndicator(captionState, pendingState, shouldUpdateText(errorView, errorMessage));
    }

    /**
     * Indicator indices 0 (error) and 1 (helper text) are placed in the caption frame.
     */
    boolean isInCaptionStates(int indicatorIndex) {
        return indicatorIndex == 0 || indicatorIndex == 1;
    }

    /**
     * Leaving the error state falls back to the helper when it is enabled and has text, otherwise
     * to no caption; if the error is not showing, pendingState is left as it was.
     */
    public void clearErrorText() {
        errorText = null;
        cancelAnimations();
        if (captionState == CAPTION_STATE_ERROR) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                pendingState = CAPTION_STATE_HELPER_TEXT;
            } else {
                pendingState = CAPTION_STATE_NONE;
            }
        }
        changeIndicator(captionState, pendingState, shouldUpdateText(errorView, null));
    }

    /**
     * The layout's fallback method applies the appearance to the error view; the id is stored so a
     * later setErrorEnabled(true) reuses it.
     */
    public void setErrorTextAppearance(int resId) {
        errorTextAppearance = resId;
        if (errorView != null) {
            inputLayout.setTextAppearanceCompatWithErrorFallback(errorView, resId);
        }
    }

    public void setHelperTextColor(ColorStateList helperTextColors) {
        this.helperTextColors = helperTextColors;
        if (helperView != null && helperTextColors != null) {
            helperView.setTextColor(helperTextColors);
        }
    }

    public void removeIndicatorView(TextView indicator, int index) {
        if (indicatorArea == null) {
            return;
        }

        // The frame is hidden before the view is removed, judged on the already decremented count.
        if (isInCaptionStates(index) && captionFrame != null) {
            captionFrameCount--;
            hideIfEmpty(captionFrame, captionFrameCount);
            captionFrame.removeView(indicator);
        } else {
            indicatorArea.removeView(indicator);
        }

        indicatorCount--;
        hideIfEmpty(indicatorArea, indicatorCount);
    }

    public boolean isHelperTextEnabled() {
        return helperTextEnabled;
    }

    /**
     * A call with the current value returns early, so the views are never created or removed
     * twice.
     */
    public void setHelperTextEnabled(boolean enabled) {
        if (helperTextEnabled == enabled) {
            return;
        }
        cancelAnimations();

        if (enabled) {
            helperView = new TextView(context);
            helperView.setId(R.id.textinput_helper_text);
            if (typeface != null) {
                helperView.setTypeface(typeface);
            }
            helperView.setVisibility(View.INVISIBLE);
            ViewCompat.setImportantForAccessibility(helperView, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            setHelperTextAppearance(helperTextAppearance);
            setHelperTextColor(helperTextColors);
            addIndicatorView(helperView, 1);
        } else {
            // helperTextEnabled is still true here, so updateState can still build the helper's
            // fade-out before the view is removed.
            updateState();
            removeIndicatorView(helperView, 1);
            helperView = null;
            inputLayout.updateEditTextBackground();
            inputLayout.updateTextInputBoxState();
        }
        helperTextEnabled = enabled;
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    public void setErrorEnabled(boolean enabled) {
        if (errorEnabled == enabled) {
            return;
        }
        cancelAnimations();

        if (enabled) {
            errorView = new TextView(context);
            errorView.setId(R.id.textinput_error);
            if (typeface != null) {
                errorView.setTypeface(typeface);
            }

            // The appearance is applied before the stored colors, so a non-null color list
            // overrides the appearance's text color.
            setErrorTextAppearance(errorTextAppearance);
            setErrorTextColor(errorTextColors);
            errorView.setVisibility(View.INVISIBLE);
            ViewCompat.setImportantForAccessibility(errorView, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            addIndicatorView(errorView, 0);
        } else {
            // errorEnabled is still true during clearErrorText, so the error's fade-out animator
            // is still built before the view is removed.
            clearErrorText();
            removeIndicatorView(errorView, 0);
            errorView = null;
            inputLayout.updateEditTextBackground();
            inputLayout.updateTextInputBoxState();
        }
        errorEnabled = enabled;
    }

    public void setHelperTextAppearance(int resId) {
        helperTextAppearance = resId;
        if (helperView != null) {
            helperView.setTextAppearance(resId);
        }
    }

    /**
     * Aligns the caption row with the typed text by copying the edit text's start and end padding;
     * it does nothing until the row exists and an edit text is attached.
     */
    public void updateEditTextPadding() {
        if (hasInputEditText()) {
            ViewCompat.setPaddingRelative(
                    indicatorArea,
                    ViewCompat.getPaddingStart(inputLayout.getEditText()),
                    0,
                    ViewCompat.getPaddingEnd(inputLayout.getEditText()),
                    0);
        }
    }

    private boolean hasInputEditText() {
        return indicatorArea != null && inputLayout.getEditText() != null;
    }

    public boolean isErrorShowing() {
        // Checks pendingState rather than captionState, so an error counts as showing from the
        // moment it is requested, even while its entry animation runs.
        return shouldShowErrorText(pendingState);
    }

    public int getErrorTextCurrentColor() {
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }

    public CharSequence getHelperText() {
        return helperText;
    }

    public int getHelperTextCurrentColor() {
        return helperView != null ? helperView.getCurrentTextColor() : -1;
    }

    public ColorStateList getErrorTextColors() {
        return errorView != null ? errorView.getTextColors() : null;
    }

    /**
     * Caption states differ from indicator indices: the error is state 1 but index 0, and the
     * helper is state 2 but index 1.
     */
    private static final int CAPTION_STATE_NONE = 0;
    private static final int CAPTION_STATE_ERROR = 1;
    private static final int CAPTION_STATE_HELPER_TEXT = 2;
}
