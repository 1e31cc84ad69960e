package app.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * This ActivityStartClickListener will attempt to startActivity of the given Intent when the View is clicked. If the
 * Intent can't be launched, nothing will happen.
 */
public final class ActivityStartClickListener implements View.OnClickListener {

    public final Context context;
    public final Intent intent;

    public ActivityStartClickListener(@NonNull Context context, @NonNull Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // Only ActivityNotFoundException is caught, so a click with no matching activity does
        // nothing; any other exception from startActivity still propagates.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing
        }
    }
}
