package base;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

/**
 * Drag shadow of the tracking toggle: one transparent pixel, since the toggle itself follows the
 * finger while it is dragged.
 */
public final class TrackingDragShadow extends View.DragShadowBuilder {

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        outShadowSize.set(1, 1);
        outShadowTouchPoint.set(0, 0);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
    }
}
