/*
 * Holds the rewards screen's loaders as a ViewModel and starts network loads that report through a
 * MediatorLiveData of Resource values. loadRewards returns that LiveData; for the reward program
 * type it chains incentives then point programs via RewardsLoadCallback, which calls back into
 * loadPointPrograms and into the save and get methods that keep both lists in the loaders' stores.
 * Other program types load challenges and hand the result to ChallengeResultHandler.
 */
package app.ui.rewards;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.injection.ConnectivityReceiver;
import app.loader2.ChallengeLoader;
import app.loader2.ChallengeResultHandler;
import app.loader2.ConfigLoader;
import app.loader2.IncentivesLoader;
import app.loader2.PointProgramLoader;
import app.loader2.SiteLoader;
import app.loader2.UserLoader;
import logging.Logger;
import app.remote.Resource;
import app.remote.SessionManager;

import com.melraria.astro.infra.model.RewardUITicket;
import com.melraria.astro.infra.model.reward.Incentive;
import com.melraria.astro.infra.model.reward.PointProgram;
import com.melraria.astro.ui.main.rewards.MainRewardsFragment;

import java.util.List;

public final class RewardsPresenter extends ViewModel {
    public final UserLoader sessionRepository;
    public final IncentivesLoader incentiveRepository;
    public final PointProgramLoader pointProgramRepository;
    public final ChallengeLoader challengeRepository;
    public final ConfigLoader settingsRepository;
    public final SiteLoader rewardRepository;
    public final SessionManager resultHelper;
    public final ConnectivityReceiver featureFlags;

    public RewardsPresenter(final UserLoader sessionRepository,
                            final IncentivesLoader incentiveRepository,
                            final PointProgramLoader pointProgramRepository,
                            final ChallengeLoader challengeRepository,
                            final ConfigLoader settingsRepository,
                            final SiteLoader rewardRepository,
                            final SessionManager resultHelper,
                            final ConnectivityReceiver featureFlags) {
        this.sessionRepository = sessionRepository;
        this.incentiveRepository = incentiveRepository;
        this.pointProgramRepository = pointProgramRepository;
        this.challengeRepository = challengeRepository;
        this.settingsRepository = settingsRepository;
        this.rewardRepository = rewardRepository;
        this.resultHelper = resultHelper;
        this.featureFlags = featureFlags;
    }

    /**
     * Reads incentives from the local store.
     * @return List<Incentive>
     */
    public final List<Incentive> getIncentives() {
        Logger.log("Get incentives from store");
        // This store key must match the one in saveIncentives, or reads will not see the saved
        // list.
        return incentiveRepository.store.getList("DataStore.incentives", Incentive.class);
    }

    public final List<PointProgram> getPointPrograms() {
        Logger.log("Get point programs from store");
        // Same key as savePointPrograms; RewardsLoadCallback reads this back when building the
        // ticket list.
        return pointProgramRepository.store.getList("DataStore.pointPrograms", PointProgram.class);
    }

    public final void saveIncentives(List<Incentive> incentiveList) {
        Logger.log("Save incentives '%s'", incentiveList);
        Logger.log("Save incentives: %s", incentiveList);
        incentiveRepository.store.putList("DataStore.incentives", incentiveList);
    }

    public final void savePointPrograms(List<PointProgram> pointProgramList) {
        Logger.log("Save point programs '%s'", pointProgramList);
        Logger.log("Save point programs: %s", pointProgramList);
        pointProgramRepository.store.putList("DataStore.pointPrograms", pointProgramList);
    }

    /**
     * Returns a new MediatorLiveData on each call; observers get loading, then success or error,
     * or idle when offline.
     */
    public final MediatorLiveData loadRewards(final Context context, final MainRewardsFragment.ProgramType programType, final boolean groupByStatus) {
        Logger.log("Refresh inceptions and point programs from network");
        final MediatorLiveData<Resource<List<RewardUITicket>>> liveData = new MediatorLiveData<>();

        // When offline no request is made and the result is idle, not an error.
        if (!featureFlags.connected) {
            liveData.setValue(Resource.idle());
            return liveData;
        }

        // The stored user's uuid keys the incentives or challenges request and, later, the point
        // programs request.
        String userId = sessionRepository.loadUserFromStore().getUuid();
        MutableLiveData source;

        if (programType == MainRewardsFragment.ProgramType.Reward) { // Load Incentives
            // First, load incentives
            Logger.log("Get incentives");
            // Save userId and send request
            incentiveRepository.key = userId;
            source = incentiveRepository.load();
            // Loading is set before the source is attached, so observers see it first;
            // loadPointPrograms does not set it again.
            liveData.setValue(Resource.loading(null));
            liveData.addSource(source, new RewardsLoadCallback(this, liveData, context, source, userId, groupByStatus, 0));

        } else { // Load challenges
            Logger.log("Get challenges");
            challengeRepository.challengeId = userId;
            source = challengeRepository.load();
            liveData.setValue(Resource.loading(null));
            // Challenge results go to ChallengeResultHandler with type 2 instead of the incentives
            // chain.
            liveData.addSource(source, new ChallengeResultHandler(this, liveData, source, context, 2));
        }

        return liveData;
    }

    /**
     * Second step of the reward chain, called from the incentives callback; exception is the
     * incentives error or null and rides along as the new callback's argument.
     */
    public final void loadPointPrograms(final Context context, String userId, final MediatorLiveData<Resource<List<RewardUITicket>>> liveData, final boolean groupByStatus, final Throwable exception) {
        // Then, load point programs
        Logger.log("Get point programs");
        pointProgramRepository.key = userId;
        final MutableLiveData source = pointProgramRepository.load();
        liveData.addSource(source, new RewardsLoadCallback(this, liveData, context, source, exception, groupByStatus, 1));
    }
}
