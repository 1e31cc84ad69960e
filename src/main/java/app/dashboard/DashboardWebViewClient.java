/*
 * Shows the dashboard's rewards area once the web view finishes loading a page, after the default
 * WebViewClient handling runs.
 */
package app.dashboard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class DashboardWebViewClient extends WebViewClient {
  public final DashboardFragment owner;

  public DashboardWebViewClient(DashboardFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    owner.binding.setRewardsVisible(true);
  }
}
