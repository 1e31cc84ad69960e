/*
 * One Factory class that serves six unrelated bindings, chosen by a switchIndex fixed at
 * construction. Each get() call reads one value from delegate and either returns it, looks up
 * FirebaseAnalytics with it, or wraps it in a new object. The cases that hand back a provided or
 * looked-up value reject null with NullPointerException. The cases that construct an object return
 * a new one on every call.
 */
package app.di2;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.AnalyticsTracker;
import app.loader2.ConfigLoader;
import app.navigation.RewardDetailsNavigator;
import app.ui.base.ViewModelFactory;
import app.ui.profile.StatInfoViewModel;

import javax.inject.Provider;
import dagger.internal.Factory;

import java.util.Map;

public final class SingletonSwitchProvider implements Factory {

    /**
     * Values 0 to 4 pick a case; any other value, negatives included, falls to the
     * StatInfoViewModel branch.
     */
    public final int switchIndex;
    /**
     * Supplies the only input for the chosen case; its result is cast to the type that case
     * expects, so a delegate of the wrong type fails with ClassCastException.
     */
    public final Provider delegate;

    public SingletonSwitchProvider(Provider delegate, int switchIndex) {
        this.switchIndex = switchIndex;
        this.delegate = delegate;
    }

    @Override
    public Object get() {

        switch (switchIndex) {
            case 0: {
                Application application = (Application) this.delegate.get();
                if (application == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return application;
            }
            case 1: {
                // The delegate must yield the Application here, which
                // FirebaseAnalytics.getInstance uses to return its instance.
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance((Application) this.delegate.get());
                if (analytics == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return analytics;
            }
            case 2:
                // No null check here: whatever the delegate yields, null included, is passed to a
                // new AnalyticsTracker.
                return new AnalyticsTracker(
                        (FirebaseAnalytics) this.delegate.get()
                );
            case 3: {
                RewardDetailsNavigator navigator = (RewardDetailsNavigator) this.delegate.get();
                if (navigator == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return navigator;
            }
            case 4:
                // The delegate's Map is passed as it is into a new ViewModelFactory on each call.
                return new ViewModelFactory(
                        (Map) this.delegate.get()
                );
            default:
                return new StatInfoViewModel(
                        (ConfigLoader) this.delegate.get()
                );
        }
    }

}
