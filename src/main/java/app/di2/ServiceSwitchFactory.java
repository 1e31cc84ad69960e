package app.di2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import adapter.DefaultCallAdapterFactory;
import api.ApiBuilder;
import api.DefaultConverterFactory;
import api.MethodFilter;
import app.connect.account.ConnectAccountViewModel;
import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import app.injection.SharedPreferencesStore;
import app.loader2.GeoJsonLoader;
import app.loader2.SiteLoader;
import app.loader2.UserLoader;
import app.remote.AstroApi;
import app.remote.AuthRefresher;
import app.remote.ServiceConfig;
import app.remote.SessionManager;
import com.squareup.moshi.Moshi;
import converter.MoshiConverterFactory;
import factory.ObjectProvider;
import inject.InjectProvider;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * One factory for four bindings: caseIndex picks what get() builds, and every call builds a new
 * object.
 */
public final class ServiceSwitchFactory implements ObjectProvider {
  public final int caseIndex;
  public final InjectProvider retrofitProvider;
  public final InjectProvider moshiProvider;
  public final InjectProvider clientProvider;

  public ServiceSwitchFactory(InjectProvider retrofitProvider,InjectProvider moshiProvider,InjectProvider clientProvider,int caseIndex) {
     this.caseIndex = caseIndex;this.retrofitProvider = retrofitProvider;this.moshiProvider = moshiProvider;this.clientProvider = clientProvider; 
  }
  /**
   * The three providers are read by position. What each must yield depends on caseIndex, not on
   * its field name, and a wrong type fails at the cast.
   */
  @Override public final Object get() {
    switch (caseIndex) { case  0: {
    ServiceConfig baseUrl = (ServiceConfig)retrofitProvider.get();
     OkHttpClient client = (OkHttpClient)moshiProvider.get();
     Moshi moshi = (Moshi)clientProvider.get();;
    MethodFilter platform = MethodFilter.INSTANCE;
    ArrayList converterFactories = new ArrayList<MoshiConverterFactory>();
    ArrayList adapterFactories = new ArrayList<DefaultCallAdapterFactory>();

    HttpUrl url = baseUrl.baseUrl;
    if (url == null) {
      throw new NullPointerException("baseUrl == null");
    }
    // The base URL must end in a slash, so the last entry here must be empty; otherwise building
    // fails with IllegalArgumentException.
    List<String> pathSegments = url.f;
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + url);
    }
    if (client == null) {
      throw new NullPointerException("client == null");
    }
    if (moshi == null) {
      throw new NullPointerException("moshi == null");
    }

    // Add converter and call adapter factories
    converterFactories.add(new MoshiConverterFactory(moshi));
    adapterFactories.add(new DefaultCallAdapterFactory());

    Executor callbackExecutor = platform.callbackExecutor();
    // The given adapter factories come first and the platform one is appended last.
    ArrayList calls = new ArrayList(adapterFactories);
    calls.add(platform.createCallAdapterFactory(callbackExecutor));
    // Capacity is the given converters plus one, for the built-in converter added ahead of them.
    ArrayList converters = 
        new ArrayList(converterFactories.size() + 1);

    // Built-in converters go first
    converters.add(new DefaultConverterFactory());
    converters.addAll(converterFactories);
    // Both lists are wrapped read-only, so the order set here cannot be changed later through
    // them.
    return new ApiBuilder(client, url,
          Collections.unmodifiableList(converters),
          Collections.unmodifiableList(calls));
  }
 case  1: {
    PreferencesStore preferences = (PreferencesStore)retrofitProvider.get();
     ServiceConfig config = (ServiceConfig)moshiProvider.get();
     AstroApi target = (AstroApi)clientProvider.get();;
    return 
        new SessionManager(preferences, config, target);
  }
 case  2: {
    AstroApi target = (AstroApi)retrofitProvider.get();
     AuthRefresher authRefresher = (AuthRefresher)moshiProvider.get();
     ConnectivityReceiver connectivityReceiver = (ConnectivityReceiver)clientProvider.get();;
    return 
        new GeoJsonLoader(target, authRefresher, connectivityReceiver);
  }
 // Any caseIndex other than 0, 1 or 2 builds the view model.
 default: {
    SharedPreferencesStore preferences = (SharedPreferencesStore)retrofitProvider.get();
     SiteLoader siteLoader = (SiteLoader)moshiProvider.get();
     UserLoader userLoader = (UserLoader)clientProvider.get();;
    return 
        new ConnectAccountViewModel(preferences, siteLoader, userLoader);
  }
 } }
    
}
