/*
 * Acts as both a LiveData observer and an RxJava consumer, holding one target and a kind code.
 * onChanged switches on kind and casts the target to that kind's fragment or dialog, so a kind
 * paired with the wrong target fails with a ClassCastException. accept ignores kind and always
 * treats the target as a TrackingLogsMapFragment receiving a list. In the observer branches, a
 * Resource status of 0 takes the success path and 1 takes the error path.
 */
package app.connect.account;

import android.view.View;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.Challenge;
import com.melraria.astro.infra.model.reward.ChallengeLeaderboards;
import com.melraria.astro.infra.model.reward.PointProgram;
import com.melraria.astro.ui.connect.site.ConnectChooseSiteFragment;
import com.melraria.astro.ui.main.rewards.detail.challenge.LeaderboardFragment;
import com.melraria.astro.ui.main.rewards.detail.challenge.MainChallengeDetailsFragment;

import app.loader2.ChallengeLoader;
import app.navigation.Navigator;
import app.profile2.ProfileStatsFragment;
import app.remote.Resource;
import app.ui.rewards.RewardsPresenter;
import util.AppInjector;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.Observer;
import logging.Logger;
import rewards.PointProgramRedeemDialog;
import tour.commute.CommuteModeFragment;
import tour.commute.CommuteTimesFragment;
import settings.TrackingLogsMapFragment;

import java.util.List;

// Routes an observed result to the screen selected by kind.
public final class ResultHandler implements Observer, Consumer {
    /**
     * Selects the branch in onChanged: 0 is sign-in, 1 the site chooser, 2 profile stats, 3
     * challenge details, 4 the redeem dialog and 6 commute mode; any other value, 5 included, goes
     * to commute times.
     */
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    public ResultHandler(View.OnCreateContextMenuListener target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object rawResult) {
        TrackingLogsMapFragment fragment = (TrackingLogsMapFragment) target;
        List list = (List) rawResult;
        // The message uses the list size before the list is kept, so 12 items show "12 Commutes
        // generated!".
        fragment.showMessage(list.size() + " Commutes generated!");
        fragment.commutes = list;
    }

