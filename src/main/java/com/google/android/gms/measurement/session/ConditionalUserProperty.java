package com.google.android.gms.measurement.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.badlogic.gdx.a.a.d;

/**
 * Parcelable conditional user property. The field ids in writeToParcel must stay in step with the
 * case labels in ConditionalUserPropertyCreator. Changing an id on one side makes the other side
 * put the value into the wrong field or skip it.
 */
public final class ConditionalUserProperty extends com.google.android.gms.common.internal.a.a {

    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR;

    public final String caseSensitive;
    public final int firedOnce;
    public final boolean origin;
    public final long eventParams;
    public final String triggerEventName;
    public final boolean priority;
    public final String active;
    public final String timedOutEventName;
    public final String triggerTime;
    public final boolean triggered;
    public final boolean timedOut;
    public final long timeToLive;
    public final boolean expired;
    public final String expiredEventName;
    public final long creationTime;
    public final long timeoutTime;
    public final long timeoutDuration;
    public final String propertyName;

    static {
        CREATOR = new ConditionalUserPropertyCreator();
    }

    /**
     * Turns an empty caseSensitive into null. The other constructor stores every argument as given
     * and is the one used when reading from a parcel.
     */
    ConditionalUserProperty(String active, String caseSensitive, String triggerEventName, long eventParams, String timedOutEventName, long timeToLive, long timeoutDuration,
                            String triggerTime, boolean origin, boolean priority, String expiredEventName, long creationTime, long timeoutTime, int firedOnce,
                            boolean triggered, boolean timedOut, boolean expired, String propertyName) {
        d.a(active);
        this.active = active;
        this.caseSensitive = TextUtils.isEmpty(caseSensitive) ? null : caseSensitive;
        this.triggerEventName = triggerEventName;
        this.eventParams = eventParams;
        this.timedOutEventName = timedOutEventName;
        this.timeToLive = timeToLive;
        this.timeoutDuration = timeoutDuration;
        this.triggerTime = triggerTime;
        this.origin = origin;
        this.priority = priority;
        this.expiredEventName = expiredEventName;
        this.creationTime = creationTime;
        this.timeoutTime = timeoutTime;
        this.firedOnce = firedOnce;
        this.triggered = triggered;
        this.timedOut = timedOut;
        this.expired = expired;
        this.propertyName = propertyName;
    }

    /**
     * The argument order differs from the other constructor: eventParams comes after priority
     * here. ConditionalUserPropertyCreator passes its values in this order.
     */
    ConditionalUserProperty(String active, String caseSensitive, String triggerEventName, String timedOutEventName, long timeToLive, long timeoutDuration,
                            String triggerTime, boolean origin, boolean priority, long eventParams, String expiredEventName, long creationTime, long timeoutTime, int firedOnce,
                            boolean triggered, boolean timedOut, boolean expired, String propertyName) {
        this.active = active;
        this.caseSensitive = caseSensitive;
        this.triggerEventName = triggerEventName;
        this.eventParams = eventParams;
        this.timedOutEventName = timedOutEventName;
        this.timeToLive = timeToLive;
        this.timeoutDuration = timeoutDuration;
        this.triggerTime = triggerTime;
        this.origin = origin;
        this.priority = priority;
        this.expiredEventName = expiredEventName;
        this.creationTime = creationTime;
        this.timeoutTime = timeoutTime;
        this.firedOnce = firedOnce;
        this.triggered = triggered;
        this.timedOut = timedOut;
        this.expired = expired;
        this.propertyName = propertyName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = d.b(parcel);
        d.a(parcel, 2, active, false);
        d.a(parcel, 3, caseSensitive, false);
        d.a(parcel, 4, triggerEventName, false);
        d.a(parcel, 5, timedOutEventName, false);
        d.a(parcel, 6, timeToLive);
        d.a(parcel, 7, timeoutDuration);
        d.a(parcel, 8, triggerTime, false);
        d.a(parcel, 9, origin);
        d.a(parcel, 10, priority);
        // eventParams uses id 11 although it is declared fourth. The ids define the layout, not
        // the declaration order.
        d.a(parcel, 11, eventParams);
        d.a(parcel, 12, expiredEventName, false);
        d.a(parcel, 13, creationTime);
        d.a(parcel, 14, timeoutTime);
        d.a(parcel, 15, firedOnce);
        d.a(parcel, 16, triggered);
        d.a(parcel, 17, timedOut);
        d.a(parcel, 18, expired);
        d.a(parcel, 19, propertyName, false);
        // Kept last so that every field is written before header is passed to the closing call.
        d.r(parcel, header);
    }

}
