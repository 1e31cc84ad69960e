/*
 * Static helpers that check and request the location access that tracking needs: fine location,
 * background location (a separate permission only from Android Q on) and the device's location
 * setting. Callers use hasTrackingPermissions or ensureTrackingSetup to find what is missing, and
 * dialogs or hint buttons then lead into requestLocationPermissions or enableLocation. Two static
 * fields keep state for the whole process: firstPermissionRequest chooses between the system
 * prompt and the app settings screen, and locationEnableMethod caches whether Play Services can
 * show its own settings dialog.
 */
package com.melraria.astro.infra.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import app.callbacks.ResultDispatcher;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.melraria.astro.R;

import app.util.DeviceUtils;
import app.util.DialogUtils;
import app.util.PermissionActionListener;
import app.util.PermissionRationaleListener;

import androidx.core.app.ActivityCompat;

public final class PermissionUtils {
    /**
     * Request code shared by the permission prompt and the app settings screen, so the calling
     * activity receives both kinds of result under one code.
     */
    public static final int TRACKING_PERMISSIONS_REQUEST = 101;

    public enum LocationEnableMethod {
        Unknown,
        Settings,
        Dialog
    }

    /**
     * Set on the first enableLocation call. Unknown means Play Services availability has not been
     * checked yet in this process.
     */
    public static LocationEnableMethod locationEnableMethod = LocationEnableMethod.Unknown;

    public static boolean firstPermissionRequest = true; // skip the request rationale the first time

    /**
     * Below Android Q there is no separate background permission, so this returns true there no
     * matter what was granted.
     */
    public static boolean hasBackgroundLocation(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasFineLocation(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when both permissions are held and the device's location setting is on. Any one of
     * them missing makes it false.
     */
    public static boolean hasTrackingPermissions(Context context) {
        return hasFineLocation(context) && hasBackgroundLocation(context) && DeviceUtils.isLocationEnabled(context);
    }

    /**
     * Shows the system prompt when it can still appear. Otherwise it opens this app's details
     * screen in system settings, where the user can grant the permission by hand.
     */
    public static void requestPermission(Activity activity, String permission) {
        // The prompt is used on the first call, when the system says a rationale should be shown,
        // or when fine or background location is already held. Because hasBackgroundLocation is
        // true below Q, devices below Q always take this branch. On Q and up with nothing granted,
        // a later call whose rationale flag is false goes to settings.
        if (firstPermissionRequest
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(permission))
                || hasFineLocation(activity) || hasBackgroundLocation(activity)) {
            // Cleared before the request, so later calls are able to fall through to the settings
            // screen.
            firstPermissionRequest = false;
            ActivityCompat.requestPermissions(activity, new String[]{permission}, TRACKING_PERMISSIONS_REQUEST);
        } else {
            // user denied + don't ask again, go to app's settings
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, TRACKING_PERMISSIONS_REQUEST);
        }
    }

    public static void requestLocationPermissions(Activity activity) {
        boolean firstAllowed = hasFineLocation(activity);

        // Background location can only be asked for once fine location is held, so from Q on it is
        // requested only in that case. The fine location request below runs afterwards in every
        // case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && firstAllowed) {
            requestPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Gets the device's location setting turned on. With Play Services it checks the settings
     * against a high-accuracy request and hands a failure to ResultDispatcher. Without Play
     * Services it opens the system location settings screen.
     */
    public static void enableLocation(Activity activity) {
        // Play Services availability is checked once per process. Any result other than SUCCESS
        // fixes the settings screen as the method from then on.
        if (locationEnableMethod == LocationEnableMethod.Unknown) {
            switch (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)) {
                case ConnectionResult.SUCCESS:
                    locationEnableMethod = LocationEnableMethod.Dialog;
                    break;
                default:
                    locationEnableMethod = LocationEnableMethod.Settings;
                    break;
            }
        }

        if (locationEnableMethod == LocationEnableMethod.Dialog) { // Google Play Services
            // Location request used to check the device's location settings
            LocationRequest locationRequest = new LocationRequest();
            // Intervals are in milliseconds: 10 s normal and 5 s fastest. The request only
            // describes what the settings must support and is not used to receive locations.
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // Prepare a request for new location settings
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // Only a failed check gets a listener, because a failure means the settings need
            // changing; success needs no action. Binding the listener to the activity means it is
            // removed when the activity stops.
            LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(builder.build())
                    .addOnFailureListener(activity, new ResultDispatcher(4, activity));
        } else { // Settings
            // Go to location settings
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Checks the three tracking requirements in order (fine permission, background permission,
     * device location) and shows a dialog for the first one missing. Returns true when a dialog
     * was shown, and false only when everything is already in place. For each of the two
     * permissions, the listener argument passed depends on whether device location is on.
     */
    public static boolean ensureTrackingSetup(Activity activity) {
        boolean foreground = hasFineLocation(activity);
        boolean background = hasBackgroundLocation(activity);
        boolean position = DeviceUtils.isLocationEnabled(activity);

        if (!foreground) {
            if (position) {
                DialogUtils.showTrackingDisabledDialog(activity, R.string.tracking_permission_question, new PermissionActionListener(activity, 1));
            } else {
                DialogUtils.showTrackingDisabledDialog(activity, R.string.tracking_permission_question, new PermissionActionListener(activity, 2));
            }

            return true;
        }

        // Reached only with fine location granted. Cancel is paired with no listener and OK with a
        // PermissionRationaleListener.
        if (!background) {
            if (position) {
                DialogUtils.showThreeButtonDialog(
                        activity,
                        R.string.background_tracking_disabled,
                        R.string.tracking_permission_question,
                        true,
                        R.string.cancel,
                        null,
                        R.string.ok,
                        new PermissionRationaleListener(activity, 0),
                        0,
                        null
                );
            } else {
                DialogUtils.showThreeButtonDialog(
                        activity,
                        R.string.background_tracking_disabled,
                        R.string.tracking_permission_question,
                        true,
                        R.string.cancel,
                        null,
                        R.string.ok,
                        new PermissionRationaleListener(activity, 1),
                        0,
                        null
                );
            }

            return true;
        }

        // Reached only with both permissions granted, so only the device location setting is left
        // to ask about.
        if (!position) {
            DialogUtils.showTrackingDisabledDialog(activity, R.string.tracking_location_disabled_question, new PermissionActionListener(activity, 3));
            return true;
        }

        return false;
    }
}
