/*
 * Dialog click listener that runs a location-permission step on the stored activity, picked by the
 * action code set at construction; which button was clicked is ignored.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.melraria.astro.infra.util.PermissionUtils;

public final class PermissionActionListener implements DialogInterface.OnClickListener {
  public final int action;
  public final Activity activity;

  public PermissionActionListener(Activity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    // 0 runs tracking setup, 1 requests permissions then enables location, 2 only requests,
    // anything else only enables.
    switch(action) {
      case 0:
        PermissionUtils.ensureTrackingSetup(activity);
        break;
      case 1:
        PermissionUtils.requestLocationPermissions(activity);
        PermissionUtils.enableLocation(activity);
        break;
      case 2:
        PermissionUtils.requestLocationPermissions(activity);
        break;
      default:
        PermissionUtils.enableLocation(activity);
        break;
    }
  }
}
