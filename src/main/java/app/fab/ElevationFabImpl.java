/*
 * FloatingActionButtonImpl variant that raises the button with the view's own elevation and
 * translationZ. On API 21 it sets these values directly whenever the drawable state changes. On
 * other versions it installs a StateListAnimator with separate animations for pressed,
 * hovered/focused, enabled-idle and disabled. The background is a ripple over a tinted oval, with
 * an optional border layered beneath it. When the button uses compat padding, the ripple is inset
 * by padding derived from elevation plus the pressed translationZ. The elevation fields and the
 * view come from the superclass and must be set before the elevation callbacks run.
 */
package app.fab;

import shadow.ShadowDrawable;
import shadow.ShadowDrawableImpl;
import shadow.ShadowHost;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import ripple.RippleColors;
import dimens.FabDimens;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;
import compat.DrawableCompat;

import java.util.ArrayList;

public final class ElevationFabImpl extends FloatingActionButtonImpl {
    /**
     * Always reports itself as stateful, so the view passes state changes to it and a state-list
     * tint on the oval can follow pressed or enabled states.
     */
    public static final class StatefulGradientDrawable extends GradientDrawable {
        @Override
        public final boolean isStateful() {
            return true;
        }
    }

    public ElevationFabImpl(
            ShadowHost host, FloatingActionButton.ShadowDelegate shadowDelegate) {
        super(host, shadowDelegate);
    }

    @Override
    public final float getElevation() {
        // Returns the view's base elevation, without translationZ; getPadding adds
        // pressedTranslationZ to this value itself.
        return view.getElevation();
    }

    @Override
    public final void jumpDrawableToCurrentState() {}

    @Override
    public final ShadowDrawable newCircularDrawable() {
        return new ShadowDrawableImpl();
    }

    @Override
    public final void onCompatShadowChanged() {
        // A change in compat shadow only triggers a padding refresh in this class.
        updatePadding();
    }

