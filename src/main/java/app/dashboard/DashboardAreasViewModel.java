/*
 * Holds the three collaborators the dashboard uses for content regions: the user loader that
 * supplies the current user's id, the areas loader keyed by that id, and the session helper that
 * turns region links into authorized URLs.
 */
package app.dashboard;

import androidx.lifecycle.ViewModel;

import app.loader2.DashboardContentAreasLoader;
import app.loader2.UserLoader;
import app.remote.SessionManager;

public final class DashboardAreasViewModel extends ViewModel
{
	public final UserLoader userStore;
	public final DashboardContentAreasLoader dashboardAreasStore;
	public final SessionManager fetchHelper;

	public DashboardAreasViewModel(
			UserLoader userStore,
			DashboardContentAreasLoader dashboardAreasStore,
			SessionManager fetchHelper
	)
	{
		this.userStore = userStore;
		this.dashboardAreasStore = dashboardAreasStore;
		this.fetchHelper = fetchHelper;
	}
}
