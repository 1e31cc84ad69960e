/*
 * Builds the app's object graph by hand in the constructor. Each scoped provider is wrapped in
 * single, so its object is made once, on first use. Later providers take earlier ones, so
 * construction runs in dependency order. The injectorFactories map, filled next, is copied by
 * dispatcher into androidInjector and, with extra fragment pairs, into each activity
 * subcomponent's fragmentInjector, which injectBaseActivity and injectBaseFragment hand on to
 * activities and fragments. Field injection is done by lambdas that set the base-class fields
 * first and then the class's own fields, all drawn from this component's providers.
 */
package app.di2;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;
import app.commutes.listeners.CommutesTabFragment;
import app.commutes.listeners.StatFactory;
import app.commute.ui.AddCommuteFragment;
import app.commute.ui.CommuteDetailFragment;
import app.connect.account.ConnectAccountFragment;
import app.connect.account.ConnectAccountViewModel;
import app.connect.account.SentPinFragment;
import app.dashboard.DashboardAreasViewModel;
import app.dashboard.DashboardFragment;
import app.dashboard.PendingCommuteViewModel;
import app.incentive.IncentiveDetailFragment;
import rewarddetail.BaseRewardDetailFragment;
import app.injection.ActivityProvider;
import app.injection.ConnectivityReceiver;
import app.injection.ErrorReportingTreeProvider;
import app.injection.PreferencesStore;
import app.injection.SharedPreferencesStore;
import app.injection.SwitchingProvider;
import app.lifecycle.AppForegroundObserver;
import app.loader2.CommuteModeLoader;
import app.loader2.CommuteRepository;
import app.loader2.CommuteSourceLoader;
import app.loader2.CommuteTimeLoader;
import app.loader2.ConfigLoader;
import app.loader2.LoaderFactory;
import app.loader2.LoginResponseLoader;
import app.loader2.RepositoryFactory;
import app.loader2.SiteLoader;
import app.loader2.TripLogStatsLoader;
import app.loader2.UserLoader;
import app.navigation.ConnectNavigator;
import app.navigation.MainNavigator;
import app.navigation.Navigator;
import app.navigation.RewardDetailsNavigator;
import app.navigation.SettingsNavigator;
import app.navigation.TourNavigator;
import app.onboarding.GetStartedFragment;
import app.profile.ProfileViewModel;
import app.profile.ProfileViewModelFactory;
import app.profile2.ProfileStatsFragment;
import app.remote.AstroApi;
import app.remote.AuthInterceptor;
import app.remote.AuthRefresher;
import app.remote.ServiceConfig;
import app.remote.ServiceFactory;
import app.remote.SessionManager;
import app.tracking.LocationTracker;
import app.ui.BaseActivity;
import app.ui.BaseFragment;
import app.ui.base.ViewModelFactory;
import app.ui.profile.BackgroundLocationViewModel;
import app.ui.profile.HomeWorkAddressViewModel;
import app.ui.profile.LocationViewModel;
import app.ui.profile.PersonalInfoFragment;
import app.ui.profile.SinglePaneActivity;
import app.ui.profile.StatInfoViewModel;
import app.ui.profile.StatsGroupFragment;
import app.ui.profile.UserProfileViewModel;
import app.ui.rewards.RewardsPresenter;
import app.ui.rewards.RewardsPresenterProvider;
import settings.LocationSettingsViewModel;
import sites.SitesViewModel;
import app.site.SiteViewModel;

import base.BaseApplication;

import app.di.CommuteDaysFragmentBuilder;
import app.di.CommuteModeFragmentBuilder;
import app.di.CommuteScheduleFragmentBuilder;
import app.di.CommuteTimesFragmentBuilder;
import app.di.DebugTracesMapFragmentBuilder;
import app.di.EditProfileFragmentBuilder;
import app.di.GeofenceRadiusFragmentBuilder;
import app.di.HomeWorkSelectFragmentBuilder;
import app.di.PersonalInfoFragmentBuilder;
import app.di.SettingsFragmentBuilder;
import app.di.TrackingLogsListFragmentBuilder;
import app.di.TrackingLogsMapFragmentBuilder;
import fragmentbuilders.InjectedFragmentBuilder;
import fragmentbuilders.SearchAddressFragmentBuilder;
import fragmentbuilders.WebFragmentBuilder;
import rewards.PointProgramDetailFragment;

import com.melraria.astro.MelrariaApplication;
import com.melraria.astro.infra.locationtracking.ActivityTransitionBroadcastReceiver;
import com.melraria.astro.infra.locationtracking.GeofenceBroadcastReceiver;
import com.melraria.astro.infra.locationtracking.GeofenceTransitionsJobIntentService;
import com.melraria.astro.infra.locationtracking.LocationIntentService;
import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.infra.notification.PushNotificationService;
import com.melraria.astro.ui.connect.ConnectActivity;
import com.melraria.astro.ui.connect.site.ConnectChooseSiteFragment;
import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.main.MainTabFragment;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;
import com.melraria.astro.ui.main.commutes.detail.MainCommuteDetailsActivity;
import com.melraria.astro.ui.main.rewards.MainRewardsFragment;
import com.melraria.astro.ui.main.rewards.ProgramsTabFragment;
import com.melraria.astro.ui.main.rewards.detail.MainRewardDetailsActivity;
import com.melraria.astro.ui.main.rewards.detail.challenge.LeaderboardFragment;
import com.melraria.astro.ui.main.rewards.detail.challenge.MainChallengeDetailsFragment;
import com.melraria.astro.ui.main.settings.DebugTracesMapFragment;
import com.melraria.astro.ui.main.settings.SettingsActivity;
import com.melraria.astro.ui.shared.SharedSearchAddressFragment;
import com.melraria.astro.ui.shared.SharedStatsViewModel;
import com.melraria.astro.ui.shared.SharedWebActivity;
import com.melraria.astro.ui.shared.SharedWebFragment;
import com.melraria.astro.ui.splash.ForceUpgradeActivity;
import com.melraria.astro.ui.splash.SplashActivity;
import com.melraria.astro.ui.tour.TourActivity;

import app.homework.HomeWorkSelectFragment;
import app.ui.welcome.WelcomeFragment;
import geofence.GeofenceRadiusFragment;
import profile.EditProfileFragment;
import settings.SettingsFragment;
import settings.TrackingLogsListFragment;
import settings.TrackingLogsMapFragment;
import tripplanning.TripPlanningFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import session.SessionState;

import tour.commute.CommuteDaysFragment;
import tour.commute.CommuteModeFragment;
import tour.commute.CommuteScheduleFragment;
import tour.commute.CommuteTimesFragment;
import tour.commute.CommuteViewModel;

