/*
 * Dagger factory that creates a new loader on each get call, choosing the class by the index fixed
 * at construction. The four providers are untyped and each case casts them to connectivity
 * receiver, store, api and refresher, so a factory must be built with providers matching its
 * index, or get fails with a ClassCastException. Indices 0 to 4 select specific loaders and any
 * other value yields a UserLoader.
 */
package app.loader2;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import app.remote.AstroApi;
import app.remote.AuthRefresher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoaderFactory implements Factory {

    public final int index;
    /**
     * For indices 0 to 4, first supplies the store, second the api, third the refresher and fourth
     * the connectivity receiver.
     */
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;

    
    public LoaderFactory(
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


    @Override
    public Object get()
    {
        // Provider get calls happen only inside the selected case, so only that case's
        // dependencies are resolved, once per call.
        switch (index) {
            case 0:
                return new CommuteModeLoader(
                        (ConnectivityReceiver) fourth.get(),
                        (PreferencesStore) first.get(),
                        (AstroApi) second.get(),
                        (AuthRefresher) third.get());
            case 1:
                return new CommuteSourceLoader(
                        (ConnectivityReceiver) fourth.get(),
                        (PreferencesStore) first.get(),
                        (AstroApi) second.get(),
                        (AuthRefresher) third.get());
            case 2:
                return new ConfigLoader(
                        (ConnectivityReceiver) fourth.get(),
                        (PreferencesStore) first.get(),
                        (AstroApi) second.get(),
                        (AuthRefresher) third.get());
            case 3:
                return new IncentivesLoader(
                        (ConnectivityReceiver) fourth.get(),
                        (PreferencesStore) first.get(),
                        (AstroApi) second.get(),
                        (AuthRefresher) third.get());
            case 4:
                return new PointProgramLoader(
                        (ConnectivityReceiver) fourth.get(),
                        (PreferencesStore) first.get(),
                        (AstroApi) second.get(),
                        (AuthRefresher) third.get());
            default:
                return new UserLoader(
                        (ConnectivityReceiver) fourth.get(),
                        (PreferencesStore) second.get(),
                        (AstroApi) first.get(),
                        (AuthRefresher) third.get());
        }
    }
}
