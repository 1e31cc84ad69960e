/*
 * Shows one commute passed in the fragment arguments and lets the user confirm it, delete it or
 * change its mode. onCreate requires the commute argument, and onCreateView inflates the layout
 * and registers listeners on two view stubs; when a stub inflates, its listener binds the
 * confirmed or confirmable tile and calls bindCommuteDetails. onActivityCreated fetches the view
 * models and visible modes. It then shows the savings stats at once for an unconfirmed commute, or
 * first reloads a confirmed one, whose result CommuteResultListener binds. handleClick, reached
 * through CommuteDetailClickListener, maps button ids to the confirm, delete and mode-popup
 * actions.
 */
package app.commute.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.callbacks.ResultDispatcher;
import app.ui.callbacks.FragmentClickListener;
import util.AppInjector;
import app.databinding2.CommuteBinding;
import app.databinding2.NumericFieldBinding;
import app.databinding2.StatsSummaryBinding;
import app.commutes.listeners.StatFactory;
import app.loader2.CommuteRepository;
import logging.Logger;
import app.messages.EmptyMessages;
import app.onboarding.DialogActionListener;
import app.popup.CommutePopup;
import app.ui.BaseFragment;
import app.ui.profile.StatInfoViewModel;
import app.util.CommuteHelper;
import app.util.DialogUtils;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteMode;
import com.melraria.astro.infra.model.commute.CommuteTime;
import com.melraria.astro.infra.model.stat.StatsGroup;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class CommuteDetailFragment extends BaseFragment {
    public static final int DEFAULT_RESULT = 0;

    public StatFactory commuteViewModel;
    public StatInfoViewModel commuteDetailsViewModel;
    public StatsSummaryBinding binding;
    /**
     * Assigned by ConfirmableDetailsInflateListener and null until then; updateModeDetails checks
     * for null before using it.
     */
    public NumericFieldBinding confirmableBinding;
    /**
     * Assigned by ConfirmedDetailsInflateListener when the leftTile stub inflates.
     */
    public CommuteBinding confirmedBinding;
    /**
     * Set from the arguments in onCreate and replaced by the reloaded copy when a confirmed
     * commute is fetched.
     */
    public Commute commute;
    public List<CommuteMode> modes;
    /**
     * Built by a CommuteTask posted once the confirmable tile inflates; handleClick shows it and
     * onStop dismisses it.
     */
    public CommutePopup modePopup;

    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Static dispatcher keyed on the clicked view's id; ids other than the three handled here do
     * nothing.
     */
    public static void handleClick(CommuteDetailFragment commuteDetailFragment, View view) {
        switch (view.getId()) {
            case R.id.progressButton:
                Logger.d("On confirm commute click", new Object[0]);

                // Confirming sends a one-element batch holding this commute for the stored user's
                // uuid and observes the result with this fragment as lifecycle owner. The
                // analytics label depends on whether the commute was pending.
                StatFactory statsFactory = commuteDetailFragment.commuteViewModel;
                Commute commute = commuteDetailFragment.commute;
                String uuid = statsFactory.settings.loadUserFromStore().getUuid();
                Logger.d("Confirm commute \'%s\' for user \'%s\'", commute.getUuid(), uuid);

                CommuteRepository commuteBatch = statsFactory.unitsRepository;
                commuteBatch.submitCommuteBatch(uuid, Collections.singletonList(commute)).observe(commuteDetailFragment, new ResultDispatcher(8, commuteDetailFragment));

                String str = commuteDetailFragment.commute.isPending() ? "single confirm pending" : "single confirm predicted";
                commuteDetailFragment.session.trackEvent("commutes", str);
                return;
            case R.id.progressButtonDestructive:
                Logger.d("Delete commute clicked", new Object[0]);
                // Deleting goes through a confirmation dialog whose delete button is handled by a
                // DialogActionListener for this fragment.
                DialogUtils.showThreeButtonDialog(commuteDetailFragment.getContext(), R.string.delete_trip, R.string.question_delete_trip, true, R.string.cancel, null, 0, null, R.string.delete, new DialogActionListener(1, commuteDetailFragment));
                return;
            case R.id.buttonSelectMode:
                Logger.d("Show commute mode popup", new Object[0]);
                commuteDetailFragment.modePopup.show();
                return;
            default:
                return;
        }
    }

    @Override
    public String getScreenName() {
        return "commute detail";
    }

    /**
     * Fetches the latest copy of the commute. CommuteResultListener kind 0 then either replaces
     * the commute, rebinds it and shows the stats, or shows the stats alone on failure.
     */
    public void loadConfirmedDetails() {
        Logger.d("Load confirmed commute details", new Object[0]);

        StatFactory statsLoader = this.commuteViewModel;
        Commute commute = this.commute;
        String uuid = commute.getUuid();
        String uuid2 = statsLoader.settings.loadUserFromStore().getUuid();
        Logger.d("Get commute \'%s\' for user \'%s\'", uuid, uuid2);

        CommuteRepository commuteRepository = statsLoader.unitsRepository;
        Logger.d("Get commute \'%s\': user=\'%s\'", uuid, uuid2);
        // commuteUuid receives the user's uuid and sourceId the commute's uuid, both set before
        // loadWithStore() is issued.
        commuteRepository.commuteUuid = uuid2;
        commuteRepository.sourceId = uuid;
        commuteRepository.loadWithStore().observe(this, new CommuteResultListener(this, 0));
    }

    /**
     * Builds three stat entries from the commute's dollar, CO2 and calorie savings, each formatted
     * in the stored unit system, and sets them on the binding as one group.
     */
    public void showStats() {
        Logger.d("Setup stats", new Object[0]);

        StatFactory statsLoader = this.commuteViewModel;
        Context context = getContext();
        Commute commute = this.commute;
        Config.UnitSystem unitSystem = statsLoader.totalsRepository.getStoredConfig();
        StatsGroup statsGroup = new StatsGroup(StatFactory.createStat(context, unitSystem, "dollarsSavings", commute.getDollarsSavings()), StatFactory.createStat(context, unitSystem, "co2Savings", commute.getCo2Savings()), StatFactory.createStat(context, unitSystem, "calories", commute.getCalories()));
        this.binding.setStats(statsGroup);
    }

    /**
     * Fills whichever tile matches the commute's state. The confirmable tile gets the mode, miles
     * and active time slot, followed by updateModeDetails; the confirmed tile gets the commute and
     * the time label. The matching binding must already be bound, which is why the inflate
     * listeners call this only after assigning it.
     */
    public void bindCommuteDetails() {
        StatFactory statFactory = this.commuteViewModel;
        Commute commute2 = this.commute;

        // Load the times
        String str = null;
        List<CommuteTime> times = statFactory.durationRepository.getStoredCommuteTimes();
        if (AppInjector.isNullOrEmpty(times)) {
            Logger.w("Commute times is null or empty");
        } else {
            Date date = commute2.getDate();
            if (date != null) {
                CommuteTime commuteTime = CommuteHelper.findActiveTime(date, times);
                if (commuteTime != null) {
                    str = commuteTime.getDisplayName();
                }
            }
        }

        // Check if we are confirmed or confirmable
        if (!this.commute.isConfirmed()) {
            confirmableBinding.setLabel(this.commute.getMode());
            confirmableBinding.setNumericValue(this.commute.getMiles());
            confirmableBinding.setUnitText(str);
            confirmableBinding.setActionHandler(new CommuteDetailClickListener(this, 1));

            updateModeDetails();
        } else {
            confirmedBinding.setCommute(this.commute);
            confirmedBinding.setLabel(str);
        }
    }

    /**
     * Resolves the commute's stored mode value to its label and back to a CommuteMode. It sets the
     * busy flag when the mode has no locations, and disables the summary only for a confirmed
     * commute whose mode has a distance. Example: hasDistance true on an unconfirmed commute
     * leaves z false, so setEnabledState receives true.
     */
    public void updateModeDetails() {
        if (AppInjector.isNullOrEmpty(this.modes)) {
            Logger.w("Commute modes are empty");
            return;
        }

        String displayName = CommuteHelper.getModeLabelByValue(this.commute.getMode(), this.modes);
        CommuteMode mode = CommuteHelper.findModeByLabel(displayName, this.modes);
        if (mode == null) {
            Logger.w("Commute mode is null");
            return;
        }

        boolean z = true;
        boolean noLocations = !mode.hasLocations();
        this.binding.setBusy(noLocations);
        StatsSummaryBinding summaryBinding = this.binding;
        if (!mode.hasDistance() || !this.commute.isConfirmed()) {
            z = false;
        }
        summaryBinding.setEnabledState(!z);

        // Modes without locations clear the numeric field on the confirmable tile; the tile is
        // null-checked because it exists only after its stub inflates.
        if (noLocations) {
            NumericFieldBinding numericBinding = this.confirmableBinding;
            if (numericBinding != null) {
                numericBinding.setNumericValue(null);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // Set the view models
        this.commuteViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(StatFactory.class);
        this.commuteDetailsViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(StatInfoViewModel.class);

        // Modes must be loaded before updateModeDetails runs below; an empty list makes that
        // method return early.
        this.modes = this.commuteViewModel.distanceRepository.getVisibleCommuteModes();

        // Check if the commute is not confirmed
        if (!this.commute.isConfirmed()) {
            showStats();
        } else {
            // Load the confirmed commute details
            loadConfirmedDetails();
        }

        // Update the commute mode
        updateModeDetails();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Load the arguments
        Bundle arguments = getArguments();
        // A missing or empty arguments bundle, or a missing commute, fails at once with a
        // RuntimeException, since every later step reads this.commute.
        if (AppInjector.isNullOrEmpty(arguments)) {
            throw new RuntimeException(EmptyMessages.argumentsLabel);
        }

        // Parse the commute
        this.commute = arguments.getParcelable("MainCommuteDetailsFragment.commute");
        if (this.commute == null) {
            throw new RuntimeException(String.format("Argument '%s' must not be null", "MainCommuteDetailsFragment.commute"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (StatsSummaryBinding) DataBindingUtil.inflate(layoutInflater, R.layout.main_fragment_commute_details, viewGroup, false, null);
        this.binding.setCommute(this.commute);
        // The main click listener and the leftTile inflate listener are always registered, but the
        // rightTile listener only for an unconfirmed commute, so only that case can set
        // confirmableBinding.
        this.binding.setItem(new CommuteDetailClickListener(this, 0));
        this.binding.setStatus(new FragmentClickListener(this, 1));

        ViewStubProxy confirmedStub = this.binding.leftTile;
        ConfirmedDetailsInflateListener listener = new ConfirmedDetailsInflateListener(this);
        confirmedStub.setOnInflateListener(listener);

        // Check if the details have already been confirmed
        if (!this.commute.isConfirmed()) {
            ViewStubProxy confirmableStub = this.binding.rightTile;
            ConfirmableDetailsInflateListener listener2 = new ConfirmableDetailsInflateListener(this);
            confirmableStub.setOnInflateListener(listener2);
        }

        return this.binding.getRoot();
    }

    @Override
    public void onStop() {
        // Dismiss the popups
        if (modePopup != null) {
            modePopup.dismiss();
        }

        super.onStop();
    }
}
