/*
 * Dialog click listener that asks the stored activity for location permissions when clicked,
 * ignoring which button fired it.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.melraria.astro.infra.util.PermissionUtils;

public final class PermissionRationaleListener implements DialogInterface.OnClickListener {
  public final int action;
  public final Activity activity;

  public PermissionRationaleListener(Activity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    // Action 0 also enables location after the request; every other value only requests
    // permissions.
    switch(action) {
      case 0:
        PermissionUtils.requestLocationPermissions(activity);
        PermissionUtils.enableLocation(activity);
        break;
      default:
        PermissionUtils.requestLocationPermissions(activity);
        break;
    }
  }
}
