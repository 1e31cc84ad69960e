/*
 * Acts as a Dagger factory that builds a new object on each get(). It picks the kind by the
 * switchId fixed at construction and casts the two wrapped providers' values to the types that
 * branch needs. Id 0 yields a ConnectivityReceiver, 1 a SharedPreferencesStore, 2 and 3 the main
 * and settings navigators, 6 a PendingCommuteViewModel, and any id outside 0 to 6 a SiteViewModel.
 * Ids 4 and 5 both go through createPresenter for a plain Navigator. A provider of the wrong type
 * makes the cast throw ClassCastException on get().
 */
package app.injection;

import android.app.Application;
import android.net.ConnectivityManager;

import app.analytics.AnalyticsTracker;
import app.dashboard.PendingCommuteViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.loader2.PendingCommuteSummaryLoader;
import app.loader2.SiteLoader;
import app.loader2.UserLoader;
import app.navigation.MainNavigator;
import app.navigation.Navigator;
import app.navigation.SettingsNavigator;
import app.site.SiteViewModel;

import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.main.settings.SettingsActivity;
import com.melraria.astro.ui.shared.SharedWebActivity;
import com.melraria.astro.ui.splash.SplashActivity;
import com.squareup.moshi.Moshi;

import org.greenrobot.eventbus.EventBus;

public final class SwitchingProvider implements Factory {
  public final Provider contextProvider, dependencyProvider;

  public final int switchId;

  public SwitchingProvider(Provider contextProvider, Provider dependencyProvider, int i) {
    this.switchId = i;
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Id 4 binds the Navigator to SharedWebActivity; every other id, 5 included, binds it to
   * SplashActivity.
   */
  public final Navigator createPresenter() {
    int id = switchId;
    Provider dependencyProvider = this.dependencyProvider;
    Provider contextProvider = this.contextProvider;
    switch (id) {
      case 4:
        SharedWebActivity view = (SharedWebActivity) contextProvider.get();
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) dependencyProvider.get();
        return new Navigator(view, analyticsTracker);
      default:
        SplashActivity view2 = (SplashActivity) contextProvider.get();
        AnalyticsTracker analyticsTracker3 = (AnalyticsTracker) dependencyProvider.get();
        return new Navigator(view2, analyticsTracker3);
    }
  }

  @Override
  public final Object get() {
    int id = switchId;
    Provider dependencyProvider = this.dependencyProvider;
    Provider contextProvider = this.contextProvider;
    switch (id) {
      case 0:
        ConnectivityManager connectivityManager = (ConnectivityManager) contextProvider.get();
        EventBus eventBus = (EventBus) dependencyProvider.get();
        return new ConnectivityReceiver(connectivityManager, eventBus);
      case 1:
        // In this branch contextProvider must yield the Application, not an activity.
        Application application = (Application) contextProvider.get();
        Moshi moshi = (Moshi) dependencyProvider.get();
        // The file name is the package name plus .persistent, so a package a.b gives
        // a.b.persistent. Mode 0 is Context.MODE_PRIVATE. Each call wraps a new store, but within
        // one process every store reads the same preferences file.
        return new SharedPreferencesStore(application.getSharedPreferences(application.getPackageName() + ".persistent", 0), moshi);
      case 2:
        MainActivity activity = (MainActivity) contextProvider.get();
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) dependencyProvider.get();
        return new MainNavigator(activity, analyticsTracker);
      case 3:
        SettingsActivity view = (SettingsActivity) contextProvider.get();
        AnalyticsTracker analyticsTracker2 = (AnalyticsTracker) dependencyProvider.get();
        return new SettingsNavigator(view, analyticsTracker2);
      case 4:
        return createPresenter();
      case 5:
        return createPresenter();
      case 6:
        PendingCommuteSummaryLoader pendingCommuteSummaryLoader = (PendingCommuteSummaryLoader) contextProvider.get();
        UserLoader userLoader = (UserLoader) dependencyProvider.get();
        return new PendingCommuteViewModel(pendingCommuteSummaryLoader, userLoader);
      default:
        UserLoader userLoader2 = (UserLoader) contextProvider.get();
        SiteLoader siteLoader = (SiteLoader) dependencyProvider.get();
        return new SiteViewModel(userLoader2, siteLoader);
    }
  }
}
