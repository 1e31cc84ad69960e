/*
 * Dagger factory that builds a new repository or loader on every get, picking the class from the
 * index given at construction; any index above 5 yields a TripLogStatsLoader. The four untyped
 * providers are cast per case, and the slot that holds each dependency differs between cases, so
 * the providers a factory is built with must follow the mapping for its index.
 */
package app.loader2;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import app.remote.AstroApi;
import app.remote.AuthRefresher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory {

    public final int index;
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;


    public RepositoryFactory(
            Provider first,
            Provider second,
            Provider third,
            Provider fourth,
            int index
    ) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * No instance is cached here; each call constructs a fresh object.
     */
    @Override
    public Object get() {

        switch (index) {
            // Case 0 reads the providers in declaration order: first is the connectivity receiver,
            // second the store, third the api and fourth the refresher.
            case 0:
                return new ChallengeLoader(
                        (ConnectivityReceiver) first.get(),
                        (PreferencesStore) second.get(),
                        (AstroApi) third.get(),
                        (AuthRefresher) fourth.get());
            // From this case on, the connectivity receiver comes from fourth, the store from
            // first, the api from second and the refresher from third.
            case 1:
                return new CommuteRepository(
                        (ConnectivityReceiver) fourth.get(),
                        (PreferencesStore) first.get(),
                        (AstroApi) second.get(),
                        (AuthRefresher) third.get());
            case 2:
                return new CommuteTimeLoader(
                        (ConnectivityReceiver) fourth.get(),
                        (PreferencesStore) first.get(),
                        (AstroApi) second.get(),
                        (AuthRefresher) third.get());
            case 3:
                // The store is still requested from its provider, though this loader does not take it.
                first.get();
                return new DashboardContentAreasLoader(
                        (ConnectivityReceiver) fourth.get(),
                        (AstroApi) second.get(),
                        (AuthRefresher) third.get());
            case 4:
                return new LocationConfigLoader(
                        (ConnectivityReceiver) fourth.get(),
                        (PreferencesStore) first.get(),
                        (AstroApi) second.get(),
                        (AuthRefresher) third.get());
            case 5:
                return new PendingCommuteSummaryLoader(
                        (ConnectivityReceiver) fourth.get(),
                        (PreferencesStore) first.get(),
                        (AstroApi) second.get(),
                        (AuthRefresher) third.get());
            default:
                return new TripLogStatsLoader(
                        (ConnectivityReceiver) fourth.get(),
                        (PreferencesStore) first.get(),
                        (AstroApi) second.get(),
                        (AuthRefresher) third.get());
        }
    }
}
