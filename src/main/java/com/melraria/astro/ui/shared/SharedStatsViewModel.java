/*
 * Loads trip log statistics for the stored user and turns cached statistics into display groups.
 * refreshTripLogStats emits a loading state, then forwards the loader's result through
 * ResultHandler, which also receives the period. saveTripLogStats writes a result under the
 * period's name, and buildStatsGroups reads it back with that same key, together with the stored
 * commute modes and unit system, to build a summary group and a breakdown group.
 */
package com.melraria.astro.ui.shared;

import android.content.Context;

import app.injection.ConnectivityReceiver;
import app.loader2.CommuteModeLoader;
import app.loader2.ConfigLoader;
import app.loader2.ResultHandler;
import app.loader2.TripLogStatsLoader;
import app.loader2.UserLoader;
import app.remote.Resource;

import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.commute.CommuteMode;
import com.melraria.astro.infra.model.commute.TripLogStats;
import com.melraria.astro.infra.model.stat.StatsGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import logging.Logger;

/**
 * View model for the trip log statistics.
 */
public final class SharedStatsViewModel extends ViewModel {
    public final TripLogStatsLoader statsStore;
    public final ConfigLoader configStore;
    public final CommuteModeLoader commuteModeStore;
    public final UserLoader userStore;
    public final ConnectivityReceiver preferences;

    public SharedStatsViewModel(
            TripLogStatsLoader statsStore,
            ConfigLoader configStore,
            CommuteModeLoader commuteModeStore,
            UserLoader userStore,
            ConnectivityReceiver preferences) {

        this.statsStore = statsStore;
        this.configStore = configStore;
        this.commuteModeStore = commuteModeStore;
        this.userStore = userStore;
        this.preferences = preferences;
    }

    /**
     * The constant's name, such as "Week", is the cache key, so saving and building must use the
     * same Period.
     */
    public enum Period {
        Week, Month, All;
    }

    /**
     * Returns a mediator that first holds a loading value; later values come from the
     * ResultHandler attached to the loader, which receives this view model, the mediator and the
     * period.
     */
    public MediatorLiveData<Resource<TripLogStats>> refreshTripLogStats(Period period, String from, String to) {
        Logger.info("Refresh triplog stats from '%s' to '%s'", from, to);

        MediatorLiveData<Resource<TripLogStats>> liveData = new MediatorLiveData<>();
        Resource<TripLogStats> value = Resource.loading(null);

        // LiveData.setValue must run on the main thread, so this method must too.
        liveData.setValue(value);

        User user = userStore.loadUserFromStore();
        if (user == null) {
            // Without a stored user there is no uuid to query with, so the call throws and the
            // mediator is never returned.
            throw new RuntimeException("Stored user is null");
        }

        String uuid = user.getUuid();

        Logger.info("Get trip log stats");
        // The loader is configured through its fields, so these three assignments must come before
        // loadWithStore. Calls that overlap share these fields and overwrite each other's values.
        statsStore.key = uuid;
        statsStore.from = from;
        statsStore.to = to;
        LiveData<Resource<TripLogStats>> loader = statsStore.loadWithStore();
        liveData.addSource(loader, new ResultHandler(this, liveData, loader, period, 1));

        return liveData;
    }

    public void saveTripLogStats(TripLogStats data, Period period) {
        Logger.info("Save triplog stats: %s", data);
        // Example: Period.Month is stored under the key "Month".
        String key = period.toString();
        Logger.info("Save trip log stats for key %s", key);
        statsStore.store.putObject(data, key);
    }

    public ArrayList<StatsGroup> buildStatsGroups(Context context, StatsGroup.Type type, Period period) {

        ArrayList<StatsGroup> groups = new ArrayList<>();

        String key = period.toString();
        Logger.info("Get trip log stats from store for key %s", key);
        // Reads the statistics that saveTripLogStats wrote for the same period.
        TripLogStats data = (TripLogStats) statsStore.store.getObject(key, TripLogStats.class);

        List<CommuteMode> commuteModes = commuteModeStore.getStoredCommuteModes();
        Config.UnitSystem unitSystem = configStore.getStoredConfig();

        // summary
        groups.add(new StatsGroup(
                context,
                unitSystem,
                type,
                data,
                commuteModes));

        // breakdown
        groups.add(new StatsGroup(
                context,
                unitSystem,
                StatsGroup.Type.BreakdownMiles,
                data,
                commuteModes));

        // The list always has two groups: first the caller's type as the summary, then
        // StatsGroup.Type.BreakdownMiles built from the same data.
        return groups;
    }
}
