/*
 * Screen for entering a commute by hand. The user picks a date, a mode and a time slot, and either
 * home and work addresses or a typed distance; saving is enabled only once every input the chosen
 * mode needs is present. onActivityCreated loads the visible modes and stored time slots, finishes
 * the activity with result 0 if either list is empty, and otherwise posts popup setup onto the
 * buttons. Each input path (onDateSet, onModeSelected, onTimeSelected, the text watcher and
 * onResume) stores its value in a field and then calls updateSaveState, which recomputes the save
 * flag from all of those fields together.
 */
package app.commute.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.connect.account.TaskRunner;
import app.connect.account.ViewClickDispatcher;
import util.AppInjector;
import app.commutes.listeners.StatFactory;
import app.databinding2.ProfileBindingBase;
import logging.Logger;
import app.messages.EmptyMessages;
import app.messages.NullMessages;
import app.popup.CommutePopup;
import app.ui.BaseFragment;
import app.ui.profile.HomeWorkAddressViewModel;
import app.ui.profile.UserProfileViewModel;
import app.util.CommuteHelper;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.adapter.Time;
import com.melraria.astro.infra.model.commute.CommuteMode;
import com.melraria.astro.infra.model.commute.CommuteTime;
import com.melraria.astro.infra.model.location.GeoJson;
import com.melraria.astro.ui.main.commutes.detail.MainCommuteDetailsActivity;
import com.melraria.astro.ui.shared.SharedSearchAddressFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own date picker listener, so picked dates arrive in onDateSet.
 */
