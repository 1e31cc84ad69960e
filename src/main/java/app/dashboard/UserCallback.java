/*
 * Observes user data for the dashboard fragment. Kind 0 forwards pending summaries with the flag
 * false. Other kinds treat the update as the user resource and, once it stops loading, set up or
 * hide the web rewards dashboard.
 */
package app.dashboard;

import android.webkit.WebChromeClient;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.User;

import util.AppInjector;
import logging.Logger;
import app.observer.IncentiveCallback;
import app.remote.Resource;

public final class UserCallback implements IncentiveCallback {
  public final int kind;

  public final DashboardFragment owner;

  public UserCallback(DashboardFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onChanged(Object param) {
    switch (kind) {
      case 0:
        owner.handlePendingSummary((Resource) param, false);
        break;
      default:
        Resource userResource = (Resource) param;
        if (!userResource.isLoading()) {
          owner.hideLoading();
          switch (userResource.status) {
            case 0:
              final User user = (User) userResource.data;
              if (user != null) {
                // Rewards stay hidden when the user is missing or has the web dashboard turned
                // off.
                if (!user.hasWebDashboardEnabled()) {
                  owner.binding.setRewardsVisible(false);
                } else {
                  String dashboardUrl = user.getWebDashboardUrl();
                  WebChromeClient client = new WebChromeClient();
                  owner.binding.markdownView.setWebChromeClient(client);

                  // The rewards area is made visible only when this client sees the page finish,
                  // not here.
                  DashboardWebViewClient webViewClient = new DashboardWebViewClient(owner);
                  owner.binding.markdownView.setWebViewClient(webViewClient);
                  // These settings are applied before loadUrl so the first page load already uses
                  // them.
                  owner.binding.markdownView.getSettings().setJavaScriptEnabled(true);
                  owner.binding.markdownView.getSettings().setDomStorageEnabled(true);
                  owner.binding.markdownView.getSettings().setDatabaseEnabled(true);

                  String url = owner.userViewModel.mediaStore.buildAuthorizedUrl(dashboardUrl);
                  owner.binding.markdownView.loadUrl(url);
                }
              } else {
                owner.binding.setRewardsVisible(false);
              }
              // The markdown view is hidden on every successful result, whether or not the web
              // dashboard is used.
              owner.binding.setMarkdownVisible(false);
              break;
            case 1:
              Logger.warn("Refresh user failed: '%s'",
                AppInjector.describeError(owner.getString(R.string.error_no_user), userResource.throwable));
              break;
            case 2:
              break;
          }
        }
        break;
    }
  }
}
