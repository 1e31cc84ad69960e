/*
 * Builds the network requests that fetch challenges, one returning a list and one returning a
 * single challenge. Both read the mutable challengeId, and the single fetch also challengeCode, at
 * the moment they run, and each request is passed through the session refresher before it is
 * returned.
 */
package app.loader2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import app.remote.AstroApi;
import app.remote.AuthRefresher;
import com.melraria.astro.infra.model.reward.Challenge;
import io.reactivex.Single;

import java.util.List;

public final class ChallengeLoader extends BaseLoader<Challenge> {

    public final PreferencesStore store;
    public final AstroApi api;
    public final AuthRefresher transformer;

    /**
     * Must be set before createListSingle or createSingle is called; a null value is handed to the
     * api as it stands.
     */
    @Nullable
    public String challengeId;

    public String challengeCode;

    public ChallengeLoader(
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
    public Single<List<Challenge>> createListSingle() {
        final Single<List<Challenge>> single = api.getChallenges(challengeId);

        return transformer.ensureValidSession(single);
    }

    @NonNull
    @Override
    public Single<Challenge> createSingle() {
        final Single<Challenge> single = api.getChallenge(challengeId, challengeCode);

        return transformer.ensureValidSession(single);
    }
}
