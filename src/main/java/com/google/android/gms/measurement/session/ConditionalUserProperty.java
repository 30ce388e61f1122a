/*
 * Immutable parcelable holding eighteen values (strings, longs, booleans and one int).
 * writeToParcel writes them under field ids 2 through 19 of a SafeParcelable object.
 * ConditionalUserPropertyCreator, installed as CREATOR, reads them back and calls the second
 * constructor. The two constructors take eventParams at different positions: fourth, right after
 * triggerEventName, in the first; tenth, after the two booleans origin and priority, in the
 * second. The first constructor requires a non-null active and turns an empty caseSensitive into
 * null. The second stores every argument exactly as given, so instances built from a parcel skip
 * those two rules.
 */
package com.google.android.gms.measurement.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConditionalUserProperty extends AbstractSafeParcelable {

    /**
     * Android finds this static field by name when unparcelling a ConditionalUserProperty.
     */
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
     * Callers must follow this parameter order; the two signatures differ only in where
     * eventParams sits and in the checks applied.
     */
    ConditionalUserProperty(String active, String caseSensitive, String triggerEventName, long eventParams, String timedOutEventName, long timeToLive, long timeoutDuration,
                            String triggerTime, boolean origin, boolean priority, String expiredEventName, long creationTime, long timeoutTime, int firedOnce,
                            boolean triggered, boolean timedOut, boolean expired, String propertyName) {
        Preconditions.checkNotNull(active);
        this.active = active;
        // For example, "" becomes null while "x" is kept, so instances built here never hold an
        // empty caseSensitive.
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
     * Used by the creator, so unparcelled values, including a null active or an empty
     * caseSensitive, pass through unchanged.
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
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids follow the second constructor's parameter order, and each one must match a case
        // label in ConditionalUserPropertyCreator.
        SafeParcelWriter.writeString(parcel, 2, active, false);
        // A null string with writeNull false is left out of the parcel, and the reader then keeps
        // its null default.
        SafeParcelWriter.writeString(parcel, 3, caseSensitive, false);
        SafeParcelWriter.writeString(parcel, 4, triggerEventName, false);
        SafeParcelWriter.writeString(parcel, 5, timedOutEventName, false);
        SafeParcelWriter.writeLong(parcel, 6, timeToLive);
        SafeParcelWriter.writeLong(parcel, 7, timeoutDuration);
        SafeParcelWriter.writeString(parcel, 8, triggerTime, false);
        SafeParcelWriter.writeBoolean(parcel, 9, origin);
        SafeParcelWriter.writeBoolean(parcel, 10, priority);
        SafeParcelWriter.writeLong(parcel, 11, eventParams);
        SafeParcelWriter.writeString(parcel, 12, expiredEventName, false);
        SafeParcelWriter.writeLong(parcel, 13, creationTime);
        SafeParcelWriter.writeLong(parcel, 14, timeoutTime);
        // firedOnce is the only int field and is paired with readInt on the reading side.
        SafeParcelWriter.writeInt(parcel, 15, firedOnce);
        // These three booleans are always written. When a parcel lacks them, triggered and
        // timedOut default to true on reading, while expired defaults to false.
        SafeParcelWriter.writeBoolean(parcel, 16, triggered);
        SafeParcelWriter.writeBoolean(parcel, 17, timedOut);
        SafeParcelWriter.writeBoolean(parcel, 18, expired);
        SafeParcelWriter.writeString(parcel, 19, propertyName, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

}
