package tripplanning;

import android.os.Bundle;

import app.settings.SettingsActivity2;

import com.melraria.astro.ui.shared.SharedWebFragment;

/**
 * The trip planning tab of the main screen: the shared web screen, opened at the user's trip
 * planning dashboard with the session's authorization.
 */
public final class TripPlanningFragment extends SharedWebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String dashboardUrl = ((SettingsActivity2) requireActivity()).dataStore2.getUser().getTripPlanningDashboardUrl();
        Bundle bundle = new Bundle();
        bundle.putString("SharedWebFragment.url", urlResolver.buildAuthorizedUrl(dashboardUrl));
        bundle.putBoolean("SharedWebFragment.enableJavaScript", true);
        bundle.putBoolean("SharedWebFragment.openExternalLinksInApp", true);
        setArguments(bundle);
        super.onCreate(savedInstanceState);
    }
}
