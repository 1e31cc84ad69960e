/*
 * Pre-draw hook that keeps the button impl's cached rotation equal to its view's rotation and
 * turns the border drawable by the opposite angle. Work happens only when a value has changed: the
 * border is invalidated only when its rotation differs. For example, a view at 30 degrees sets the
 * border to -30.
 */
package app.fab;

import android.view.ViewTreeObserver;

import shadow.ShadowDrawable;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl button;

    public FabPreDrawListener(FloatingActionButtonImpl impl) {
        button = impl;
    }

    @Override
    public final boolean onPreDraw() {
        FloatingActionButtonImpl impl = button;
        float rotation = impl.view.getRotation();
        // Comparing with the cached value skips all work on frames where the rotation has not
        // changed.
        if (impl.rotation != rotation) {
            impl.rotation = rotation;
            // Counter-rotate the border so it stays aligned with the unrotated view
            ShadowDrawable borderDrawable = impl.borderDrawable;
            if (borderDrawable != null) {
                float borderRotation = -impl.rotation;
                if (borderRotation != borderDrawable.rotation) {
                    borderDrawable.rotation = borderRotation;
                    borderDrawable.invalidateSelf();
                }
            }
        }
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}
