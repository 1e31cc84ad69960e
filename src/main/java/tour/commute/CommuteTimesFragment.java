/*
 * Tour screen where the user sets the time of the commute to work and the time of the commute
 * home, using two dropdown buttons. onActivityCreated loads the stored commute times through the
 * activity-scoped view model and posts CommuteTask. updateVisibility sets a button label only for
 * a time inside a range. submit maps each label back to its CommuteTime by display name, stores
 * the time on the user, then sends the schedule update and hands its result to ResultHandler. The
 * secondary button holds the time to work and the primary button holds the time home.
 */
package tour.commute;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.adapter.Time;
import com.melraria.astro.infra.model.commute.CommuteTime;

import app.databinding2.ButtonsBinding;

import app.connect.account.ResultHandler;
import app.connect.account.ViewClickDispatcher;

import app.popup.CommutePopup;

import app.loader2.UserLoader;

import logging.Logger;

import app.messages.NullMessages;

import app.profile.TourBaseFragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.commute.ui.CommuteTask;

import java.util.List;

/**
 * Tour screen in which the user sets their commute times.
 */
public final class CommuteTimesFragment extends TourBaseFragment {

    public CommuteViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned in onActivityCreated. saveCommuteTime iterates it, so it must be set before submit
     * runs.
     */
    public List<CommuteTime>commuteTimes;
    public ButtonsBinding binding;
    public static final int defaultValue = 0;
    /**
     * onStop dismisses this without a null check, so it must be assigned before the fragment
     * stops.
     */
    public CommutePopup dialog;

    @Override public final String getScreenName() {
        return "user/commute times";
    }

    @Override public final void submit() {
        hideKeyboard();
        showProgress(false);
        String primaryLabel = binding.primaryLabel;
        String secondaryLabel = binding.secondaryLabel;
        // The primary label saves the time home and the secondary label saves the time to work,
        // matching updateVisibility.
        saveCommuteTime(primaryLabel, false);
        saveCommuteTime(secondaryLabel, true);
        // Runs after both saves, because updateSchedule reloads the user from the store to build
        // its request.
        viewModel.updateSchedule().observe(this, new ResultHandler(this, 7));
    }

    @Override public final void onUserSaved(User user) {
        viewModel.saveUser(user);
    }

    @Override public final void showProgress(boolean show) {
        binding.setButtonsEnabled(show);
    }

    /**
     * Scans every commute time and stores the time of each one whose display name equals label. No
     * match saves nothing, duplicate names save more than once so the last match wins, and a null
     * label throws at equals.
     */
    public final void saveCommuteTime(String label, boolean isGoingToWork) {
        for (CommuteTime commuteTime : commuteTimes) {
            String title = commuteTime.getDisplayName();
            if (label.equals(title)) {
                Time time = commuteTime.getValue();
                // The user is loaded and saved separately for each matching entry.
                UserLoader users = viewModel.userRepository;
                if (isGoingToWork) {
                    Logger.d("Save user commute time to work '%s'", time);
                    User user = users.loadUserFromStore();
                    if (user == null) {
                        Logger.e(NullMessages.userLabel);
                    } else {
                        user.setCommuteTimeToWork(time);
                        users.saveUser(user);
                    }
                } else {
                    Logger.d("Save user commute time to home '%s'", time);
                    User user = users.loadUserFromStore();
                    if (user == null) {
                        Logger.e(NullMessages.userLabel);
                    } else {
                        user.setCommuteTimeToHome(time);
                        users.saveUser(user);
                    }
                }
            }
        }
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CommuteViewModel.class);
        commuteTimes = viewModel.resultLiveData.getStoredCommuteTimes();
        binding.secondaryButton.post(new CommuteTask(this, 3));
    }

    @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This screen uses the "done" menu where the other screens use "next".
        int toolbarMenuRes = (hasNextButton) ? R.menu.tour_fragment_done : R.menu.tour_fragment_save;
        inflater.inflate(toolbarMenuRes, menu);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_fragment_commute_times, container,
                false, null);
        showProgress(true);
        binding.secondaryButton.setEndIcon(R.drawable.icv_dropdown);
        binding.primaryButton.setEndIcon(R.drawable.icv_dropdown);
        binding.setButtonModel(new ViewClickDispatcher(this, 12));
        return binding.getRoot();
    }

    @Override public final void onStop() {
        dialog.dismiss();
        super.onStop();
    }

    /**
     * Sets the label when the time lies between minimum and maximum.
     *
     * @param time          time to check, may be null
     * @param minimum       start of the allowed range
     * @param maximum       end of the allowed range
     * @param label         label to show
     * @param isGoingToWork whether the label is for the commute to work
     */
    public final void updateVisibility(Time time, Time minimum, Time maximum, String label,
                                       boolean isGoingToWork) {
        // && binds tighter than ||, so the test is: time not null, and time equals minimum, or
        // lies strictly between minimum and maximum, or equals maximum. For example, with minimum
        // 07:00 and maximum 09:00, the times 07:00, 08:00 and 09:00 pass, and 09:30 fails.
        boolean isValid = (time != null
                && (minimum.equals(time) || minimum.before(time)
                && time.before(maximum) || time.equals(maximum)));
        // A null or out-of-range time leaves the current label unchanged.
        if (!isValid) {
            return;
        }
        // The commute to work goes to the secondary label, which submit saves as the time to work.
        if (isGoingToWork) {
            binding.setSecondaryLabel(label);
        } else {
            binding.setPrimaryLabel(label);
        }
    }
}
