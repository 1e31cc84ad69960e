/*
 * An abstract holder that passes the preferences store, session manager and location manager to
 * LogoutAction and keeps six loaders in public final fields. SettingsActivity2 and its callbacks
 * read these fields directly to start loads and to write results into each loader's store.
 */
package app.settings;

import app.injection.PreferencesStore;
import app.loader2.CommuteModeLoader;
import app.loader2.CommuteSourceLoader;
import app.loader2.CommuteTimeLoader;
import app.loader2.ConfigLoader;
import app.loader2.LocationConfigLoader;
import app.loader2.UserLoader;
import app.remote.SessionManager;
import app.ui.LogoutAction;

import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.infra.model.User;

public abstract class DataStore extends LogoutAction {

    public final UserLoader userRepository;

    public final CommuteModeLoader commuteModesRepository;

    public final CommuteSourceLoader commuteSourcesRepository;

    public final CommuteTimeLoader commuteTimesRepository;

    public final ConfigLoader configRepository;

    public final LocationConfigLoader tripPlanningRepository;

    /**
     * The first argument and the last two go to the superclass; the loaders are stored as given,
     * with no null checks.
     */
    public DataStore(
            PreferencesStore store,
            UserLoader userRepository,
            CommuteModeLoader commuteModesRepository,
            CommuteSourceLoader commuteSourcesRepository,
            CommuteTimeLoader commuteTimesRepository,
            ConfigLoader configRepository,
            LocationConfigLoader tripPlanningRepository,
            SessionManager sessionManager,
            LocationManager locationManager
    ) {
        super(store, sessionManager, locationManager);
        this.userRepository = userRepository;
        this.commuteModesRepository = commuteModesRepository;
        this.commuteSourcesRepository = commuteSourcesRepository;
        this.commuteTimesRepository = commuteTimesRepository;
        this.configRepository = configRepository;
        this.tripPlanningRepository = tripPlanningRepository;
    }

    /**
     * Delegates to userRepository.loadUserFromStore. Callers treat a null result as "no stored
     * user": they either build an error resource or log out.
     */
    public final User getUser() {
        return userRepository.loadUserFromStore();
    }
}