    @Override
    public final void onDrawableStateChanged(int[] state) {
        // Only API 21 takes this path, because onElevationsChanged installs no animator on that
        // version. Pressed takes precedence over focused or hovered, and an enabled button in
        // neither state sits at translationZ 0.
        if (Build.VERSION.SDK_INT == 21) {
            if (view.isEnabled()) {
                view.setElevation(elevation);
                if (view.isPressed()) {
                    view.setTranslationZ(pressedTranslationZ);
                } else if (!view.isFocused() && !view.isHovered()) {
                    view.setTranslationZ(0.0f);
                } else {
                    view.setTranslationZ(hoveredFocusedTranslationZ);
                }
            } else {
                // A disabled button is flattened completely: both elevation and translationZ drop
                // to 0.
                view.setElevation(0.0f);
                view.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public final void onElevationsChanged(
            float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // On API 21 no animator is built; the drawable state is refreshed instead, and
        // onDrawableStateChanged applies the values directly for that version.
        if (sdkVersion == 21) {
            view.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // The order of states matters: a StateListAnimator uses the first spec that matches.
            // Pressed is therefore checked before the hovered and focused specs, and
            // EMPTY_STATE_SET comes last to catch any state that is not enabled.
            stateListAnimator.addState(
                    PRESSED_ENABLED_STATE_SET,
                    createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(
                    HOVERED_FOCUSED_ENABLED_STATE_SET,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(
                    FOCUSED_ENABLED_STATE_SET,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(
                    HOVERED_ENABLED_STATE_SET,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList<Animator> arrayList = new ArrayList<>();
            // The enabled-but-idle animation sets elevation instantly (0 ms) and then returns
            // translationZ to 0 over 100 ms.
            arrayList.add(
                    ObjectAnimator.ofFloat(view, "elevation", elevation)
                            .setDuration(0L));
            // On API 22 to 24 an extra 100 ms step first animates to the translationZ read at this
            // moment. For example, with a translationZ of 6 when the callbacks run, the return to
            // rest plays 6 then 0, and takes 200 ms in total instead of 100 ms.
            if (sdkVersion >= 22 && sdkVersion <= 24) {
                arrayList.add(
                        ObjectAnimator.ofFloat(
                                        view, View.TRANSLATION_Z,
                                view.getTranslationZ())
                                .setDuration(100L));
            }
            arrayList.add(
                    ObjectAnimator.ofFloat(
                                    view, View.TRANSLATION_Z, 0.0f)
                            .setDuration(100L));
            // playSequentially keeps the list order, so the elevation jump always runs before any
            // translationZ step.
            animatorSet.playSequentially(arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(ENABLED_STATE_SET, animatorSet);
            stateListAnimator.addState(
                    EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
            view.setStateListAnimator(stateListAnimator);
        }
        // shadowViewDelegate must be a FloatingActionButton.ShadowDelegate, or this cast throws
        // ClassCastException; the same cast recurs in getPadding, setBackgroundDrawable and
        // onPaddingUpdated.
        FloatingActionButton.ShadowDelegate shadowDelegate =
                (FloatingActionButton.ShadowDelegate) shadowViewDelegate;
        if (shadowDelegate.this$0.compatPadding) {
            updatePadding();
        }
    }

    /**
     * Plays the elevation jump (0 ms) together with a 100 ms translationZ animation, so the
     * elevation is in place while translationZ is still moving.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
                .play(
                        ObjectAnimator.ofFloat(view, "elevation", elevation)
                                .setDuration(0L))
                .with(
                        ObjectAnimator.ofFloat(
                                        view, View.TRANSLATION_Z, translationZ)
                                .setDuration(100L));
        animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }

    @Override
    public final void getPadding(Rect rect) {
        FloatingActionButton.ShadowDelegate shadowDelegate =
                (FloatingActionButton.ShadowDelegate) shadowViewDelegate;
        // Without compat padding the rect is zeroed, so no inset is applied.
        if (!shadowDelegate.this$0.compatPadding) {
            rect.set(0, 0, 0, 0);
            return;
        }
        FloatingActionButton fab = shadowDelegate.this$0;
        fab.getSizeDimension();
        // The padding leaves room for the highest (pressed) position. For example, elevation 4.5
        // and pressedTranslationZ 0 give left and right 5 and top and bottom ceil(6.75) = 7;
        // elevation 6 plus 6 gives 12 and 18.
        float elevation = getElevation() + pressedTranslationZ;
        int contentPadding = FabDimens.CONTENT_PADDING;
        int ceil = (int) Math.ceil(elevation);
        int ceil2 = (int) Math.ceil(elevation * 1.5f);
        rect.set(ceil, ceil2, ceil, ceil2);
    }

    @Override
    public final void setRippleColor(ColorStateList colorStateList) {
        Drawable drawable = rippleDrawable;
        // An existing RippleDrawable is recolored in place; any other drawable is handed to the
        // superclass.
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleColors.convertToRippleColor(colorStateList));
        } else {
            super.setRippleColor(colorStateList);
        }
    }

    @Override
    public final void setBackgroundDrawable(ColorStateList backgroundTint,
                               PorterDuff.Mode mode, ColorStateList rippleColor, int borderWidth) {
        Drawable rippleContent;
        GradientDrawable createGradientDrawable = createGradientDrawable();
        // Shape constant 1 is GradientDrawable.OVAL. The fill is -1, opaque white as an ARGB int,
        // so the tint list alone decides the visible color.
        createGradientDrawable.setShape(1);
        createGradientDrawable.setColor(-1);
        // The wrapped drawable, not the raw gradient, is stored in shapeDrawable and carries the
        // tint.
        shapeDrawable = DrawableCompat.wrap(createGradientDrawable);
        shapeDrawable.setTintList(backgroundTint);
        // A null mode leaves the drawable's current tint mode as it is.
        if (mode != null) {
            shapeDrawable.setTintMode(mode);
        }
        // A zero or negative borderWidth clears borderDrawable. Otherwise the border is placed
        // first in the LayerDrawable, so it is drawn beneath the shape.
        if (borderWidth > 0) {
            borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
            rippleContent = new LayerDrawable(new Drawable[]{borderDrawable, shapeDrawable});
        } else {
            borderDrawable = null;
            rippleContent = shapeDrawable;
        }
        // With a null mask, the RippleDrawable masks the ripple against its content, so it stays
        // within the oval (and the border, if there is one).
        rippleDrawable = new RippleDrawable(RippleColors.convertToRippleColor(rippleColor), rippleContent, null);
        // contentBackground and rippleDrawable refer to the same object after this call.
        contentBackground = rippleDrawable;
        FloatingActionButton.b(
                ((FloatingActionButton.ShadowDelegate) shadowViewDelegate).this$0, rippleDrawable);
    }

    public final GradientDrawable createGradientDrawable() {
        return new StatefulGradientDrawable();
    }

    @Override
    public final void onPaddingUpdated(Rect rect) {
        FloatingActionButton fab = ((FloatingActionButton.ShadowDelegate) shadowViewDelegate).this$0;
        // With compat padding, the ripple is wrapped in an InsetDrawable using the padding rect;
        // otherwise the bare rippleDrawable is used.
        if (fab.compatPadding) {
            FloatingActionButton.b(fab, new InsetDrawable(rippleDrawable, rect.left, rect.top, rect.right, rect.bottom));
        } else {
            FloatingActionButton.b(fab, rippleDrawable);
        }
    }
}
