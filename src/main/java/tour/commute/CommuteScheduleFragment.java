/*
 * Tour screen where the user says whether their commute schedule is regular or irregular. Both
 * click handlers on the binding are built with this fragment. saveRegularity stores the flag on
 * the user and starts the schedule update through the activity-scoped view model.
 * RegularityUpdateCallback then reports the result and navigates back. submit does nothing on this
 * screen, and onCreate sets hasNextButton.
 */
package tour.commute;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.User;

import app.databinding2.CardBinding2;

import app.connect.account.ClickHandler;
import app.connect.account.ViewClickDispatcher;

import app.loader2.UserLoader;

import logging.Logger;

import app.messages.NullMessages;

import app.profile.TourBaseFragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

/**
 * Tour screen in which the user sets the regularity of their schedule.
 */
public final class CommuteScheduleFragment extends TourBaseFragment {

    public CommuteViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;
    public static final int defaultValue = 0;
    public CardBinding2 binding;

    @Override public final String getScreenName() {
        return "user/commute schedule";
    }

    /**
     * Empty body, so submitting this screen sends nothing. Changes are saved only through
     * saveRegularity.
     */
    @Override public final void submit() {
    }

    @Override public final void onUserSaved(User user) {
        viewModel.saveUser(user);
    }

    @Override public final void showProgress(boolean show) {
        binding.setFlag(show);
    }

    /**
     * The user is saved before updateSchedule runs, because updateSchedule reloads the user from
     * the store to build its request.
     */
    public final void saveRegularity(boolean isIrregular) {
        // RegularityUpdateCallback calls showProgress(true) again on success or error.
        showProgress(false);
        Logger.d("Save user commute regularity %b", isIrregular);
        UserLoader users = viewModel.userRepository;
        User user = users.loadUserFromStore();
        if (user == null) {
            // With no stored user only an error is logged, and the schedule update below still
            // starts.
            Logger.e(NullMessages.userLabel);
        } else {
            user.setCommuteIsIrregular(isIrregular);
            users.saveUser(user);
        }
        // The callback keeps isIrregular so it can choose which binding action receives each
        // result.
        RegularityUpdateCallback onUpdated = new RegularityUpdateCallback(this, isIrregular);
        viewModel.updateSchedule().observe(this, onUpdated);
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CommuteViewModel.class);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so the value is in place before the view and the options menu are
        // created.
        hasNextButton = true;
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_fragment_commute_schedule,
                container, false, null);
        showProgress(true);
        binding.setSecondaryItem(new ClickHandler(this, 11));
        binding.setItem(new ViewClickDispatcher(this, 11));
        return binding.getRoot();
    }
}
