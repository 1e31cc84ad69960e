/*
 * Provides nearby sites from the API for the latitude and longitude fields, without a session
 * wrapper. A single Site is kept in PreferencesStore under "DataStore.site". The raw BaseLoader
 * type lets readFromStore return a Site while createListSingle returns a list.
 */
package app.loader2;

import com.melraria.astro.infra.model.site.Site;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import logging.Logger;
import app.remote.AstroApi;
import app.remote.ServiceConfig;

import java.util.List;

public final class SiteLoader extends BaseLoader {
  public float latitude;
  public float longitude;
  public final AstroApi api;
  public final PreferencesStore store;
  public final ServiceConfig svi;
  public final LoginResponseLoader loginLoader;

  public SiteLoader(
    AstroApi api, PreferencesStore store, ServiceConfig svi, LoginResponseLoader loginLoader, ConnectivityReceiver config
  ) {
    super(config);
    this.api = api;
    this.store = store;
    this.svi = svi;
    this.loginLoader = loginLoader;
  }

  @Override
  public final io.reactivex.Single<List<Site>> createListSingle() {
    // The fields are read at call time, so set them before load builds the request.
    float lat = latitude;
    float lng = longitude;
    return api.getNearbySites(lng, lat);
  }

  @Override
  public final Object readFromStore() {
    return store.getObject("DataStore.site", Site.class);
  }

  /**
   * Performs the same read as readFromStore, but logs first and returns a typed Site.
   */
  public final Site loadSiteFromStore() {
    Logger.info("Get site from store");
    return store.getObject("DataStore.site", Site.class);
  }
}
