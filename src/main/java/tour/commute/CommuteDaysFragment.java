/*
 * Tour screen where the user picks the weekdays they commute, using seven toggle buttons.
 * onCreateView registers each toggle in a static map keyed by the weekday title read from string
 * resources. onActivityCreated gets the activity-scoped view model and selects the toggles for the
 * days stored on the user. submit collects the titles of the selected toggles, stores them on the
 * user, then starts the schedule update and hands its result to ResultDispatcher. Because the map
 * is static, every instance shares it, and each new view replaces the earlier entries under the
 * same titles.
 */
package tour.commute;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.callbacks.ResultDispatcher;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.ui.button.ToggleButton;

import app.databinding2.ToggleGroupBinding;

import app.connect.account.ViewClickDispatcher;

import app.loader2.UserLoader;

import logging.Logger;

import app.messages.NullMessages;

import app.profile.TourBaseFragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Tour screen in which the user sets the days that they commute.
 */
public final class CommuteDaysFragment extends TourBaseFragment {

    /* Toggle buttons keyed by the weekday title */
    public static final HashMap<String,ToggleButton> toggleButtons = new HashMap<>(7);
    public CommuteViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;
    public ToggleGroupBinding binding;

    /**
     * Flips the selected state of the first registered toggle whose view id matches. An id that
     * matches no toggle changes nothing.
     */
    public static void toggleById(int viewId) {
        Logger.d("Toggle '%d'", viewId);
        for (Map.Entry<String,ToggleButton> toggle : toggleButtons.entrySet()) {
            // The cast relies on ToggleButton being a View, which is where getId, isSelected and
            // setSelected come from.
            View toggleButton = (View) toggle.getValue();
            if (viewId == toggleButton.getId()) {
                // The state is flipped rather than set, so calling this twice with the same id
                // restores the original state.
                boolean isSelected = !toggleButton.isSelected();
                Logger.d("Set view '%d' selected: %s", toggleButton.getId(), isSelected);
                toggleButton.setSelected(isSelected);
                return;
            }
        }
    }

    @Override public final String getScreenName() {
        return "user/commute days";
    }

    @Override public final void submit() {
        hideKeyboard();
        showProgress(false);
        // HashMap iteration order decides the order of the saved days, so they are not in weekday
        // order.
        ArrayList<String> days = new ArrayList<>(7);
        for (Map.Entry<String,ToggleButton> toggle : toggleButtons.entrySet()) {
            if (toggle.getValue().isSelected()) {
                days.add(toggle.getKey());
            }
        }

        Logger.d("Save user commute days '%s'", days);
        UserLoader users = viewModel.userRepository;
        User user = users.loadUserFromStore();
        // With no stored user only an error is logged, but the schedule update below still starts.
        if (user == null) {
            Logger.e(NullMessages.userLabel);
        } else {
            user.setCommuteDays(days);
            users.saveUser(user);
        }
        // updateSchedule reads the user back from the store, so the days saved above are part of
        // the request.
        viewModel.updateSchedule().observe(this, new ResultDispatcher(17, this));
    }

    @Override public final void onUserSaved(User user) {
        viewModel.saveUser(user);
    }

    @Override public final void showProgress(boolean show) {
        binding.setChecked(show);
    }

    /**
     * The key is the localized title, which is the same string saved in submit and looked up in
     * onActivityCreated. Registering a title again replaces the earlier button.
     */
    public final void registerToggle(ToggleButton toggleButton, int stringResId) {
        String toggleTitle = getString(stringResId);
        toggleButtons.put(toggleTitle, toggleButton);
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(CommuteViewModel.class);
        // Requires a stored user. Each stored day must be a registered title, or toggleButtons.get
        // returns null and getId throws.
        for (String day : viewModel.userRepository.loadUserFromStore().getCommuteDays()) {
            int toggleId = toggleButtons.get(day).getId();
            Logger.d("Select '%s'", toggleId);
            // Because toggleById flips the state, a day listed twice in the stored days ends up
            // unselected.
            CommuteDaysFragment.toggleById(toggleId);
        }
    }

    @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // hasNextButton chooses between the "next" menu and the "save" menu.
        int toolbarMenuRes = (hasNextButton) ? R.menu.tour_fragment_next : R.menu.tour_fragment_save;
        inflater.inflate(toolbarMenuRes, menu);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_fragment_commute_days, container,
                false, null);
        // The binding field names do not follow weekday order, and this mapping is the one that
        // counts: for example, firstToggle is Friday and secondToggle is Monday.
        registerToggle(binding.secondToggle, R.string.weekday_monday);
        registerToggle(binding.sixthToggle, R.string.weekday_tuesday);
        registerToggle(binding.seventhToggle, R.string.weekday_wednesday);
        registerToggle(binding.fifthToggle, R.string.weekday_thursday);
        registerToggle(binding.firstToggle, R.string.weekday_friday);
        registerToggle(binding.thirdToggle, R.string.weekday_saturday);
        registerToggle(binding.fourthToggle, R.string.weekday_sunday);
        // Called with true here, while submit calls it with false.
        showProgress(true);
        binding.setHandler(new ViewClickDispatcher(this, 10));
        return binding.getRoot();
    }
}
