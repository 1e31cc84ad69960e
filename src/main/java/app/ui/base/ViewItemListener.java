/*
 * Callback for a click on a view together with an associated object.
 */
package app.ui.base;

import android.view.View;

public interface ViewItemListener {
    void onItemClick(View v, Object obj);
}
