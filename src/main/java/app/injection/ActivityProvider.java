/*
 * Acts as a Dagger factory that builds one kind of object per instance, picked by the int switchId
 * passed to the constructor. get() switches on that id, pulls one value from each of the two
 * wrapped providers, casts them to the types that branch expects and passes them to a constructor,
 * so every call yields a new object. Ids 2, 4 and 5 share createPresenter, which returns a plain
 * Navigator. Id 0 builds a PreferencesStore, and the other ids build specific navigators or a view
 * model. If a provider yields the wrong type for the chosen branch, the cast throws
 * ClassCastException when get() runs.
 */
package app.injection;

import android.content.SharedPreferences;

import app.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.loader2.GeoJsonLoader;
import app.loader2.UserLoader;
import app.navigation.ConnectNavigator;
import app.navigation.Navigator;
import app.navigation.RewardDetailsNavigator;
import app.navigation.TourNavigator;
import app.ui.profile.HomeWorkAddressViewModel;
import app.ui.profile.SinglePaneActivity;

import com.melraria.astro.ui.connect.ConnectActivity;
import com.melraria.astro.ui.main.commutes.detail.MainCommuteDetailsActivity;
import com.melraria.astro.ui.main.rewards.detail.MainRewardDetailsActivity;
import com.melraria.astro.ui.splash.ForceUpgradeActivity;
import com.melraria.astro.ui.tour.TourActivity;
import com.squareup.moshi.Moshi;

public final class ActivityProvider implements Factory {
  public final Provider contextProvider, dependencyProvider;

  /**
   * Set once in the constructor and never changed, so one instance always builds the same kind of
   * object. Ids 0 to 6 have their own branches in get(), and any other value builds a
   * HomeWorkAddressViewModel.
   */
  public final int switchId;

  public ActivityProvider(Provider contextProvider, Provider dependencyProvider, int i) {
    this.switchId = i;
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Picks the activity type the Navigator is bound to by switchId: 2 uses
   * MainCommuteDetailsActivity, 4 uses SinglePaneActivity, and every other id, 5 included, uses
   * ForceUpgradeActivity.
   */
  public final Navigator createPresenter() {
    int id = switchId;
    Provider dependencyProvider = this.dependencyProvider;
    Provider contextProvider = this.contextProvider;
    switch (id) {
      case 2:
        MainCommuteDetailsActivity view = (MainCommuteDetailsActivity) contextProvider.get();
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) dependencyProvider.get();
        return new Navigator(view, analyticsTracker);
      case 4:
        SinglePaneActivity view3 = (SinglePaneActivity) contextProvider.get();
        AnalyticsTracker analyticsTracker3 = (AnalyticsTracker) dependencyProvider.get();
        return new Navigator(view3, analyticsTracker3);
      default:
        ForceUpgradeActivity view4 = (ForceUpgradeActivity) contextProvider.get();
        AnalyticsTracker analyticsTracker4 = (AnalyticsTracker) dependencyProvider.get();
        return new Navigator(view4, analyticsTracker4);
    }
  }

  @Override
  public final Object get() {
    int id = switchId;
    Provider dependencyProvider = this.dependencyProvider;
    Provider contextProvider = this.contextProvider;
    switch (id) {
      case 0:
        // In this branch the two providers must yield SharedPreferences and Moshi rather than an
        // activity and a tracker, because the providers' roles change with the id.
        SharedPreferences preferences = (SharedPreferences) contextProvider.get();
        Moshi moshi = (Moshi) dependencyProvider.get();
        return new PreferencesStore(preferences, moshi);
      case 1:
        ConnectActivity view = (ConnectActivity) contextProvider.get();
        AnalyticsTracker analyticsTracker2 = (AnalyticsTracker) dependencyProvider.get();
        return new ConnectNavigator(view, analyticsTracker2);
      case 2:
        return createPresenter();
      case 3:
        MainRewardDetailsActivity view2 = (MainRewardDetailsActivity) contextProvider.get();
        AnalyticsTracker analyticsTracker3 = (AnalyticsTracker) dependencyProvider.get();
        return new RewardDetailsNavigator(view2, analyticsTracker3);
      case 4:
        return createPresenter();
      case 5:
        return createPresenter();
      case 6:
        TourActivity view3 = (TourActivity) contextProvider.get();
        AnalyticsTracker analyticsTracker4 = (AnalyticsTracker) dependencyProvider.get();
        return new TourNavigator(view3, analyticsTracker4);
      default:
        UserLoader userLoader = (UserLoader) contextProvider.get();
        GeoJsonLoader geoJsonLoader = (GeoJsonLoader) dependencyProvider.get();
        return new HomeWorkAddressViewModel(userLoader, geoJsonLoader);
    }
  }
}
