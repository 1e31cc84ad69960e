package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import logging.Logger;

/**
 * Device identity, display, location setting and external-intent helpers.
 */
public final class DeviceUtils {

  /**
   * Returns a SHA-256 hash of the device's Android id
   */
  @SuppressLint("HardwareIds")
  public static String getDeviceIdHash(Context ctx) {
    // ANDROID_ID can be null or empty. Null is returned then.
    String uuid = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    if (TextUtils.isEmpty(uuid)) {
      Logger.warn("Device id empty");
      return null;
    }
    Charset charset = StandardCharsets.UTF_8;
    MessageDigest md;
    String result = uuid;
    try {
      md = MessageDigest.getInstance("SHA-256");
      // The id is hashed as UTF-8 bytes.
      md.update(uuid.getBytes(charset));
      byte[] rgb = md.digest();
      // The signum of 1 keeps the number non-negative. %064x pads to 64 hex digits, so a digest
      // starting with byte 0x0a renders as "0a..." instead of "a...".
      result = String.format("%064x", new BigInteger(1, rgb));
    } catch (NoSuchAlgorithmException e) {
      Logger.error(e);
    }
    return !TextUtils.isEmpty(result) ? result : uuid;
  }

  /**
   * Returns false when the display density is below xhdpi, true otherwise
   * or when the display can not be checked
   * @param ctx app context
   * @return are we on a small screen
   */
  public static boolean isSmallScreen(Context ctx) {
    // A null context, a missing window manager, and densities at or above xhdpi all give true.
    if (ctx == null) return true;
    boolean smallScreen = true;
    WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
    if (wm != null) {
      DisplayMetrics metrics = new DisplayMetrics();
      wm.getDefaultDisplay().getMetrics(metrics);
      if (metrics.densityDpi < DisplayMetrics.DENSITY_XHIGH) {
        smallScreen = false;
      }
    }
    return smallScreen;
  }

  public static boolean isLocationEnabled(Context ctx) {
    int locationMode;
    try {
      locationMode = Settings.Secure.getInt(ctx.getContentResolver(), Settings.Secure.LOCATION_MODE);
    } catch (Settings.SettingNotFoundException e){
      Logger.error(e);
      return false;
    }
    return locationMode != Settings.Secure.LOCATION_MODE_OFF;
  }

  public static void sendEmail(Context ctx, String supportEmail, String helpRequestSubject) {
    Intent executor = new Intent(Intent.ACTION_SENDTO);
    executor.setData(Uri.parse("mailto:")); // only email apps should handle this
    // EXTRA_EMAIL takes an array of addresses.
    executor.putExtra(Intent.EXTRA_EMAIL, new String[]{ supportEmail });
    if (!TextUtils.isEmpty(helpRequestSubject)) {
      executor.putExtra(Intent.EXTRA_SUBJECT, helpRequestSubject);
    }
    // When no app can handle the intent it is silently skipped, avoiding
    // ActivityNotFoundException.
    if (executor.resolveActivity(ctx.getPackageManager()) == null) {
      return;
    }
    ctx.startActivity(executor);
  }

  /**
   * Opens the uri in an external app
   * @param ctx core ctx object
   * @param uri uri to open
   */
  public static void openUrl(Context ctx, String uri) {
    // uri must be non-null, because Uri.parse throws on null.
    Intent executor = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    // Returns silently when no installed app can open the uri.
    if (executor.resolveActivity(ctx.getPackageManager()) == null) {
      return;
    }
    ctx.startActivity(executor);
  }
}
