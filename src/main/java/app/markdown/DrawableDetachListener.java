/*
 * Cleans up a TextView's image drawables once the watched view leaves its window. It unschedules
 * the ImageSpan drawables, then removes itself and clears the scheduler tag, so it fires only once
 * per registration.
 */
package app.markdown;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melraria.astro.R;

public final class DrawableDetachListener implements View.OnAttachStateChangeListener {

    @NonNull
    public final TextView mTextView;

    public DrawableDetachListener(@NonNull TextView textView) {
        this.mTextView = textView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Do nothing;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

        DrawablesScheduler.unscheduleDrawables(mTextView);

        v.removeOnAttachStateChangeListener(this);
        v.setTag(R.id.markwon_drawables_scheduler, null);
    }
}
