/*
 * Runnable that, when run, passes its stored WakeLock and 0 to the static WakeLock.zza.
 */
package app.wakelock;

import com.google.android.gms.stats.WakeLock;

public final class WakeLockReleaser implements Runnable {
  public final WakeLock wakeLock;

  public WakeLockReleaser(WakeLock paramWakeLock)
  {
    wakeLock = paramWakeLock;
  }

  public final void run()
  {
    WakeLock.zza(wakeLock, 0);
  }
}
