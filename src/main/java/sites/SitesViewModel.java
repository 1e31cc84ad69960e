package sites;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.infra.model.site.Site;

import java.util.List;

import app.loader2.SiteLoader;
import app.remote.Resource;
import app.remote.ServiceConfig;

/**
 * The sites near the device for the choose-site screen: repository gives the device location,
 * siteLoader the sites around it, and urlHolder takes the chosen site's URL.
 */
public final class SitesViewModel extends ViewModel {
    public final MediatorLiveData<Resource<List<Site>>> sites = new MediatorLiveData<>();
    public final LocationManager repository;
    public final SiteLoader siteLoader;
    public final ServiceConfig urlHolder;

    public SitesViewModel(LocationManager repository, SiteLoader siteLoader, ServiceConfig urlHolder) {
        this.repository = repository;
        this.siteLoader = siteLoader;
        this.urlHolder = urlHolder;
    }
}
