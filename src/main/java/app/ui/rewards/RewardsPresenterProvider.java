/*
 * Builds RewardsPresenter instances for dependency injection from eight Providers, one per
 * constructor parameter. Each get call asks every provider for a value and passes the results
 * positionally to the constructor, so each call yields a new presenter.
 */
package app.ui.rewards;

import app.injection.ConnectivityReceiver;
import app.loader2.ChallengeLoader;
import app.loader2.ConfigLoader;
import app.loader2.IncentivesLoader;
import app.loader2.PointProgramLoader;
import app.loader2.SiteLoader;
import app.loader2.UserLoader;
import app.remote.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsPresenterProvider implements Factory {
    /**
     * Supplies the UserLoader that becomes sessionRepository, which loadRewards uses to read the
     * current user id.
     */
    public final Provider<UserLoader> sessionProvider;
    public final Provider<IncentivesLoader> incentiveRepositoryProvider;
    public final Provider<PointProgramLoader> pointProgramRepositoryProvider;
    public final Provider<ChallengeLoader> challengeRepositoryProvider;
    public final Provider<ConfigLoader> settingsProvider;
    public final Provider<SiteLoader> rewardRepositoryProvider;
    /**
     * Supplies the SessionManager that becomes the presenter's resultHelper.
     */
    public final Provider<SessionManager> featureProvider;
    /**
     * Supplies the ConnectivityReceiver that becomes featureFlags, whose connected field decides
     * whether loadRewards makes any request.
     */
    public final Provider<ConnectivityReceiver> featureFlagsProvider;

    public RewardsPresenterProvider(final Provider<UserLoader> sessionProvider,
                                    final Provider<IncentivesLoader> incentiveRepositoryProvider,
                                    final Provider<PointProgramLoader> pointProgramRepositoryProvider,
                                    final Provider<ChallengeLoader> challengeRepositoryProvider,
                                    final Provider<ConfigLoader> settingsProvider,
                                    final Provider<SiteLoader> rewardRepositoryProvider,
                                    final Provider<SessionManager> featureProvider,
                                    final Provider<ConnectivityReceiver> featureFlagsProvider) {
        this.sessionProvider = sessionProvider;
        this.incentiveRepositoryProvider = incentiveRepositoryProvider;
        this.pointProgramRepositoryProvider = pointProgramRepositoryProvider;
        this.challengeRepositoryProvider = challengeRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.rewardRepositoryProvider = rewardRepositoryProvider;
        this.featureProvider = featureProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    /**
     * Returns Object because the Factory type is implemented raw.
     */
    @Override
    public Object get() {
        // Argument order follows the RewardsPresenter constructor; every parameter has a distinct
        // type, so a misordered pair fails to compile.
        return new RewardsPresenter(sessionProvider.get(),
                incentiveRepositoryProvider.get(),
                pointProgramRepositoryProvider.get(),
                challengeRepositoryProvider.get(),
                settingsProvider.get(),
                rewardRepositoryProvider.get(),
                featureProvider.get(),
                featureFlagsProvider.get());
    }
}
