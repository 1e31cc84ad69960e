/*
 * A single Dagger factory that builds one of four objects, chosen by the case index fixed at
 * construction: a Retrofit instance, a SessionManager, a GeoJsonLoader or a
 * ConnectAccountViewModel. On every get() call the three providers are read in field order, and
 * what each must supply depends on the case; a provider yielding the wrong type fails with
 * ClassCastException at the cast. Each call constructs a new object rather than reusing one.
 */
package app.di2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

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
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class ServiceSwitchFactory implements Factory {
  /**
   * Any value other than 0, 1 or 2, negatives included, falls to the default branch and builds a
   * ConnectAccountViewModel.
   */
  public final int caseIndex;
  public final Provider retrofitProvider;
  public final Provider moshiProvider;
  public final Provider clientProvider;

  public ServiceSwitchFactory(Provider retrofitProvider,Provider moshiProvider,Provider clientProvider,int caseIndex) {
     this.caseIndex = caseIndex;this.retrofitProvider = retrofitProvider;this.moshiProvider = moshiProvider;this.clientProvider = clientProvider; 
  }
  @Override public final Object get() {
    switch (caseIndex) { case  0: {
    // In this case the first, second and third providers must supply the ServiceConfig,
    // OkHttpClient and Moshi respectively.
    ServiceConfig baseUrl = (ServiceConfig)retrofitProvider.get();
     OkHttpClient client = (OkHttpClient)moshiProvider.get();
     Moshi moshi = (Moshi)clientProvider.get();;
    HttpUrl url = baseUrl.baseUrl;
    if (url == null) {
      throw new NullPointerException("baseUrl == null");
    }
    List<String> pathSegments = url.pathSegments();
    // A base path of /api/ splits into the segments api and an empty string, so it passes; /api
    // yields only api and is rejected here.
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
    // (Retrofit puts its built-in converters first and its platform call adapter last.)
    return new Retrofit.Builder().client(client).baseUrl(url)
          .addConverterFactory(MoshiConverterFactory.create(moshi))
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .build();
  }
 case  1: {
    // The preferences store, service config and API come from the three providers in order and go
    // straight to SessionManager's constructor.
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
 default: {
    SharedPreferencesStore preferences = (SharedPreferencesStore)retrofitProvider.get();
     SiteLoader siteLoader = (SiteLoader)moshiProvider.get();
     UserLoader userLoader = (UserLoader)clientProvider.get();;
    return 
        new ConnectAccountViewModel(preferences, siteLoader, userLoader);
  }
 } }
    
}
