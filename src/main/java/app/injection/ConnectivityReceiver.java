/*
 * Turns system connectivity broadcasts into EventBus events. On each connectivity-change intent it
 * re-reads the active network, keeps the result in connected and posts a ConnectionChangedEvent
 * carrying it, even when the value has not changed.
 */
package app.injection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melraria.astro.infra.event.ConnectionChangedEvent;

import org.greenrobot.eventbus.EventBus;

public final class ConnectivityReceiver extends BroadcastReceiver {

  public final ConnectivityManager connectivityManager;
  public final EventBus eventBus;
  /**
   * Reads true until the first matching broadcast arrives.
   */
  public boolean connected = true;

  public ConnectivityReceiver(
      ConnectivityManager connectivityManager,
      EventBus eventBus) {
    this.connectivityManager = connectivityManager;
    this.eventBus = eventBus;
  }

  @Override public final void onReceive(Context context, Intent intent) {
    if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // No active network counts as disconnected, while a network that is still connecting counts as
    // connected.
    connected =
        networkInfo != null && networkInfo.isConnectedOrConnecting();
    eventBus.post(new ConnectionChangedEvent(connected));
  }
}
