package app.site;

import androidx.lifecycle.ViewModel;

import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.site.Site;

import app.loader2.SiteLoader;
import app.loader2.UserLoader;

/**
 * The stored site of the user: its page and the user's profile page on it.
 */
public final class SiteViewModel extends ViewModel {
    public final UserLoader userStore;
    public final SiteLoader siteStore;

    public SiteViewModel(UserLoader userStore, SiteLoader siteStore) {
        this.userStore = userStore;
        this.siteStore = siteStore;
    }

    /** The stored site's URL, or null without a stored site. */
    public final String getSiteUrl() {
        Site site = siteStore.loadSiteFromStore();
        return site != null ? site.getUrl() : null;
    }

    /** The stored user's profile page on the site ("profile/<user id>"), or the site URL without a user. */
    public final String getProfileUrl() {
        String siteUrl = getSiteUrl();
        User user = userStore.loadUserFromStore();
        if (siteUrl == null || user == null) {
            return siteUrl;
        }
        return (siteUrl.endsWith("/") ? siteUrl : siteUrl + "/") + "profile/" + user.getUuid();
    }
}
