/*
 * Holds the settings for location tracking: distance filter, activity-recognition interval,
 * geofence proximity radius, sync batching, persistence limits and start and stop flags. The
 * no-argument constructor fills in a fixed set of defaults, and the long constructor takes every
 * value that can be configured. Four fields are set by their initializers, and neither constructor
 * changes them. Every field is final, so an instance cannot change after it is built.
 */
package com.melraria.astro.infra.model.location;

public final class LocationConfig {
    /**
     * This field and the three other initialized ones below are the same in every instance and
     * have no getters.
     */
    private final String activityType = "Other";
    private final String locationAuthorizationRequest = "Always";
    private final float distanceFilter;
    private final int stopDetectionDelay = 0;
    private final boolean disableMotionActivityUpdates = false;

    private final long activityRecognitionInterval;
    private final long geofenceProximityRadius;
    private final int autoSyncThreshold;
    private final int desiredAccuracy;
    private final int maxBatchSize;
    private final int maxDaysToPersist;
    private final boolean batchSync;
    private final boolean debug;
    private final boolean disableElasticity;
    private final boolean disableStopDetection;
    private final boolean startOnBoot;
    private final boolean stopOnTerminate;

    /**
     * Defaults are distance filter 50, activity interval 60000, proximity radius 99999, auto-sync
     * after 5, accuracy 100, batches of 200 and 7 days kept. Batch sync, debug and start-on-boot
     * are on, elasticity and stop detection are not disabled, and tracking does not stop on
     * terminate.
     */
    public LocationConfig() {
        this.distanceFilter = 50f;
        this.activityRecognitionInterval = 60000l;
        this.geofenceProximityRadius = 99999l;
        this.autoSyncThreshold = 5;
        this.desiredAccuracy = 100;
        this.maxBatchSize = 200;
        this.maxDaysToPersist = 7;
        this.batchSync = true;
        this.debug = true;
        this.disableElasticity = false;
        this.disableStopDetection = false;
        this.startOnBoot = true;
        this.stopOnTerminate = false;
    }

    /**
     * The parameters are positional and follow this list, not the order the fields are declared
     * in: distanceFilter comes first and stopOnTerminate last.
     */
    public LocationConfig(float distanceFilter, long activityRecognitionInterval, long geofenceProximityRadius, int autoSyncThreshold,
                          int desiredAccuracy, int maxBatchSize, int maxDaysToPersist, boolean batchSync, boolean debug, boolean disableElasticity,
                          boolean disableStopDetection, boolean startOnBoot, boolean stopOnTerminate) {
        this.distanceFilter = distanceFilter;
        this.activityRecognitionInterval = activityRecognitionInterval;
        this.geofenceProximityRadius  = geofenceProximityRadius;
        this.autoSyncThreshold = autoSyncThreshold;
        this.desiredAccuracy = desiredAccuracy;
        this.maxBatchSize = maxBatchSize;
        this.maxDaysToPersist = maxDaysToPersist;
        this.batchSync = batchSync;
        this.debug = debug;
        this.disableElasticity = disableElasticity;
        this.disableStopDetection = disableStopDetection;
        this.startOnBoot = startOnBoot;
        this.stopOnTerminate = stopOnTerminate;
    }

    public long getActivityRecognitionInterval() {
        return activityRecognitionInterval;
    }

    public int getAutoSyncThreshold() {
        return autoSyncThreshold;
    }

    public boolean getBatchSync() {
        return batchSync;
    }

    public int getDesiredAccuracy() {
        return desiredAccuracy;
    }

    /**
     * True turns elasticity off; the default is false.
     */
    public boolean getDisableElasticity() {
        return disableElasticity;
    }

    public boolean getDisableStopDetection() {
        return disableStopDetection;
    }

    public float getDistanceFilter() {
        return distanceFilter;
    }

    public long getGeofenceProximityRadius() {
        return geofenceProximityRadius;
    }

    public int getMaxBatchSize() {
        return maxBatchSize;
    }

    public int getMaxDaysToPersist() {
        return maxDaysToPersist;
    }

    public boolean getStartOnBoot() {
        return startOnBoot;
    }

    public boolean getStopOnTerminate() {
        return stopOnTerminate;
    }

    public boolean isDebug() {
        return debug;
    }

}
