/*
 * Abstract behavior subtype that adds no members to BaseViewBehavior.
 */
package app.ui.behavior;

import android.view.View;

public abstract class ViewBehavior<V extends View> extends BaseViewBehavior<V> {
}
