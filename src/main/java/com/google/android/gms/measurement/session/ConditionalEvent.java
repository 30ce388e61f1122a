/*
 * Parcelable record of a conditional event: an app id, name, payload and origin, timing longs, an
 * active flag and three Event2 references. It crosses process boundaries as a SafeParcelable
 * object. writeToParcel emits each of its eleven fields under ids 2 to 12 inside one object
 * header. ConditionalEventCreator, installed as CREATOR, reads those same ids back into the
 * all-fields constructor. The copy constructor copies field values only, so nested payload and
 * event objects end up shared between the two instances rather than cloned.
 */
package com.google.android.gms.measurement.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConditionalEvent extends AbstractSafeParcelable {

    /**
     * Android finds this static field by name when unparcelling; the static block below fills it
     * with the matching creator.
     */
    public static final Parcelable.Creator<ConditionalEvent> CREATOR;

    public String appId;
    public String name;
    public EventPayload payload;
    public long creationTime;
    public boolean active;
    public String origin;
    public Event2 triggerEvent;
    public long triggerTime;
    public Event2 timeoutEvent;
    public long timeToLive;
    public Event2 expiredEvent;

    static {
        CREATOR = new ConditionalEventCreator();
    }

    /**
     * Rejects a null source. Reference fields are copied as references, so both instances point at
     * the same payload and Event2 objects.
     */
    ConditionalEvent(ConditionalEvent conditionalEvent) {
        Preconditions.checkNotNull(conditionalEvent);
        this.appId = conditionalEvent.appId;
        this.name = conditionalEvent.name;
        this.payload = conditionalEvent.payload;
        this.creationTime = conditionalEvent.creationTime;
        this.active = conditionalEvent.active;
        this.origin = conditionalEvent.origin;
        this.triggerEvent = conditionalEvent.triggerEvent;
        this.triggerTime = conditionalEvent.triggerTime;
        this.timeoutEvent = conditionalEvent.timeoutEvent;
        this.timeToLive = conditionalEvent.timeToLive;
        this.expiredEvent = conditionalEvent.expiredEvent;
    }

    /**
     * Stores every argument as given with no checks; ConditionalEventCreator calls this with
     * defaults for any field missing from the parcel.
     */
    ConditionalEvent(String appId, String name, EventPayload payload, long creationTime, boolean active, String origin,
                     Event2 triggerEvent, long triggerTime, Event2 timeoutEvent, long timeToLive, Event2 expiredEvent) {
        this.appId = appId;
        this.name = name;
        this.payload = payload;
        this.creationTime = creationTime;
        this.active = active;
        this.origin = origin;
        this.triggerEvent = triggerEvent;
        this.triggerTime = triggerTime;
        this.timeoutEvent = timeoutEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header marks where the object starts so finishObjectHeader can write its total
        // length. Every field id below must match the case labels in ConditionalEventCreator.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, appId, false);
        SafeParcelWriter.writeString(parcel, 3, name, false);
        // flags is passed down so nested parcelables get the same write flags. The final false
        // means a null payload is left out of the parcel instead of written as an explicit null.
        SafeParcelWriter.writeParcelable(parcel, 4, payload, flags, false);
        SafeParcelWriter.writeLong(parcel, 5, creationTime);
        SafeParcelWriter.writeBoolean(parcel, 6, active);
        SafeParcelWriter.writeString(parcel, 7, origin, false);
        SafeParcelWriter.writeParcelable(parcel, 8, triggerEvent, flags, false);
        SafeParcelWriter.writeLong(parcel, 9, triggerTime);
        SafeParcelWriter.writeParcelable(parcel, 10, timeoutEvent, flags, false);
        SafeParcelWriter.writeLong(parcel, 11, timeToLive);
        // If expiredEvent is null, id 12 is omitted, and the reader then leaves it null.
        SafeParcelWriter.writeParcelable(parcel, 12, expiredEvent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
