/*
 * Builds the parameterless request for all commute sources and wraps it with the session refresher
 * before returning it; this loader does no caching or filtering.
 */
package app.loader2;

import androidx.annotation.NonNull;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import app.remote.AstroApi;
import app.remote.AuthRefresher;
import com.melraria.astro.infra.model.commute.CommuteSource;
import io.reactivex.Single;

import java.util.List;

public final class CommuteSourceLoader extends BaseLoader<CommuteSource> {

    public final PreferencesStore store;
    public final AstroApi api;
    public final AuthRefresher transformer;

    /**
     * LoaderFactory case 1 fills these from its fourth, first, second and third providers, in that
     * order.
     */
    public CommuteSourceLoader(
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
    public Single<List<CommuteSource>> createListSingle() {
        final Single<List<CommuteSource>> single = api.getCommuteSources();

        return transformer.ensureValidSession(single);
    }
}
