/*
 * Holds one app's measurement state in memory (identifiers, timestamps, counters and flags) and
 * records whether any of it has been modified since the last clearChanged call. The constructor
 * and every method first ask the service's scheduler to confirm they run on its worker thread. The
 * object is meant to be touched from that one thread and carries no locking of its own. Each
 * setter compares the incoming value with the stored one, using ValueUtils.areEqual for strings
 * and != for primitives, and ORs the result into the changed flag before storing. clearChanged
 * lowers the flag so that later writes start a fresh round of tracking.
 */
package com.google.android.gms.measurement.session;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

final class AppMetadata {

    /**
     * Source of the scheduler used by every thread check and of the logger used when the bundle
     * index overflows.
     */
    private final MeasurementService measurementService;
    /**
     * Fixed for the object's lifetime: there is no setter for it, and it is the id formatted into
     * the overflow warning.
     */
    private final String packageName;
    private long appStartTime;
    private String appName;
    private String gmpAppId;
    private String gaTrackingId;
    private String userId;
    private long lastSessionStart;
    private long installTime;
    private long firstOpenTime;
    private long lastOpenTime;
    private long lastLogTime;

    private String appVersion;
    private long lastMeasurementTime;
    private String osVersion;
    private String instanceId;
    private boolean measurementEnabled;
    private long foregroundTime;
    private long backgroundTime;
    private long lastEventTime;
    private long resettingTime;
    private long sessionCount;
    private String instanceToken;
    private long lastBundleTime;
    private long bundleIndex;
    private boolean consentGranted;
    private boolean analyticsEnabled;
    /**
     * Dirty flag. Any setter whose value differs raises it, and incrementBundleIndex forces it
     * true. Only clearChanged lowers it again.
     */
    private boolean changed;
    private long lastLoggedDay;

    /**
     * Both arguments must be non-null. The thread check runs after the fields are assigned because
     * it reaches the scheduler through measurementService.
     */
    AppMetadata(MeasurementService measurementService, String packageName) {
        Preconditions.checkNotNull(measurementService);
        Preconditions.checkNotNull(packageName);
        this.measurementService = measurementService;
        this.packageName = packageName;
        this.measurementService.getScheduler().checkOnWorkerThread();
    }

