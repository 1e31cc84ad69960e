/*
 * Manages the caption row under a TextInputLayout: it builds the row lazily, counts the views in
 * it, and switches between the none, error and helper caption states. clearError chooses
 * pendingState, and shouldAnimateCaption decides whether to animate. updateCaptionState then
 * either plays fade and slide animators, whose listener commits captionState at the end, or swaps
 * the views at once. In both paths it finishes by calling l, n and q on the input layout.
 */
package app.textfield.caption;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import adapter.AddressAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.melraria.astro.R;

import viewcompat.ViewCompatHelper;
import viewcompat.ViewPropertyState;

import widget.CaptionTextView;

import animation.Interpolators;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class CaptionController {

    /**
     * The distance in pixels that an incoming caption slides down from, -translationY to 0, while
     * it fades in.
     */
    public final float translationY;
    public CaptionTextView errorView;
    public Animator currentAnimator;
    public LinearLayout captionContainer;
    // Caption states: 0 = none, 1 = error, 2 = helper text
    public int captionState;
    public final TextInputLayout inputLayout;
    public FrameLayout errorContainer;
    public int errorAppearanceId;
    public boolean errorEnabled;
    public CharSequence errorText;
    public int helperAppearanceId;
    public final Context context;
    public CharSequence helperText;
    public CaptionTextView helperTextView;
    public boolean helperTextEnabled;
    /**
     * Counts the caption views in the whole row; removal hides the row when it reaches 0.
     */
    public int childCount;
    /**
     * Counts the views in the error container; removal hides that container when it reaches 0.
     */
    public int errorChildCount;
    /**
     * The state being moved to, while captionState holds the state currently shown.
     */
    public int pendingState;
    public Typeface typeface;

    public CaptionController(TextInputLayout inputLayout) {
        super();
        context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        this.translationY = (float) this.context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    public final void addCaptionView(TextView view, int index) {
        // The row is built once, on the first add. It is a horizontal LinearLayout (orientation 0)
        // at the end of the input layout, with width -1 (MATCH_PARENT) and height -2
        // (WRAP_CONTENT). The error container goes first, then a Space with weight 1 takes the
        // free width.
        if (captionContainer == null && errorContainer == null) {
            captionContainer = new LinearLayout(this.context);
            captionContainer.setOrientation(0);
            LinearLayout captionContainer = this.captionContainer;
            TextInputLayout inputLayout = this.inputLayout;
            inputLayout.addView(captionContainer, -1, -2);
            Context context;

            errorContainer = new FrameLayout(context = this.context);
            captionContainer.addView(errorContainer, -1, new FrameLayout.LayoutParams(-2, -2));
            captionContainer.addView(new Space(context, null), new LinearLayout.LayoutParams(0, 0, 1.0F));
            if (inputLayout.getEditText() != null) {
                // Padding can only match the edit text once it exists.
                updateCaptionPadding();
            }
        }

        int inErrorContainer;
        // Indices 0 and 1 stack in the error FrameLayout. Any other index goes into the row at
        // that position; for example, index 2 lands after the error container (0) and the Space
        // (1).
        if (index == 0 || index == 1) {
            inErrorContainer = 1;
        } else {
            inErrorContainer = 0;
        }

        if (inErrorContainer != 0) {
            errorContainer.setVisibility(0);
            errorContainer.addView(view);
            ++errorChildCount;
        } else {
            captionContainer.addView(view, index);
        }

        captionContainer.setVisibility(0);
        childCount = childCount + 1;
    }

    public final void updateCaptionPadding() {
        LinearLayout captionContainer = this.captionContainer;
        TextInputLayout inputLayout = this.inputLayout;
        // Row padding copies the edit text's start and end padding so captions line up with the
        // typed text. setPaddingRelative follows layout direction.
        int canPad = captionContainer != null && inputLayout.getEditText() != null ? 1 : 0;

        if (canPad != 0) {
            LinearLayout captionContainer2 = this.captionContainer;
            View editText = inputLayout.getEditText();
            WeakHashMap<View, ViewPropertyState> animatorMap = ViewCompatHelper.animatorMap;
            captionContainer2.setPaddingRelative(editText.getPaddingStart(), 0, this.inputLayout.getEditText().getPaddingEnd(), 0);
        }
    }

    public final void cancelCurrentAnimation() {
        Animator animator = currentAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void addFadeAnimators(ArrayList list, boolean enabled, TextView view, int statePending, int statePrevious, int stateCurrent) {
        if (view != null && enabled) {
            // Only a view whose state equals the old or new state gets animators. The incoming one
            // fades to 1 over 167 ms and slides over 217 ms, while the outgoing one fades to 0.
            // For example, old 1 and new 2 fade the error out and bring the helper in.
            if (statePending == stateCurrent || statePending == statePrevious) {
                boolean shown = (stateCurrent == statePending);

                float alpha = shown ? 1.0F : 0.0F;
                ObjectAnimator animationFade = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{alpha});
                animationFade.setDuration(167L);
                animationFade.setInterpolator(Interpolators.alphaInterpolator);
                list.add(animationFade);

                if (stateCurrent == statePending) {
                    ObjectAnimator animationTranslateY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{-this.translationY, 0.0F});
                    animationTranslateY.setDuration(217L);
                    animationTranslateY.setInterpolator(Interpolators.translationInterpolator);
                    list.add(animationTranslateY);
                }
            }
        }
    }

    public final boolean isErrorShowing() {
        // The error counts as showing only when the target state is error, the view exists and the
        // text is non-empty.
        return pendingState == 1 && errorView != null && !TextUtils.isEmpty(errorText);
    }

    /**
     * State 0 and any unknown state map to null; callers check for null.
     */
    public final TextView getCaptionView(int state) {
        if (state == 1)
            return errorView;
        else if (state == 2)
            return helperTextView;

        return null;
    }

    public final void clearError() {
        errorText = null;
        // Cancelling first runs the interrupted animation's end listener, so captionState already
        // holds that transition's target when it is read next.
        cancelCurrentAnimation();

        // pendingState changes only if the error is the shown caption: it becomes helper when
        // helper text is enabled and non-empty, else 0.
        if (captionState == 1) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                pendingState = 2;
            } else {
                pendingState = 0;
            }
        }

        int stateCurrent = captionState;
        CaptionTextView errorView = this.errorView;
        CharSequence text = null;
        // Comparing the error view's text with null makes any remaining error text count as a
        // change.
        boolean animate = this.shouldAnimateCaption(errorView, text);
        updateCaptionState(stateCurrent, animate, pendingState);
    }

    public final void removeCaptionView(TextView textView, int state) {
        ViewGroup captionContainer = this.captionContainer;
        if (captionContainer == null)
            return;

        // This uses the same index mapping as addCaptionView: 0 and 1 belong to the error
        // container.
        if (state == 0 || state == 1) {
            state = 1;
        } else {
            state = 0;
        }

        // The error container goes GONE (8) when its last view leaves. Without an error container,
        // the view is removed from the row.
        if (state != 0 && errorContainer != null) {
            --errorChildCount;
            if (errorChildCount == 0) {
                errorContainer.setVisibility(8);
            }

            errorContainer.removeView(textView);
        } else {
            captionContainer.removeView(textView);
        }

        --childCount;
        captionContainer = this.captionContainer;
        if (childCount == 0) {
            captionContainer.setVisibility(8);
        }
    }

    public final boolean shouldAnimateCaption(TextView textView, CharSequence charSequence) {
        WeakHashMap<View, ViewPropertyState> animatorMap = ViewCompatHelper.animatorMap;
        int laidOut = this.inputLayout.isLaidOut() ? 1 : 0;
        // Animation needs a laid-out, enabled input layout and a real change: a different target
        // state, no view, or different text. For example, the same state with new text still
        // animates.
        boolean enabledAndChanged = this.inputLayout.isEnabled() && (this.pendingState != this.captionState || textView == null || !TextUtils.equals(textView.getText(), charSequence));

        return (laidOut != 0 && enabledAndChanged) ? true : false;
    }

    public final void updateCaptionState(int oldState, boolean animate, int newState) {
        if (animate) {
            AnimatorSet set = new AnimatorSet();
            // The set is stored so that cancelCurrentAnimation can stop it.
            currentAnimator = set;

            ArrayList animatorsList = new ArrayList();
            addFadeAnimators(animatorsList, helperTextEnabled, helperTextView, 2, oldState, newState);
            addFadeAnimators(animatorsList, errorEnabled, errorView, 1, oldState, newState);
            AddressAdapter.playAnimators(set, animatorsList);
            TextView oldView = getCaptionView(oldState);
            TextView newView = getCaptionView(newState);
            // Either view may be null for state 0; the listener checks for null.
            set.addListener(new CaptionAnimatorListener(this, newState, oldView, oldState, newView));
            set.start();
        } else if (oldState != newState) {
            if (newState != 0) {
                View newView = getCaptionView(newState);
                if (newView != null) {
                    newView.setVisibility(0);
                    newView.setAlpha(1.0F);
                }
            }

            if (oldState != 0) {
                TextView oldView = getCaptionView(oldState);
                if (oldView != null) {
                    oldView.setVisibility(4);
                    if (oldState == 1) {
                        oldView.setText(null);
                    }
                }
            }

            captionState = newState;
        }

        // These calls to the input layout run after both the animated and the instant path.
        inputLayout.l();
        inputLayout.n(animate, false);
        inputLayout.q();
    }
}
