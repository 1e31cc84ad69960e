/*
 * Callback for a long click on a view with an associated object, returning a boolean.
 */
package app.ui.base;

import android.view.View;

public interface ViewLongClickListener {
    boolean onItemLongClick(View v, Object obj);
}
