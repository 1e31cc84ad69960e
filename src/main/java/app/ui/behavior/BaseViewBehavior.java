/*
 * Generic CoordinatorLayout behavior base that adds nothing to the framework class.
 */
package app.ui.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BaseViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
}