/**
 * The application's dependency graph, written out as the Dagger component would have been: it
 * builds the providers and factories of app.di2, app.injection, app.loader2 and app.remote, and
 * holds one AndroidInjector factory per activity, fragment, service and receiver that is injected.
 * Activity subcomponents add their fragments to the application's injector map.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponent {

    /** Filled in by the application before the component is built. */
    public static final class Builder {
        /**
         * Must be set before new AppComponent(builder), because the constructor passes it to
         * InstanceFactory.create, which rejects null.
         */
        public Application application;
    }

    // The same instance that applicationProvider yields; the foreground observer's lambda reads
    // this field directly.
    public final Application application;

    // Raw-typed providers below hand back Object, so their users cast the result, as
    // injectBaseActivity does with the event bus.
    public final Provider<Application> applicationProvider;
    public final Provider moshiProvider;
    public final Provider sharedPreferencesProvider;
    public final Provider<PreferencesStore> preferencesStoreProvider;
    public final Provider<SharedPreferencesStore> sharedPreferencesStoreProvider;
    public final Provider<ServiceConfig> serviceConfigProvider;
    public final Provider eventBusProvider;
    public final Provider<ConnectivityReceiver> connectivityReceiverProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<AuthInterceptor> authInterceptorProvider;
    public final Provider okHttpClientProvider;
    public final Provider retrofitProvider;
    public final Provider<AstroApi> astroApiProvider;
    public final Provider<AuthRefresher> authRefresherProvider;
    public final Provider<SessionManager> sessionManagerProvider;
    public final Provider<LoginResponseLoader> loginResponseLoaderProvider;
    public final Provider<UserLoader> userLoaderProvider;
    public final Provider<CommuteModeLoader> commuteModeLoaderProvider;
    public final Provider<CommuteSourceLoader> commuteSourceLoaderProvider;
    public final Provider<ConfigLoader> configLoaderProvider;
    public final Provider incentivesLoaderProvider;
    public final Provider pointProgramLoaderProvider;
    public final Provider challengeLoaderProvider;
    public final Provider commuteRepositoryProvider;
    public final Provider<CommuteTimeLoader> commuteTimeLoaderProvider;
    public final Provider dashboardContentAreasLoaderProvider;
    public final Provider locationConfigLoaderProvider;
    public final Provider pendingCommuteSummaryLoaderProvider;
    public final Provider<TripLogStatsLoader> tripLogStatsLoaderProvider;
    public final Provider<SiteLoader> siteLoaderProvider;
    public final Provider geoJsonLoaderProvider;
    public final Provider<LocationManager> locationManagerProvider;
    public final Provider<SessionState> sessionStateProvider;
    public final Provider<AppForegroundObserver> appForegroundObserverProvider;
    public final Provider<ViewModelFactory> viewModelFactoryProvider;

    /** Injector factories every screen can reach: activities, services, receivers, shared fragments. */
    public final Map<Class<?>, Provider> injectorFactories = new LinkedHashMap<>();
    // The application-wide injector, built from injectorFactories alone. An activity injected with
    // it can only reach app-wide entries, not the fragment entries of activity subcomponents.
    public final DispatchingAndroidInjector<Object> androidInjector;

    public AppComponent(Builder builder) {
        application = builder.application;
        // Providers below that need the application take this one.
        applicationProvider = new SingletonSwitchProvider(InstanceFactory.create(application), 0);
        // Each provider is assigned after every provider it takes. The compiler rejects reading a
        // final field by name before it is assigned, so a wrong order here shows up as a build
        // error.
        moshiProvider = single(MoshiProvider.INSTANCE);
        sharedPreferencesProvider = single(new SystemServiceSwitchProvider(applicationProvider, 3));
        preferencesStoreProvider = single(new ActivityProvider(sharedPreferencesProvider, moshiProvider, 0));
        sharedPreferencesStoreProvider = single(new SwitchingProvider(applicationProvider, moshiProvider, 1));
        serviceConfigProvider = single(new SystemServiceSwitchProvider(preferencesStoreProvider, 2));
        eventBusProvider = single(EventBusProvider.INSTANCE);
        // The inner system-service provider is not wrapped in single; only the receiver built from
        // it is.
        connectivityReceiverProvider = single(new SwitchingProvider(
                new SystemServiceSwitchProvider(applicationProvider, 0), eventBusProvider, 0));
        // Two levels of single: the inner object built from the application and the tracker built
        // from it are each made once.
        analyticsTrackerProvider = single(new SingletonSwitchProvider(
                single(new SingletonSwitchProvider(applicationProvider, 1)), 2));
        // The lambda reads its two providers only when first asked, so the interceptor is made on
        // the first get() of this provider.
        authInterceptorProvider = single(
                () -> new AuthInterceptor(serviceConfigProvider.get(), preferencesStoreProvider.get()));
        // The builder provider is not wrapped in single, but the client, Retrofit and API
        // providers built on it are, so everything shares one client.
        okHttpClientProvider = single(new OkHttpClientProvider(new OkHttpBuilderProvider(authInterceptorProvider)));
        retrofitProvider = single(new ServiceSwitchFactory(serviceConfigProvider, okHttpClientProvider, moshiProvider, 0));
        astroApiProvider = single(new SystemServiceSwitchProvider(retrofitProvider, 1));
        // The auth refresher and the session manager take the same API and preferences store
        // singletons.
        authRefresherProvider = single(new ServiceFactory(astroApiProvider, preferencesStoreProvider, eventBusProvider, 0));
        sessionManagerProvider = single(new ServiceSwitchFactory(preferencesStoreProvider, serviceConfigProvider, astroApiProvider, 1));
        loginResponseLoaderProvider = single(new ServiceFactory(astroApiProvider, preferencesStoreProvider, connectivityReceiverProvider, 1));

        // Short raw-typed aliases for the four providers that every loader below takes.
        Provider store = preferencesStoreProvider, api = astroApiProvider, refresher = authRefresherProvider,
                connectivity = connectivityReceiverProvider;
        // Loaders built with the same factory class differ here only in the last argument; each
        // one is wrapped in single, so it exists once.
        commuteModeLoaderProvider = single(new LoaderFactory(store, api, refresher, connectivity, 0));
        commuteSourceLoaderProvider = single(new LoaderFactory(store, api, refresher, connectivity, 1));
        configLoaderProvider = single(new LoaderFactory(store, api, refresher, connectivity, 2));
        incentivesLoaderProvider = single(new LoaderFactory(store, api, refresher, connectivity, 3));
        pointProgramLoaderProvider = single(new LoaderFactory(store, api, refresher, connectivity, 4));
        // The API comes before the store here, unlike in the calls above; the positions must match
        // what LoaderFactory's constructor expects, so keep this order unless that is checked.
        userLoaderProvider = single(new LoaderFactory(api, store, refresher, connectivity, 5));
        // The connectivity provider comes first here, unlike in the other RepositoryFactory calls.
        challengeLoaderProvider = single(new RepositoryFactory(connectivity, store, api, refresher, 0));
        commuteRepositoryProvider = single(new RepositoryFactory(store, api, refresher, connectivity, 1));
        commuteTimeLoaderProvider = single(new RepositoryFactory(store, api, refresher, connectivity, 2));
        dashboardContentAreasLoaderProvider = single(new RepositoryFactory(store, api, refresher, connectivity, 3));
        locationConfigLoaderProvider = single(new RepositoryFactory(store, api, refresher, connectivity, 4));
        pendingCommuteSummaryLoaderProvider = single(new RepositoryFactory(store, api, refresher, connectivity, 5));
        tripLogStatsLoaderProvider = single(new RepositoryFactory(store, api, refresher, connectivity, 6));
        // The site loader also takes the login response loader, so it has to be built after it.
        siteLoaderProvider = single(() -> new SiteLoader(astroApiProvider.get(), preferencesStoreProvider.get(),
                serviceConfigProvider.get(), loginResponseLoaderProvider.get(), connectivityReceiverProvider.get()));
        geoJsonLoaderProvider = single(new ServiceSwitchFactory(api, refresher, connectivity, 2));
        // The location manager takes the user and location config loaders, which is why it follows
        // all the loaders.
        locationManagerProvider = single(new LocationManagerProvider(applicationProvider, store,
                serviceConfigProvider, userLoaderProvider, locationConfigLoaderProvider, moshiProvider));
        // One SessionState is shared: the foreground observer gets it below, and
        // MainCommutesFragment gets it as refreshState, so both hold the same object.
        sessionStateProvider = single(SessionState::new);
        // The observer's session field is filled after its constructor runs, from the same
        // SessionState singleton.
        appForegroundObserverProvider = single(() -> {
            AppForegroundObserver observer = new AppForegroundObserver(application, astroApiProvider.get(),
                    sharedPreferencesStoreProvider.get());
            observer.session = sessionStateProvider.get();
            return observer;
        });
        // viewModels() is a method call, so the compiler does not check the fields it reads; it
        // must stay after every provider it uses, or the factories in the map would be given
        // nulls. The map is built once, here, but its entries are not singletons.
        viewModelFactoryProvider = single(new SingletonSwitchProvider(
                InstanceFactory.create(viewModels()), 4));

        // Registers activities, services, receivers and the three fragments usable from any
        // activity. Each activity subcomponent adds its own fragments on top when it calls
        // dispatcher.
        injectorFactories.put(SplashActivity.class, new CompAFactory(this));
        injectorFactories.put(ForceUpgradeActivity.class, new CompB0Factory(this));
        injectorFactories.put(ConnectActivity.class, new CompD0Factory(this));
        injectorFactories.put(TourActivity.class, new CompF0Factory(this));
        injectorFactories.put(MainActivity.class, new CompHFactory(this));
        injectorFactories.put(SettingsActivity.class, new CompJFactory(this));
        injectorFactories.put(MainRewardDetailsActivity.class, new CompJ0Factory(this));
        injectorFactories.put(MainCommuteDetailsActivity.class, new CompLFactory(this));
        injectorFactories.put(SharedWebActivity.class, new CompTFactory(this));
        injectorFactories.put(SinglePaneActivity.class, new CompVFactory(this));
        injectorFactories.put(LocationIntentService.class, new CompZFactory(this));
        injectorFactories.put(PushNotificationService.class, new ServiceBindingsProvider(this));
        injectorFactories.put(PushNotificationService.NotificationActionService.class, new ProviderBindingsProvider(this));
        injectorFactories.put(GeofenceTransitionsJobIntentService.class, new JobServiceBindingsProvider(this));
        injectorFactories.put(GeofenceBroadcastReceiver.class, new GeofenceReceiverInjectorFactoryProvider(this));
        injectorFactories.put(ActivityTransitionBroadcastReceiver.class, new ReceiverBindingsProvider(this));
        injectorFactories.put(SharedWebFragment.class, new FragmentBindingsProvider(this));
        injectorFactories.put(SharedSearchAddressFragment.class, new ViewBindingsProvider(this));
        injectorFactories.put(StatsGroupFragment.class, new LoaderBindingsProvider(this));
        // Built after all nineteen puts. An entry put into injectorFactories later would not reach
        // this injector, though subcomponents built afterwards would see it, because dispatcher
        // copies the map when called.
        androidInjector = dispatcher();
    }

    /** One instance per component, as Dagger's scoped bindings. */
    public static <T> Provider<T> single(Provider<T> provider) {
        // DoubleCheck runs the wrapped provider at most once, on the first get(), under a lock,
        // and returns that object afterwards; a provider that is already a DoubleCheck is returned
        // as is.
        return DoubleCheck.provider(provider);
    }

    /** The view model map behind ViewModelFactory; every get() of an entry builds a new model. */
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        // Keys are the model classes that ViewModelFactory is asked for; no value here is wrapped
        // in single.
        Map map = new LinkedHashMap();
        Provider store = preferencesStoreProvider, user = userLoaderProvider, locations = locationManagerProvider,
                sessions = sessionManagerProvider, config = configLoaderProvider, sites = siteLoaderProvider;
        // Each entry passes the providers its model needs. For example, UserProfileViewModel gets
        // the user loader, the commute time loader and the session manager.
        map.put(LocationTracker.class, new ServiceFactory(store, sessions, locations, 7));
        map.put(BackgroundLocationViewModel.class, new ServiceFactory(store, user, locations, 4));
        map.put(UserProfileViewModel.class, new ServiceFactory(user, commuteTimeLoaderProvider, sessions, 5));
        map.put(LocationSettingsViewModel.class, new ServiceFactory(store, sessions, locations, 3));
        map.put(SitesViewModel.class, new ServiceFactory(locations, sites, serviceConfigProvider, 6));
        map.put(CommuteViewModel.class, new ServiceFactory(user, commuteModeLoaderProvider, commuteTimeLoaderProvider, 8));
        map.put(StatInfoViewModel.class, new SingletonSwitchProvider(config, 5));
        map.put(LocationViewModel.class, new SystemServiceSwitchProvider(locations, 4));
        map.put(HomeWorkAddressViewModel.class, new ActivityProvider(user, geoJsonLoaderProvider, 7));
        map.put(PendingCommuteViewModel.class, new SwitchingProvider(pendingCommuteSummaryLoaderProvider, user, 6));
        map.put(DashboardAreasViewModel.class, new ServiceFactory(user, dashboardContentAreasLoaderProvider, sessions, 2));
        map.put(ConnectAccountViewModel.class, new ServiceSwitchFactory(sharedPreferencesStoreProvider, sites, user, 3));
        map.put(SiteViewModel.class, new SwitchingProvider(user, sites, 7));
        // RewardsPresenter takes eight providers, all of them singletons.
        map.put(RewardsPresenter.class, new RewardsPresenterProvider(user, incentivesLoaderProvider, pointProgramLoaderProvider,
                challengeLoaderProvider, config, sites, sessions, connectivityReceiverProvider));
        map.put(ProfileViewModel.class, new ProfileViewModelFactory(store, loginResponseLoaderProvider, user,
                commuteModeLoaderProvider, commuteSourceLoaderProvider, commuteTimeLoaderProvider, config,
                locationConfigLoaderProvider, sessions, locations));
        // The raw casts let these lambdas sit in the map. Each get() calls the constructor again
        // with the current singletons.
        map.put(SharedStatsViewModel.class, (Provider) () -> new SharedStatsViewModel(tripLogStatsLoaderProvider.get(),
                configLoaderProvider.get(), commuteModeLoaderProvider.get(), userLoaderProvider.get(),
                connectivityReceiverProvider.get()));
        // commuteRepositoryProvider is raw, so its result is cast; an object of another type would
        // fail with ClassCastException at get() time.
        map.put(StatFactory.class, (Provider) () -> new StatFactory(userLoaderProvider.get(),
                (CommuteRepository) commuteRepositoryProvider.get(), commuteModeLoaderProvider.get(),
                commuteTimeLoaderProvider.get(), commuteSourceLoaderProvider.get(), configLoaderProvider.get()));
        return map;
    }

    /** A DispatchingAndroidInjector over the application's factories plus the given class/provider pairs. */
    public final DispatchingAndroidInjector<Object> dispatcher(Object... classesAndProviders) {
        // The app-wide map is copied first and the pairs are added after it, so a pair whose class
        // is already present replaces the app-wide entry in this injector only.
        Map map = new LinkedHashMap(injectorFactories);
        // Arguments come as class, provider, class, provider, and an odd count makes the last read
        // throw ArrayIndexOutOfBoundsException. For example, MainActivitySubcomponent passes 16
        // objects: 8 pairs on top of the 19 app entries, 27 in all.
        for (int i = 0; i < classesAndProviders.length; i += 2) {
            map.put(classesAndProviders[i], classesAndProviders[i + 1]);
        }
        // There are no string-keyed entries. DispatchingAndroidInjector throws when asked to
        // inject a class with no entry, so every injected class needs a key here or in a
        // subcomponent's pairs.
        return DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
    }

    public final void inject(BaseApplication application) {
        // The cast throws ClassCastException for any other BaseApplication.
        MelrariaApplication instance = (MelrariaApplication) application;
        instance.lifecycleObserver = appForegroundObserverProvider.get();
        instance.dataStore = preferencesStoreProvider.get();
        // The tree comes from a static provider, not from this component, and is cast to
        // Logger.Tree.
        instance.logTree = (Logger.Tree) ErrorReportingTreeProvider.instance.get();
    }

    // The injector argument decides which fragments the activity can later inject: activities with
    // a subcomponent pass its fragmentInjector, and the others pass androidInjector.
    public final void injectBaseActivity(BaseActivity instance, DispatchingAndroidInjector<Object> injector) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, injector);
        // The field named session receives the analytics tracker.
        instance.session = analyticsTrackerProvider.get();
        instance.dataStore = preferencesStoreProvider.get();
        instance.eventBus = (EventBus) eventBusProvider.get();
        instance.connectivityReceiver = connectivityReceiverProvider.get();
    }

    // Same split as for activities: the fragment gets the injector it passes on to its own child
    // fragments.
    public final void injectBaseFragment(BaseFragment instance, DispatchingAndroidInjector<Object> injector) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector);
        instance.eventBus = (EventBus) eventBusProvider.get();
        instance.connectivity = connectivityReceiverProvider.get();
        instance.session = analyticsTrackerProvider.get();
    }

    // ---- Activities ----

    public final class ASubcomponent extends SplashActivitySubcomponentBuilder {
        /**
         * Set by seedInstance; build has to come after it, because InstanceFactory.create rejects
         * a null seed.
         */
        public SplashActivity seed;

        @Override public void seedInstance(SplashActivity instance) {
            seed = instance;
        }

        @Override public AndroidInjector<SplashActivity> build() {
            // Made once per build and not wrapped in single, so each get() goes back to the
            // SwitchingProvider.
            Provider navigator = new SwitchingProvider(InstanceFactory.create(seed), analyticsTrackerProvider, 5);
            return instance -> {
                // Splash has no fragment subcomponent, so it gets the app-wide injector.
                injectBaseActivity(instance, androidInjector);
                instance.viewModelFactory = viewModelFactoryProvider.get();
                instance.navigator = (Navigator) navigator.get();
            };
        }
    }

    public final class B0Subcomponent extends ForceUpgradeActivitySubcomponentBuilder {
        public ForceUpgradeActivity seed;

        @Override public void seedInstance(ForceUpgradeActivity instance) {
            seed = instance;
        }

        @Override public AndroidInjector<ForceUpgradeActivity> build() {
            Provider navigator = new ActivityProvider(InstanceFactory.create(seed), analyticsTrackerProvider, 5);
            return instance -> {
                injectBaseActivity(instance, androidInjector);
                // The base injection already put the tracker in session; analytics receives the
                // same singleton.
                instance.analytics = analyticsTrackerProvider.get();
                instance.navigator = (Navigator) navigator.get();
                instance.appSettings = sharedPreferencesStoreProvider.get();
            };
        }
    }

    public final class D0Subcomponent extends ConnectActivitySubcomponentBuilder {
        public ConnectActivity seed;

        @Override public void seedInstance(ConnectActivity instance) {
            seed = instance;
        }

        @Override public AndroidInjector<ConnectActivity> build() {
            // The seed becomes the subcomponent's activity; if seedInstance has not run, a null
            // reaches InstanceFactory.create in that constructor and fails.
            return new ConnectSubcomponent(seed);
        }
    }

    public final class F0Subcomponent extends TourActivitySubcomponentBuilder {
        public TourActivity seed;

        @Override public void seedInstance(TourActivity instance) {
            seed = instance;
        }

        @Override public AndroidInjector<TourActivity> build() {
            // As with ConnectActivity, seedInstance must run before build.
            return new TourSubcomponent(seed);
        }
    }

    public final class HSubcomponent extends MainActivitySubcomponentBuilder {
        public MainActivity seed;

        @Override public void seedInstance(MainActivity instance) {
            seed = instance;
        }

        @Override public AndroidInjector<MainActivity> build() {
            // The seed is wrapped when the subcomponent is constructed, so its navigator is tied
            // to this activity instance.
            return new MainActivitySubcomponent(seed);
        }
    }

    public final class JSubcomponent extends SettingsActivitySubcomponentBuilder {
        public SettingsActivity seed;

        @Override public void seedInstance(SettingsActivity instance) {
            seed = instance;
        }

        @Override public AndroidInjector<SettingsActivity> build() {
            return new SettingsSubcomponent(seed);
        }
    }

    public final class J0Subcomponent extends MainRewardDetailsActivitySubcomponentBuilder {
        public MainRewardDetailsActivity seed;

        @Override public void seedInstance(MainRewardDetailsActivity instance) {
            seed = instance;
        }

        @Override public AndroidInjector<MainRewardDetailsActivity> build() {
            return new MainRewardDetailsSubcomponent(seed);
        }
    }

    public final class LSubcomponent extends MainCommuteDetailsActivitySubcomponentBuilder {
        public MainCommuteDetailsActivity seed;

        @Override public void seedInstance(MainCommuteDetailsActivity instance) {
            seed = instance;
        }

        @Override public AndroidInjector<MainCommuteDetailsActivity> build() {
            return new MainCommuteDetailsSubcomponent(seed);
        }
    }

    public final class TSubcomponent extends SharedWebActivitySubcomponentBuilder {
        public SharedWebActivity seed;

        @Override public void seedInstance(SharedWebActivity instance) {
            seed = instance;
        }

        @Override public AndroidInjector<SharedWebActivity> build() {
            // Same shape as the splash injector, without the view model factory.
            Provider navigator = new SwitchingProvider(InstanceFactory.create(seed), analyticsTrackerProvider, 4);
            return instance -> {
                injectBaseActivity(instance, androidInjector);
                instance.navigator = (Navigator) navigator.get();
            };
        }
    }

    public final class VSubcomponent extends RemoteSubcomponentBuilder {
        public SinglePaneActivity seed;

        @Override public void seedInstance(SinglePaneActivity instance) {
            seed = instance;
        }

        @Override public AndroidInjector<SinglePaneActivity> build() {
            // Same shape as the web activity injector.
            Provider navigator = new ActivityProvider(InstanceFactory.create(seed), analyticsTrackerProvider, 4);
            return instance -> {
                injectBaseActivity(instance, androidInjector);
                instance.navigator = (Navigator) navigator.get();
            };
        }
    }

    // ---- Services and receivers ----

    public final class ZSubcomponent extends LocationIntentServiceSubcomponentBuilder {
        /**
         * The seed is ignored; this injector sets only three fields and does no base-class
         * injection.
         */
        @Override public void seedInstance(LocationIntentService instance) {}

        @Override public AndroidInjector<LocationIntentService> build() {
            return instance -> {
                instance.userRepository = userLoaderProvider.get();
                instance.dataStore = preferencesStoreProvider.get();
                instance.locationManager = locationManagerProvider.get();
            };
        }
    }

    public final class ServiceBindings extends PushNotificationServiceSubcomponentBuilder {
        @Override public void seedInstance(PushNotificationService instance) {}

        /**
         * The seed is unused; only the session manager and the user loader are set.
         */
        @Override public AndroidInjector<PushNotificationService> build() {
            return instance -> {
                instance.sessionManager = sessionManagerProvider.get();
                instance.userRepository = userLoaderProvider.get();
            };
        }
    }

    public final class ProviderBindings extends NotificationActionServiceSubcomponentBuilder {
        @Override public void seedInstance(PushNotificationService.NotificationActionService instance) {}

        @Override public AndroidInjector<PushNotificationService.NotificationActionService> build() {
            // Sets a single field, from the user loader singleton.
            return instance -> instance.userRepository = userLoaderProvider.get();
        }
    }

    public final class JobServiceBindings extends GeofenceJobServiceInjector {
        @Override public void seedInstance(GeofenceTransitionsJobIntentService instance) {}

        /**
         * The store and the user loader come from the same singletons that the geofence receiver
         * gets.
         */
        @Override public AndroidInjector<GeofenceTransitionsJobIntentService> build() {
            return instance -> {
                instance.dataStore = preferencesStoreProvider.get();
                instance.userRepository = userLoaderProvider.get();
            };
        }
    }

    public final class GeofenceReceiverInjectorFactory extends GeofenceReceiverInjector {
        @Override public void seedInstance(GeofenceBroadcastReceiver instance) {}

        /**
         * Same two fields as the geofence job service.
         */
        @Override public AndroidInjector<GeofenceBroadcastReceiver> build() {
            return instance -> {
                instance.dataStore = preferencesStoreProvider.get();
                instance.userRepository = userLoaderProvider.get();
            };
        }
    }

    public final class ReceiverBindings extends ActivityTransitionReceiverInjector {
        @Override public void seedInstance(ActivityTransitionBroadcastReceiver instance) {}

        /**
         * Same three fields as LocationIntentService, in a different order.
         */
        @Override public AndroidInjector<ActivityTransitionBroadcastReceiver> build() {
            return instance -> {
                instance.userRepository = userLoaderProvider.get();
                instance.dataStore = preferencesStoreProvider.get();
                instance.locationManager = locationManagerProvider.get();
            };
        }
    }

    // ---- Fragments shown in any activity ----

    public final class FragmentBindings extends WebFragmentBuilder {
        /**
         * These shared fragments get androidInjector even when shown in an activity with a
         * subcomponent, because subcomponent maps copy this app-wide entry.
         */
        @Override public void seedInstance(SharedWebFragment instance) {}

        @Override public AndroidInjector<SharedWebFragment> build() {
            return instance -> {
                injectBaseFragment(instance, androidInjector);
                instance.viewModelFactory = viewModelFactoryProvider.get();
                // urlResolver receives the session manager.
                instance.urlResolver = sessionManagerProvider.get();
            };
        }
    }

    public final class ViewBindings extends SearchAddressFragmentBuilder {
        @Override public void seedInstance(SharedSearchAddressFragment instance) {}

        @Override public AndroidInjector<SharedSearchAddressFragment> build() {
            return instance -> {
                injectBaseFragment(instance, androidInjector);
                instance.viewModelFactory = viewModelFactoryProvider.get();
                // Besides the view model factory, this fragment gets the location manager and, as
                // userStore, the user loader.
                instance.locationManager = locationManagerProvider.get();
                instance.userStore = userLoaderProvider.get();
            };
        }
    }

    public final class LoaderBindings extends InjectedFragmentBuilder {
        @Override public void seedInstance(StatsGroupFragment instance) {}

        @Override public AndroidInjector<StatsGroupFragment> build() {
            return instance -> {
                injectBaseFragment(instance, androidInjector);
                // factory receives the view model factory.
                instance.factory = viewModelFactoryProvider.get();
            };
        }
    }

    // ---- Activity subcomponents and their fragments ----

    public final class MainActivitySubcomponent implements AndroidInjector<MainActivity> {
        /**
         * single per subcomponent gives one MainNavigator for this activity, shared by the
         * activity and the dashboard, commutes, profile stats and rewards fragments.
         */
        public final Provider<MainNavigator> navigatorProvider;
        public final DispatchingAndroidInjector<Object> fragmentInjector;

        public MainActivitySubcomponent(MainActivity activity) {
            // The activity is wrapped with InstanceFactory.create, so a null activity fails here.
            navigatorProvider = single(new SwitchingProvider(InstanceFactory.create(activity),
                    analyticsTrackerProvider, 2));
            // Eight fragment pairs are added to the app-wide entries; the resulting injector goes
            // to the activity and on to each of these fragments.
            fragmentInjector = dispatcher(new Object[] {
                    MainTabFragment.class, new ActivityInjectorProvider(this),
                    DashboardFragment.class, new ConnectInjectorProvider(this),
                    MainCommutesFragment.class, new FragmentInjectorProvider(this),
                    ProfileStatsFragment.class, new ProfileInjectorProvider(this),
                    MainRewardsFragment.class, new ServiceInjectorProvider(this),
                    ProgramsTabFragment.class, new SettingsInjectorProvider(this),
                    CommutesTabFragment.class, new SplashInjectorProvider(this),
                    TripPlanningFragment.class, new ViewInjectorProvider(this),
            });
        }

        @Override public void inject(MainActivity instance) {
            // Passing fragmentInjector instead of androidInjector is what lets this activity's
            // fragments find the eight entries above.
            injectBaseActivity(instance, fragmentInjector);
            // eventBus3 and eventBus both receive the single event bus instance.
            instance.eventBus3 = (EventBus) eventBusProvider.get();
            instance.eventBus = instance.eventBus3;
            instance.navigator = navigatorProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
        }

        public final class ActivityInjector implements AndroidInjector.Factory<MainTabFragment> {
            @Override public AndroidInjector<MainTabFragment> create(MainTabFragment seed) {
                return instance -> {
                    // Fragments pass the same fragmentInjector down, so their child fragments use
                    // this activity's map.
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                    // Reads eventBus as BaseFragment declares it, which injectBaseFragment has
                    // just set, and assigns it to eventBus as resolved for MainTabFragment. It has
                    // to follow injectBaseFragment to see that value.
                    instance.eventBus = ((BaseFragment) instance).eventBus;
                };
            }
        }

        public final class ConnectInjector implements AndroidInjector.Factory<DashboardFragment> {
            @Override public AndroidInjector<DashboardFragment> create(DashboardFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.navigator = navigatorProvider.get();
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class FragmentInjector implements AndroidInjector.Factory<MainCommutesFragment> {
            @Override public AndroidInjector<MainCommutesFragment> create(MainCommutesFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                    // mainRouter receives the activity's navigator, and refreshState the app-wide
                    // SessionState.
                    instance.mainRouter = navigatorProvider.get();
                    instance.refreshState = sessionStateProvider.get();
                };
            }
        }

        public final class ProfileInjector implements AndroidInjector.Factory<ProfileStatsFragment> {
            @Override public AndroidInjector<ProfileStatsFragment> create(ProfileStatsFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                    // tripLogAdapter receives the MainNavigator.
                    instance.tripLogAdapter = navigatorProvider.get();
                };
            }
        }

        public final class ServiceInjector implements AndroidInjector.Factory<MainRewardsFragment> {
            @Override public AndroidInjector<MainRewardsFragment> create(MainRewardsFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                    // The same MainNavigator instance the dashboard and commutes fragments get.
                    instance.navigator = navigatorProvider.get();
                };
            }
        }

        public final class SettingsInjector implements AndroidInjector.Factory<ProgramsTabFragment> {
            @Override public AndroidInjector<ProgramsTabFragment> create(ProgramsTabFragment seed) {
                // Base injection only, with no view model factory.
                return instance -> injectBaseFragment(instance, fragmentInjector);
            }
        }

        public final class SplashInjector implements AndroidInjector.Factory<CommutesTabFragment> {
            @Override public AndroidInjector<CommutesTabFragment> create(CommutesTabFragment seed) {
                return instance -> injectBaseFragment(instance, fragmentInjector);
            }
        }

        public final class ViewInjector implements AndroidInjector.Factory<TripPlanningFragment> {
            @Override public AndroidInjector<TripPlanningFragment> create(TripPlanningFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                    // urlResolver receives the session manager, as in SharedWebFragment.
                    instance.urlResolver = sessionManagerProvider.get();
                };
            }
        }
    }

    public final class TourSubcomponent implements AndroidInjector<TourActivity> {
        /**
         * One TourNavigator per tour activity.
         */
        public final Provider<TourNavigator> navigatorProvider;
        public final DispatchingAndroidInjector<Object> fragmentInjector;

        public TourSubcomponent(TourActivity activity) {
            navigatorProvider = single(new ActivityProvider(InstanceFactory.create(activity),
                    analyticsTrackerProvider, 6));
            // Seven pairs. SettingsSubcomponent registers PersonalInfoFragment, the commute
            // fragments and HomeWorkSelectFragment again on its own, so each activity injects them
            // through its own map.
            fragmentInjector = dispatcher(new Object[] {
                    PersonalInfoFragment.class, new GenericInjectorProvider(this),
                    CommuteModeFragment.class, new ProvidersInjectorProvider(this),
                    CommuteDaysFragment.class, new ScreenInjectorProvider(this),
                    CommuteTimesFragment.class, new SearchInjectorProvider(this),
                    CommuteScheduleFragment.class, new TourConnectInjectorProvider(this),
                    WelcomeFragment.class, new DetailsInjectorProvider(this),
                    HomeWorkSelectFragment.class, new WebInjectorProvider(this),
            });
        }

        @Override public void inject(TourActivity instance) {
            injectBaseActivity(instance, fragmentInjector);
            instance.eventBus3 = (EventBus) eventBusProvider.get();
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.navigator = navigatorProvider.get();
            // tourProgress receives the connectivity receiver.
            instance.tourProgress = connectivityReceiverProvider.get();
        }

        public final class DetailsInjector implements AndroidInjector.Factory<WelcomeFragment> {
            @Override public AndroidInjector<WelcomeFragment> create(WelcomeFragment seed) {
                // Base injection only.
                return instance -> injectBaseFragment(instance, fragmentInjector);
            }
        }

        public final class WebInjector implements AndroidInjector.Factory<HomeWorkSelectFragment> {
            @Override public AndroidInjector<HomeWorkSelectFragment> create(HomeWorkSelectFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class GenericInjector implements AndroidInjector.Factory<PersonalInfoFragment> {
            @Override public AndroidInjector<PersonalInfoFragment> create(PersonalInfoFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    // PersonalInfoFragment takes the view model factory in a field named factory.
                    instance.factory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class ProvidersInjector implements AndroidInjector.Factory<CommuteModeFragment> {
            @Override public AndroidInjector<CommuteModeFragment> create(CommuteModeFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class ScreenInjector implements AndroidInjector.Factory<CommuteDaysFragment> {
            @Override public AndroidInjector<CommuteDaysFragment> create(CommuteDaysFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class SearchInjector implements AndroidInjector.Factory<CommuteTimesFragment> {
            @Override public AndroidInjector<CommuteTimesFragment> create(CommuteTimesFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class TourConnectInjector implements AndroidInjector.Factory<CommuteScheduleFragment> {
            @Override public AndroidInjector<CommuteScheduleFragment> create(CommuteScheduleFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }
    }

    public final class ConnectSubcomponent implements AndroidInjector<ConnectActivity> {
        /**
         * One ConnectNavigator per connect activity, handed to the activity as presenter and to
         * its fragments under several field names.
         */
        public final Provider<ConnectNavigator> navigatorProvider;
        public final DispatchingAndroidInjector<Object> fragmentInjector;

        public ConnectSubcomponent(ConnectActivity activity) {
            navigatorProvider = single(new ActivityProvider(InstanceFactory.create(activity),
                    analyticsTrackerProvider, 1));
            // Four pairs for the connect flow.
            fragmentInjector = dispatcher(new Object[] {
                    GetStartedFragment.class, new ExtAFactory(this),
                    ConnectAccountFragment.class, new ExtCFactory(this),
                    ConnectChooseSiteFragment.class, new ExtE3Factory(this),
                    SentPinFragment.class, new ExtGFactory(this),
            });
        }

        @Override public void inject(ConnectActivity instance) {
            injectBaseActivity(instance, fragmentInjector);
            instance.eventBus2 = (EventBus) eventBusProvider.get();
            instance.presenter = navigatorProvider.get();
            // connectionState receives the connectivity receiver.
            instance.connectionState = connectivityReceiverProvider.get();
        }

        public final class ASubcomponent implements AndroidInjector.Factory<GetStartedFragment> {
            @Override public AndroidInjector<GetStartedFragment> create(GetStartedFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    // GetStartedFragment gets the shared-preferences store and the navigator, but
                    // no view model factory.
                    instance.preferences = sharedPreferencesStoreProvider.get();
                    instance.navigator = navigatorProvider.get();
                };
            }
        }

        public final class CSubcomponent implements AndroidInjector.Factory<ConnectAccountFragment> {
            @Override public AndroidInjector<ConnectAccountFragment> create(ConnectAccountFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    // connectController is the same ConnectNavigator.
                    instance.connectController = navigatorProvider.get();
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class E3Subcomponent implements AndroidInjector.Factory<ConnectChooseSiteFragment> {
            @Override public AndroidInjector<ConnectChooseSiteFragment> create(ConnectChooseSiteFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    // sitePresenter is that navigator again.
                    instance.sitePresenter = navigatorProvider.get();
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class GSubcomponent implements AndroidInjector.Factory<SentPinFragment> {
            @Override public AndroidInjector<SentPinFragment> create(SentPinFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    // SentPinFragment gets the navigator as presenter and no view model factory.
                    instance.presenter = navigatorProvider.get();
                };
            }
        }
    }

    public final class SettingsSubcomponent implements AndroidInjector<SettingsActivity> {
        /**
         * One SettingsNavigator per settings activity.
         */
        public final Provider<SettingsNavigator> navigatorProvider;
        public final DispatchingAndroidInjector<Object> fragmentInjector;

        public SettingsSubcomponent(SettingsActivity activity) {
            navigatorProvider = single(new SwitchingProvider(InstanceFactory.create(activity),
                    analyticsTrackerProvider, 3));
            // Twelve pairs, the largest set; with the 19 app entries this injector holds 31.
            fragmentInjector = dispatcher(new Object[] {
                    CommuteDaysFragment.class, new ModAFactory(this),
                    CommuteModeFragment.class, new ModCFactory(this),
                    CommuteScheduleFragment.class, new ModEFactory(this),
                    CommuteTimesFragment.class, new ModGFactory(this),
                    DebugTracesMapFragment.class, new ModIFactory(this),
                    PersonalInfoFragment.class, new ModQFactory(this),
                    EditProfileFragment.class, new ModKFactory(this),
                    GeofenceRadiusFragment.class, new ModMFactory(this),
                    HomeWorkSelectFragment.class, new ModOFactory(this),
                    SettingsFragment.class, new ModSFactory(this),
                    TrackingLogsListFragment.class, new ModUFactory(this),
                    TrackingLogsMapFragment.class, new ModWFactory(this),
            });
        }

        @Override public void inject(SettingsActivity instance) {
            injectBaseActivity(instance, fragmentInjector);
            // presenter receives the navigator, and appState the connectivity receiver.
            instance.presenter = navigatorProvider.get();
            instance.eventBus = (EventBus) eventBusProvider.get();
            instance.appState = connectivityReceiverProvider.get();
        }

        public final class ASubcomponent extends CommuteDaysFragmentBuilder {
            @Override public void seedInstance(CommuteDaysFragment instance) {}

            @Override public AndroidInjector<CommuteDaysFragment> build() {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class CSubcomponent extends CommuteModeFragmentBuilder {
            @Override public void seedInstance(CommuteModeFragment instance) {}

            @Override public AndroidInjector<CommuteModeFragment> build() {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class ESubcomponent extends CommuteScheduleFragmentBuilder {
            @Override public void seedInstance(CommuteScheduleFragment instance) {}

            @Override public AndroidInjector<CommuteScheduleFragment> build() {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class GSubcomponent extends CommuteTimesFragmentBuilder {
            @Override public void seedInstance(CommuteTimesFragment instance) {}

            @Override public AndroidInjector<CommuteTimesFragment> build() {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class ISubcomponent extends DebugTracesMapFragmentBuilder {
            @Override public void seedInstance(DebugTracesMapFragment instance) {}

            @Override public AndroidInjector<DebugTracesMapFragment> build() {
                return instance -> {
                    // No injectBaseFragment call runs here: the fragment gets only the activity's
                    // injector, cast to the raw type, and the view model factory.
                    instance.childFragmentInjector = (DispatchingAndroidInjector) fragmentInjector;
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class QSubcomponent extends PersonalInfoFragmentBuilder {
            @Override public void seedInstance(PersonalInfoFragment instance) {}

            @Override public AndroidInjector<PersonalInfoFragment> build() {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.factory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class KSubcomponent extends EditProfileFragmentBuilder {
            @Override public void seedInstance(EditProfileFragment instance) {}

            @Override public AndroidInjector<EditProfileFragment> build() {
                // Base injection only; EditProfileFragment gets no view model factory here.
                return instance -> injectBaseFragment(instance, fragmentInjector);
            }
        }

        public final class MSubcomponent extends GeofenceRadiusFragmentBuilder {
            @Override public void seedInstance(GeofenceRadiusFragment instance) {}

            @Override public AndroidInjector<GeofenceRadiusFragment> build() {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class OSubcomponent extends HomeWorkSelectFragmentBuilder {
            @Override public void seedInstance(HomeWorkSelectFragment instance) {}

            @Override public AndroidInjector<HomeWorkSelectFragment> build() {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class SSubcomponent extends SettingsFragmentBuilder {
            @Override public void seedInstance(SettingsFragment instance) {}

            @Override public AndroidInjector<SettingsFragment> build() {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class USubcomponent extends TrackingLogsListFragmentBuilder {
            @Override public void seedInstance(TrackingLogsListFragment instance) {}

            @Override public AndroidInjector<TrackingLogsListFragment> build() {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class WSubcomponent extends TrackingLogsMapFragmentBuilder {
            @Override public void seedInstance(TrackingLogsMapFragment instance) {}

            @Override public AndroidInjector<TrackingLogsMapFragment> build() {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    // This fragment gets the user loader instead of a view model factory.
                    instance.userLoader = userLoaderProvider.get();
                };
            }
        }
    }

    public final class MainRewardDetailsSubcomponent implements AndroidInjector<MainRewardDetailsActivity> {
        /**
         * One RewardDetailsNavigator per reward details activity.
         */
        public final Provider<RewardDetailsNavigator> navigatorProvider;
        public final DispatchingAndroidInjector<Object> fragmentInjector;

        public MainRewardDetailsSubcomponent(MainRewardDetailsActivity activity) {
            navigatorProvider = single(new ActivityProvider(InstanceFactory.create(activity),
                    analyticsTrackerProvider, 3));
            // Four pairs; three of these fragments share injectRewardDetail.
            fragmentInjector = dispatcher(new Object[] {
                    IncentiveDetailFragment.class, new SubAFactory(this),
                    PointProgramDetailFragment.class, new SubCFactory(this),
                    MainChallengeDetailsFragment.class, new SubEFactory(this),
                    LeaderboardFragment.class, new SubGFactory(this),
            });
        }

        @Override public void inject(MainRewardDetailsActivity instance) {
            injectBaseActivity(instance, fragmentInjector);
            instance.navigator = navigatorProvider.get();
            // Wraps the navigator in a new SingletonSwitchProvider on each call, not wrapped in
            // single, and casts the result.
            instance.rewardDetailsNavigator = (RewardDetailsNavigator) new SingletonSwitchProvider(navigatorProvider, 3).get();
        }

        /**
         * Common injection for the three detail fragments built on BaseRewardDetailFragment. Base
         * injection runs first, then the factory and the wrapped navigator are set.
         */
        private void injectRewardDetail(BaseRewardDetailFragment instance) {
            injectBaseFragment(instance, fragmentInjector);
            instance.viewModelFactory = viewModelFactoryProvider.get();
            instance.navigator = (RewardDetailsNavigator) new SingletonSwitchProvider(navigatorProvider, 3).get();
        }

        public final class ASubcomponent implements AndroidInjector.Factory<IncentiveDetailFragment> {
            @Override public AndroidInjector<IncentiveDetailFragment> create(IncentiveDetailFragment seed) {
                return instance -> injectRewardDetail(instance);
            }
        }

        public final class CSubcomponent implements AndroidInjector.Factory<PointProgramDetailFragment> {
            @Override public AndroidInjector<PointProgramDetailFragment> create(PointProgramDetailFragment seed) {
                return instance -> injectRewardDetail(instance);
            }
        }

        public final class ESubcomponent implements AndroidInjector.Factory<MainChallengeDetailsFragment> {
            @Override public AndroidInjector<MainChallengeDetailsFragment> create(MainChallengeDetailsFragment seed) {
                return instance -> injectRewardDetail(instance);
            }
        }

        public final class GSubcomponent implements AndroidInjector.Factory<LeaderboardFragment> {
            @Override public AndroidInjector<LeaderboardFragment> create(LeaderboardFragment seed) {
                // LeaderboardFragment gets base injection only, not injectRewardDetail.
                return instance -> injectBaseFragment(instance, fragmentInjector);
            }
        }
    }

    public final class MainCommuteDetailsSubcomponent implements AndroidInjector<MainCommuteDetailsActivity> {
        /**
         * One navigator per commute details activity, typed as the plain Navigator.
         */
        public final Provider<Navigator> navigatorProvider;
        public final DispatchingAndroidInjector<Object> fragmentInjector;

        public MainCommuteDetailsSubcomponent(MainCommuteDetailsActivity activity) {
            navigatorProvider = single(new ActivityProvider(InstanceFactory.create(activity),
                    analyticsTrackerProvider, 2));
            // Two pairs: the add-commute fragment and the commute detail fragment.
            fragmentInjector = dispatcher(new Object[] {
                    AddCommuteFragment.class, new CommuteInjectorProvider(this),
                    CommuteDetailFragment.class, new RewardInjectorProvider(this),
            });
        }

        @Override public void inject(MainCommuteDetailsActivity instance) {
            injectBaseActivity(instance, fragmentInjector);
            instance.navigator = navigatorProvider.get();
        }

        public final class CommuteInjector implements AndroidInjector.Factory<AddCommuteFragment> {
            @Override public AndroidInjector<AddCommuteFragment> create(AddCommuteFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }

        public final class RewardInjector implements AndroidInjector.Factory<CommuteDetailFragment> {
            @Override public AndroidInjector<CommuteDetailFragment> create(CommuteDetailFragment seed) {
                return instance -> {
                    injectBaseFragment(instance, fragmentInjector);
                    instance.viewModelFactory = viewModelFactoryProvider.get();
                };
            }
        }
    }
}
