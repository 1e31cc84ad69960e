/*
 * Single-method callback for a click on a given view.
 */
package app.ui.base;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View v);
}
