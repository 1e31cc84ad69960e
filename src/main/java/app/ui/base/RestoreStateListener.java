/*
 * Single callback that hands a saved-instance Bundle to the implementer.
 */
package app.ui.base;

import android.os.Bundle;

public interface RestoreStateListener {
    void onRestoreState(Bundle savedInstanceState);
}
