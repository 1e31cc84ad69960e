/*
 * Forwards each click, with its view, to the Callback given at construction.
 */
package app.ui.click;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    public final Callback callback;

    public ClickDelegate(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        callback.onViewClicked(v);
    }

    public interface Callback {
        void onViewClicked(View v);
    }
}