    @Override
    public final void onChanged(Object rawResult) {
        switch (this.kind) {
            case 0: {
                ConnectAccountFragment fragment = (ConnectAccountFragment) target;
                Resource resource = (Resource) rawResult;
                // The state model is set before the null check, so the layout also receives a null
                // resource.
                fragment.binding.setStateModel(resource);
                if (resource != null) {
                    int status = resource.status;
                    // Statuses other than 0 and 1 only update the bound state.
                    if (status != 0) {
                        if (status == 1) {
                            fragment.showError(resource);
                        }
                    } else {
                        Navigator navigator = fragment.connectController;
                        Logger.info("Show PIN sent");
                        SentPinFragment sentPinFragment = new SentPinFragment();
                        AppInjector.showFragment(navigator.fragmentManager, sentPinFragment, true, null);
                    }
                }
                break;
            }

            case 1: {
                ConnectChooseSiteFragment.updateSites((ConnectChooseSiteFragment) target, (Resource) rawResult);
                break;
            }

            case 2: {
                ProfileStatsFragment fragment = (ProfileStatsFragment) target;
                Resource resource = (Resource) rawResult;
                // The refresh spinner keeps running while the resource is loading and stops in any
                // other state.
                if (!resource.isLoading()) {
                    fragment.binding.refreshLayout.setRefreshing(false);
                }
                int status = resource.status;
                if (status != 0) {
                    if (status == 1) {
                        Logger.debug("Refresh triplog stats failed: '%s'",
                                AppInjector.messageOrDefault(fragment.getString(R.string.error_no_stats), resource.getErrorMessage()));
                    }
                } else {
                    Logger.debug("Refresh triplog stats success");
                    // On success, the tabs are rebuilt for the period that is already selected.
                    fragment.updatePeriodTabs(fragment.period);
                }
                break;
            }

            case 3: {
                MainChallengeDetailsFragment fragment = (MainChallengeDetailsFragment) target;
                Resource resource = (Resource) rawResult;
                if (resource != null) {
                    Challenge challenge = (Challenge) resource.data;
                    // A loaded challenge is bound and cached in the challenge store under its
                    // uuid; a null one skips both, yet the stats and leaderboard steps below still
                    // run.
                    if (challenge != null) {
                        fragment.binding.setChallenge(challenge);
                        ChallengeLoader challengeLoader = fragment.rewardsPresenter.challengeRepository;
                        String uuid = challenge.getUuid();
                        challengeLoader.store.putObject(challenge, uuid);
                    }
                    fragment.showStats(fragment.statsType);
                    LeaderboardFragment leaderboardFragment = (LeaderboardFragment) fragment.getChildFragmentManager()
                            .findFragmentById(R.id.leaderboard);
                    // The leaderboard always receives the challenge, even a null one, but redraws
                    // only when it is attached to an activity and the challenge is not null.
                    leaderboardFragment.challenge = challenge;
                    leaderboardFragment.highlightUser = true;
                    if (leaderboardFragment.getActivity() != null && challenge != null) {
                        leaderboardFragment.updateLeaderboardState();
                        leaderboardFragment.showLeaderboard(leaderboardFragment.selectedType);
                    }
                    View view = leaderboardFragment.getView();
                    if (view != null && challenge != null) {
                        ChallengeLeaderboards leaderboards = challenge.getLeaderboards();
                        // INVISIBLE rather than GONE keeps the leaderboard's space in the layout
                        // when it has no entries.
                        view.setVisibility(leaderboards == null || leaderboards.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
                break;
            }

            case 4: {
                PointProgramRedeemDialog dialog = (PointProgramRedeemDialog) target;
                Resource resource = (Resource) rawResult;
                if (resource == null) {
                    Logger.error("Resource is null");
                } else {
                    dialog.binding.setValidator(resource);
                    int status = resource.status;
                    if (status != 0) {
                        // Status 1 logs the error and leaves the dialog open; status 2 only logs.
                        if (status != 1) {
                            if (status == 2) {
                                Logger.debug("Buy inventory...");
                            }
                        } else {
                            Logger.error(resource.getErrorMessage());
                        }
                    } else {
                        Logger.debug("Refresh succeeded");
                        // The points are read from the binding before the search, so they can be
                        // written into the matching program.
                        float points = dialog.binding.progress;
                        RewardsPresenter presenter = dialog.store;
                        List<PointProgram> list = presenter.getPointPrograms();
                        if (list != null) {
                            PointProgram program = null;
                            int index = 0;
                            String programId;
                            // Linear search by uuid: with programs A, B, C and inventoryUuid equal
                            // to B's uuid, index stops at 1; with no match, index reaches the size
                            // and program is reset to null.
                            while (true) {
                                int size = list.size();
                                programId = dialog.inventoryUuid;
                                if (index >= size) {
                                    // No program in the list has this id
                                    program = null;
                                    break;
                                }
                                program = list.get(index);
                                if (program.getUuid().equals(programId)) {
                                    break;
                                }
                                index++;
                            }
                            if (program == null) {
                                Logger.error("Point program with id %s not found!", programId);
                            } else {
                                program.setUserPoints(points);
                                // The updated program is put back at the index where it was found,
                                // and the whole list is saved through the presenter.
                                list.set(index, program);
                                presenter.savePointPrograms(list);
                            }
                        }
                        // On success, the dialog stops listening to its input field before it is
                        // dismissed; this happens whether or not the list existed or the program
                        // was found.
                        dialog.binding.inputField.removeTextChangedListener(dialog);
                        dialog.dismiss();
                    }
                }
                break;
            }

            case 6: {
                ((CommuteModeFragment) target).onUserUpdated((Resource) rawResult);
                break;
            }

            default: {
                ((CommuteTimesFragment) target).onUserUpdated((Resource) rawResult);
                break;
            }
        }
    }
}
