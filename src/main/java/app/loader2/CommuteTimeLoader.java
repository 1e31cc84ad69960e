/*
 * Fetches the commute time options through the session refresher and, separately, reads a saved
 * list back from the preferences store under the commuteTimes key. Nothing in this class writes
 * the fetched list to the store.
 */
package app.loader2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import logging.Logger;
import app.remote.AstroApi;
import app.remote.AuthRefresher;
import com.melraria.astro.infra.model.commute.CommuteTime;
import io.reactivex.Single;

import java.util.List;

public final class CommuteTimeLoader extends BaseLoader<CommuteTime> {

    public final PreferencesStore store;
    public final AstroApi api;
    public final AuthRefresher transformer;

    public CommuteTimeLoader(
            ConnectivityReceiver config,
            PreferencesStore store,
            AstroApi api,
            AuthRefresher transformer
    ) {
        super(config);
        this.store = store;
        this.api = api;
        this.transformer = transformer;
    }

    @NonNull
    @Override
    public Single<List<CommuteTime>> createListSingle() {
        final Single<List<CommuteTime>> single = api.getCommuteTimes();

        return transformer.ensureValidSession(single);
    }

    /**
     * Marked nullable, so callers must handle the case where no list comes back from the store.
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    public List<CommuteTime> getStoredCommuteTimes() {
        Logger.info("Get commute times from store");

        return store.getList("DataStore.commuteTimes", CommuteTime.class);
    }
}
