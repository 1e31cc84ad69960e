package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.melraria.astro.R;

/**
 * Helpers that build and show alert dialogs from resource ids or plain strings.
 */
public final class DialogUtils {

  /**
   * Loads a list of string resources and builds an alert
   */
  public static void showThreeButtonDialog(Context ctx,
      int titleRes,
      int messageRes,
      boolean cancellable,
      int positiveRes, DialogInterface.OnClickListener positiveListener,
      int neutralRes, DialogInterface.OnClickListener neutralListener,
      int negativeRes, DialogInterface.OnClickListener negativeListener) {
    // A resource id of 0 gives null text. For a button this means the button is left out.
    String title = getStringOrNull(ctx, titleRes);
    String message = getStringOrNull(ctx, messageRes);
    String positiveText = getStringOrNull(ctx, positiveRes);
    String neutralText = getStringOrNull(ctx, neutralRes);
    String negativeText = getStringOrNull(ctx, negativeRes);
    showDialog(ctx, title, message, cancellable,
        positiveText, positiveListener,
        neutralText, neutralListener,
        negativeText, negativeListener);
  }

  /**
   * Returns the string for the given resource id, or null when the id is 0
   */
  public static String getStringOrNull(Context ctx, int id) {
    // Android never assigns 0 as a resource id, so 0 serves as "none".
    return id != 0 ? ctx.getString(id) : null;
  }

  /**
   * Builds an alert with up to three buttons and shows it
   */
  public static void showDialog(Context ctx,
      String title, String message, boolean cancellable,
      String positiveText, DialogInterface.OnClickListener positiveListener,
      String neutralText, DialogInterface.OnClickListener neutralListener,
      String negativeText, DialogInterface.OnClickListener negativeListener) {
    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx);
    alertBuilder.setTitle(title);
    alertBuilder.setMessage(message);
    alertBuilder.setCancelable(cancellable);
    // A button is added only when its text is non-empty. A listener passed without text is
    // dropped.
    if (!TextUtils.isEmpty(positiveText)) {
      alertBuilder.setPositiveButton(positiveText, positiveListener);
    }
    if (!TextUtils.isEmpty(neutralText)) {
      alertBuilder.setNeutralButton(neutralText, neutralListener);
    }
    if (!TextUtils.isEmpty(negativeText)) {
      alertBuilder.setNegativeButton(negativeText, negativeListener);
    }
    AlertDialog ad = alertBuilder.create();
    ad.show();
  }

  /**
   * Shows 'tracking is blocked because of X dialog' with OK/Cancel buttons
   * @param ctx activity context
   * @param message message string resource
   * @param onTrackingEnableClick OK button event handler
   */
  public static void showTrackingDisabledDialog(Context ctx,
      int message,
      DialogInterface.OnClickListener onTrackingEnableClick) {
    // Cancel goes in the positive slot with no listener, and OK goes in the neutral slot with the
    // handler. No negative button is shown, and the dialog can be cancelled.
    DialogUtils.showThreeButtonDialog(ctx,
        R.string.tracking_disabled, message, true,
        R.string.cancel, null,
        R.string.ok, onTrackingEnableClick,
        0, null);
  }
}