    /**
     * Takes the current user id and then clears it through setUserId(null), so the flag rises only
     * if there was an id to clear. For example, with userId "u1" this returns "u1" and leaves
     * userId null and changed true.
     */
    public final String getAndClearUserId() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        String id = userId;
        setUserId(null);
        return id;
    }

    public final long getAppStartTime() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return appStartTime;
    }

    public final boolean isConsentGranted() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return consentGranted;
    }

    public final boolean isAnalyticsEnabled() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return analyticsEnabled;
    }

    /**
     * Lowers only the flag; stored values stay as they are, and the next setter given a differing
     * value raises it again.
     */
    public final void clearChanged() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed = false;
    }

    public final void setInstallTime(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        // Using |= keeps the flag sticky: writing the same install time again leaves changed as it
        // was instead of clearing an earlier change.
        changed |= installTime != value;
        installTime = value;
    }

    public final void setAppName(String value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        // The flag rises only when ValueUtils.areEqual reports that the old and new names differ;
        // the new name is stored either way.
        changed |= !ValueUtils.areEqual(appName, value);
        appName = value;
    }

    public final void setMeasurementEnabled(boolean value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        // Booleans follow the same rule: false to true or true to false raises the flag, and
        // repeating the current value does not.
        changed |= measurementEnabled != value;
        measurementEnabled = value;
    }

    /**
     * Runs the same thread check as the mutable fields even though packageName is final and set in
     * the constructor.
     */
    public final String getPackageName() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return packageName;
    }

    public final void setFirstOpenTime(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= firstOpenTime != value;
        firstOpenTime = value;
    }

    public final void setGmpAppId(String value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        // An empty string is stored as null, so getGmpAppId never returns "". The comparison below
        // then runs on the normalized value.
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        changed |= !ValueUtils.areEqual(gmpAppId, value);
        gmpAppId = value;
    }

    public final void setConsentGranted(boolean value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= consentGranted != value;
        consentGranted = value;
    }

    public final String getAppName() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return appName;
    }

    public final void setLastMeasurementTime(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= lastMeasurementTime != value;
        lastMeasurementTime = value;
    }

    public final void setGaTrackingId(String value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        // Same normalization as setGmpAppId: empty input becomes null before the change comparison
        // and the store.
        if (TextUtils.isEmpty(value)) {
            value = null;
        }

        changed |= !ValueUtils.areEqual(gaTrackingId, value);
        gaTrackingId = value;
    }

    public final void setAnalyticsEnabled(boolean value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= analyticsEnabled != value;
        analyticsEnabled = value;
    }

    public final String getGmpAppId() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return gmpAppId;
    }

    /**
     * Unlike the gmp app id and tracking id setters, an empty string here is stored as given, not
     * turned into null.
     */
    public final void setInstanceId(String value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= !ValueUtils.areEqual(instanceId, value);
        instanceId = value;
    }

    public final void setLastLogTime(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= lastLogTime != value;
        lastLogTime = value;
    }

    public final String getGaTrackingId() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return gaTrackingId;
    }

    public final void setResettingTime(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= resettingTime != value;
        resettingTime = value;
    }

    /**
     * The token is compared and stored as passed; empty strings are not normalized here either.
     */
    public final void setInstanceToken(String value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= !ValueUtils.areEqual(instanceToken, value);
        instanceToken = value;
    }

    public final String getInstanceId() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return instanceId;
    }

    /**
     * String setters without normalization, such as this one and setOsVersion, keep "" distinct
     * from null.
     */
    public final void setAppVersion(String value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= !ValueUtils.areEqual(appVersion, value);
        appVersion = value;
    }

    public final void setBundleIndex(long value) {
        // A negative index is rejected before the thread check, so a bad value fails even when the
        // call comes from the wrong thread.
        Preconditions.checkArgument(value >= 0);
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= bundleIndex != value;
        bundleIndex = value;
    }

    public final String getInstanceToken() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return instanceToken;
    }

    public final void setLastBundleTime(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= lastBundleTime != value;
        lastBundleTime = value;
    }

    public final void setOsVersion(String value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= !ValueUtils.areEqual(osVersion, value);
        osVersion = value;
    }

    public final long getInstallTime() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return installTime;
    }

    public final void setLastOpenTime(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= lastOpenTime != value;
        lastOpenTime = value;
    }

    /**
     * Also reached from getAndClearUserId with null, which is how clearing the id marks the
     * metadata as changed.
     */
    public final void setUserId(String value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= !ValueUtils.areEqual(userId, value);
        userId = value;
    }

    public final long getFirstOpenTime() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return firstOpenTime;
    }

    /**
     * Timestamps share the compare-then-store rule. For example, setting 1000 twice can raise
     * changed only on the first call, and only if the old value was not 1000.
     */
    public final void setLastSessionStart(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= lastSessionStart != value;
        lastSessionStart = value;
    }

    public final String getAppVersion() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return appVersion;
    }

    public final void setLastEventTime(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= lastEventTime != value;
        lastEventTime = value;
    }

    public final long getLastMeasurementTime() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return lastMeasurementTime;
    }

    public final void setLastLoggedDay(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= lastLoggedDay != value;
        lastLoggedDay = value;
    }

    public final String getOsVersion() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return osVersion;
    }

    /**
     * The session count is stored as given, with no range check, unlike setBundleIndex.
     */
    public final void setSessionCount(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= sessionCount != value;
        sessionCount = value;
    }

    public final long getLastLogTime() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return lastLogTime;
    }

    public final void setForegroundTime(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= foregroundTime != value;
        foregroundTime = value;
    }

    public final long getResettingTime() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return resettingTime;
    }

    public final void setBackgroundTime(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= backgroundTime != value;
        backgroundTime = value;
    }

    /**
     * A write that matches the current start time leaves the flag untouched, so repeated restores
     * of the same value do not mark the metadata dirty.
     */
    public final void setAppStartTime(long value) {
        this.measurementService.getScheduler().checkOnWorkerThread();
        changed |= appStartTime != value;
        appStartTime = value;
    }

    public final boolean isMeasurementEnabled() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return measurementEnabled;
    }

    public final long getBundleIndex() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return bundleIndex;
    }

    public final long getLastBundleTime() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return lastBundleTime;
    }

    public final long getLastOpenTime() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return lastOpenTime;
    }

    /**
     * Advances the index by one directly rather than through setBundleIndex, so the non-negative
     * argument check there is not applied to the new value.
     */
    public final void incrementBundleIndex() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        long incrementedBundleIndex = bundleIndex + 1L;
        // Wraps back to zero once the index passes Integer.MAX_VALUE.
        if (incrementedBundleIndex > 2147483647L) {
            // For example, an index of 2147483647 becomes 2147483648 here, exceeds the bound, logs
            // a warning with the formatted package name and restarts at 0.
            this.measurementService.getLogger().warn().log("Bundle index overflow. appId", IdentifierFormatter.format(packageName));
            incrementedBundleIndex = 0L;
        }

        // Set without comparing old and new values, unlike every setter in this class.
        changed = true;
        bundleIndex = incrementedBundleIndex;
    }

    /**
     * Getters return the last stored value, or the field default (0, null or false) if no setter
     * has run yet.
     */
    public final long getLastSessionStart() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return lastSessionStart;
    }

    public final long getLastEventTime() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return lastEventTime;
    }

    public final long getLastLoggedDay() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return lastLoggedDay;
    }

    public final long getSessionCount() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return sessionCount;
    }

    public final long getForegroundTime() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return foregroundTime;
    }

    public final long getBackgroundTime() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return backgroundTime;
    }

    /**
     * Reads without clearing. getAndClearUserId takes the id and resets it in one worker-thread
     * step.
     */
    public final String getUserId() {
        this.measurementService.getScheduler().checkOnWorkerThread();
        return userId;
    }
}