public final class AddCommuteFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    public static final int CLASS_INIT = 0;

    public ProfileBindingBase binding;
    public DatePickerDialog datePickerDialog;
    public Calendar selectedDate;
    /**
     * Defaults to true, so before any mode is picked updateSaveState requires both addresses; it
     * is overwritten from the selected mode's hasLocations.
     */
    public boolean usesLocations = true;
    /**
     * True only when the selected mode has no locations but has a distance; the typed distance
     * must then be positive, and AddressTextWatcher re-checks the save state on each edit.
     */
    public boolean usesDistance;
    public CommuteMode selectedMode;
    /**
     * Set only by onTimeSelected after a successful lookup; CommuteTask reads it to choose which
     * slot to preselect.
     */
    public Time selectedTime;

    // Popups
    public CommutePopup modePopup;
    public CommutePopup timePopup;

    // Data
    public ArrayList modes;
    /**
     * Stored time slots; the list is non-empty once onActivityCreated passes its checks, which
     * CommuteTask relies on when it reads the first entry.
     */
    public List<CommuteTime> times;

    // Model
    public HomeWorkAddressViewModel addressViewModel;
    public StatFactory addCommuteViewModel;
    public UserProfileViewModel commuteTimesViewModel;

    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // Set the view models
        addCommuteViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(StatFactory.class);
        commuteTimesViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(UserProfileViewModel.class);

        // The address view model is scoped to the activity
        addressViewModel = ViewModelProviders.of(this.getActivity(), this.viewModelFactory).get(HomeWorkAddressViewModel.class);

        // Load the modes and times (required)
        this.modes = addCommuteViewModel.distanceRepository.getVisibleCommuteModes();
        // An empty mode or time list ends the screen with result 0 before any popup task is
        // posted; the time popup task reads times.get(0), so these checks must come first.
        if (AppInjector.isNullOrEmpty(this.modes)) {
            Logger.w(EmptyMessages.commuteModesLabel);
            finishWithResult(0);
            return;
        }

        this.times = commuteTimesViewModel.imageStore.getStoredCommuteTimes();
        if (AppInjector.isNullOrEmpty(this.times)) {
            Logger.w(EmptyMessages.commuteTimesLabel);
            finishWithResult(0);
            return;
        }

        // Setup the popups
        this.binding.cancelButton.post(new TaskRunner(2, this));
        this.binding.clearButton.post(new CommuteTask(this, 0));

        // Initialize the save state
        updateSaveState();

        // Show units
        Config.UnitSystem units = addCommuteViewModel.totalsRepository.getStoredConfig();
        // The unit label needs a context and is skipped while the fragment is detached.
        if (this.getContext() != null) {
            binding.setPhone(this.getString(R.string.distance_formatted, units.getDistanceUnitShort(this.getContext())));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (ProfileBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.main_fragment_commute_add, viewGroup, false, null);
        this.binding.setHandler(new ViewClickDispatcher(this, 3));

        // Set the icons
        this.binding.editButton.setEndIcon(R.drawable.icv_dropdown);
        this.binding.saveButton.setEndIcon(R.drawable.icv_marker);
        this.binding.backButton.setEndIcon(R.drawable.icv_marker);
        this.binding.cancelButton.setEndIcon(R.drawable.icv_dropdown);
        this.binding.clearButton.setEndIcon(R.drawable.icv_dropdown);

        // Setup the text watcher
        this.binding.inputField.addTextChangedListener(new AddressTextWatcher(this));

        return this.binding.getRoot();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        Calendar instance = Calendar.getInstance();
        // Calendar.set takes the same zero-based month the picker reports; hour and minute keep
        // the current time because the instance starts from now.
        instance.set(i, i2, i3);
        this.selectedDate = instance;
        updateDateLabel();
        updateSaveState();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Update the date
        updateDateLabel();

        // Update the home and work labels
        String home = HomeWorkAddressViewModel.toDisplayAddress(addressViewModel.homeAddress);
        String work = HomeWorkAddressViewModel.toDisplayAddress(addressViewModel.workAddress);
        String defValue = getString(R.string.search_address).toUpperCase();
        binding.setAddress(TextUtils.isEmpty(home) ? defValue : home);
        binding.setAvatarUrl(TextUtils.isEmpty(work) ? defValue : work);
        updateSaveState();
    }

    @Override
    public String getScreenName() {
        return "add manual trip";
    }

    @Override
    public void onStop() {
        // The picker dialog is only hidden, while the popups are dismissed; each is null-checked
        // because the popups are assigned by posted tasks and may not exist yet.
        if (datePickerDialog != null) {
            datePickerDialog.hide();
        }

        if (modePopup != null) {
            Logger.d("Dismiss popup");
            modePopup.dismiss();
        }

        if (timePopup != null) {
            Logger.d("Dismiss popup");
            timePopup.dismiss();
        }

        super.onStop();
    }

    /**
     * Sets the given result code on the host activity and finishes it; when the fragment is
     * detached it only logs.
     */
    public void finishWithResult(int i) {
        Logger.d("Finish activity");
        Activity activity = getActivity();
        if (activity == null) {
            Logger.w(NullMessages.activityLabel);
            return;
        }

        activity.setResult(i);
        activity.finish();
    }

    /**
     * Assumes the host is MainCommuteDetailsActivity. The toolbar title is address_to for
     * SearchType.To and address_from for every other type, and then the activity's navigator opens
     * the search screen.
     */
    public void showSearchAddress(SharedSearchAddressFragment.SearchType searchType) {
        Logger.d("Show search address fragment of type: %s", searchType);
        MainCommuteDetailsActivity activity = (MainCommuteDetailsActivity) super.getActivity();
        activity.setupToolbar(activity.getString(searchType.equals(SharedSearchAddressFragment.SearchType.To) ? R.string.address_to : R.string.address_from));
        activity.navigator.showAddressSearch(searchType);
    }

    /**
     * Example: a mode with hasLocations false and hasDistance true sets usesLocations false and
     * usesDistance true, so the addresses are ignored. An input of "12.5" then passes, while "0"
     * or a null parse result disables saving.
     */
    public void updateSaveState() {
        GeoJson geoJson = addressViewModel.homeAddress;
        GeoJson geoJson2 = addressViewModel.workAddress;
        // Base requirement: a date, a mode with a non-empty value, and a time.
        boolean z = selectedDate != null && selectedMode != null && !TextUtils.isEmpty(selectedMode.getValue()) && selectedTime != null;
        if (selectedMode != null) {
            // The assignment sits inside the expression: usesLocations takes hasLocations, and
            // usesDistance is true only when that is false and hasDistance is true. With no mode
            // selected, both flags keep their previous values.
            usesDistance = !(usesLocations = this.selectedMode.hasLocations()) && this.selectedMode.hasDistance();
            binding.setSaving(usesLocations);
            binding.setVerified(usesDistance);
        }

        // Both addresses are required when the mode uses locations
        if (usesLocations) {
            z &= geoJson != null && geoJson2 != null;
        }

        if (usesDistance) {
            Double parseDoubleOrNull = AppInjector.parseDouble(binding.inputField.getText().toString());
            z &= parseDoubleOrNull != null && parseDoubleOrNull.doubleValue() > 0;
        }

        binding.setEditing(z);
    }

    /**
     * An empty label shows the upper-cased placeholder and leaves selectedMode unchanged. A label
     * that matches no mode in modes is logged and also keeps the previous selection.
     */
    public void onModeSelected(String str) {
        if (TextUtils.isEmpty(str)) {
            binding.setFirstName(getString(R.string.select_mode).toUpperCase());
            return;
        }

        CommuteMode mode = CommuteHelper.findModeByLabel(str, modes);
        if (mode == null) {
            Logger.w("Commute mode value is null");
            return;
        }

        selectedMode = mode;
        binding.setFirstName(str);
        updateSaveState();
    }

    /**
     * Stores the value of the first slot whose display name equals str. CommuteTask passes null
     * here when no slot matches the preselected time, which shows the placeholder.
     */
    public void onTimeSelected(String str) {
        if (TextUtils.isEmpty(str)) {
            binding.setLastName(getString(R.string.select_time).toUpperCase());
            return;
        }

        Time time = null;
        Iterator it = times.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }

            CommuteTime commuteTime = (CommuteTime) it.next();
            if (str.equals(commuteTime.getDisplayName())) {
                time = commuteTime.getValue();
                break;
            }
        }

        if (time == null) {
            Logger.w("Commute time value is null");
            return;
        }

        selectedTime = time;
        binding.setLastName(str);
        updateSaveState();
    }

    /**
     * Defaults selectedDate to today when none was picked, which also satisfies the date
     * requirement in updateSaveState; with no context it returns without setting the date.
     */
    public void updateDateLabel() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (this.selectedDate == null) {
            this.selectedDate = Calendar.getInstance();
        }
        // Fields 5 and 1 are Calendar.DAY_OF_MONTH and Calendar.YEAR. The middle value comes from
        // AppInjector.formatCalendarField, and Locale.US fixes the number formatting.
        binding.setEmail(String.format(Locale.US, context.getString(R.string.format_day_of_year), this.selectedDate.get(5), AppInjector.formatCalendarField(2, 2, this.selectedDate), this.selectedDate.get(1)));
    }
}
