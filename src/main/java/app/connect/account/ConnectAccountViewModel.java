/*
 * Holds the sign-in screen's state: one ConnectData created per view model, which the fragment
 * fills and binds, plus the preference store and the site and user loaders passed to the
 * constructor.
 */
package app.connect.account;

import com.melraria.astro.infra.model.connect.ConnectData;

import app.injection.SharedPreferencesStore;
import app.loader2.SiteLoader;
import app.loader2.UserLoader;

import androidx.lifecycle.ViewModel;

public final class ConnectAccountViewModel extends ViewModel {
    public final ConnectData connectData;
    public final SharedPreferencesStore dataStore;
    public final SiteLoader apiClient;
    public final UserLoader repository;

    public ConnectAccountViewModel(SharedPreferencesStore dataStore, SiteLoader apiClient, UserLoader repository) {
        super();
        this.connectData = new ConnectData();
        this.dataStore = dataStore;
        this.apiClient = apiClient;
        this.repository = repository;
    }
}
