/*
 * Fetches commute modes for an optional commuteId through the session refresher, and reads the
 * cached modes back from the preferences store. getVisibleCommuteModes filters that cached list
 * for display and makes no network call.
 */
package app.loader2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import logging.Logger;
import app.remote.AstroApi;
import app.remote.AuthRefresher;
import com.melraria.astro.infra.model.commute.CommuteMode;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public final class CommuteModeLoader extends BaseLoader<CommuteMode> {

    public final PreferencesStore store;
    public final AstroApi api;
    public final AuthRefresher transformer;

    /**
     * Read when createListSingle runs, so it has to be set before the request is built.
     */
    @Nullable
    public String commuteId;

    public CommuteModeLoader(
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
    public Single<List<CommuteMode>> createListSingle() {
        final Single<List<CommuteMode>> single = api.getCommuteModes(commuteId);

        return transformer.ensureValidSession(single);
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    public List<CommuteMode> getStoredCommuteModes() {
        Logger.info("Get commute modes from store");

        return store.getList("DataStore.commuteModes", CommuteMode.class);
    }

    /**
     * Returns null when nothing is cached, an empty list when every mode is filtered out, and
     * otherwise a new list in store order; a mode flagged hidden or user-specific is dropped, so
     * three cached modes with one hidden give two.
     */
    public ArrayList<CommuteMode> getVisibleCommuteModes() {
        final List<CommuteMode> modes = getStoredCommuteModes();

        if (modes == null) {
            return null;
        }

        final ArrayList<CommuteMode> visible = new ArrayList<>();

        for (final CommuteMode mode : modes) {
            if (mode.isHiddenFromUI() || mode.isUserSpecificMode()) {
                continue;
            }

            visible.add(mode);
        }

        return visible;
    }
}
