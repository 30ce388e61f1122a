/*
 * Rebuilds a ConditionalEvent from the SafeParcelable form written by
 * ConditionalEvent.writeToParcel. createFromParcel starts every field at null, 0 or false. It then
 * reads field headers until the parcel position reaches the object's end, dispatching on the id in
 * each header. Absent fields keep their defaults, and ids it does not recognize are skipped rather
 * than rejected. The collected values go to the all-fields constructor.
 */
package com.google.android.gms.measurement.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConditionalEventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Event2 triggerEvent = null;
        long timeToLive = 0;
        long triggerTime = 0;
        String origin = null;
        EventPayload payload = null;
        String name = null;
        String appId = null;
        boolean active = false;
        // Returns the end position of this object in the parcel, which bounds the loop below.
        int header = SafeParcelReader.validateObjectHeader(parcel);
        long creationTime = 0;
        Event2 expiredEvent = null;
        Event2 timeoutEvent = null;
        while (parcel.dataPosition() < header) {
            int content = parcel.readInt();
            // The low 16 bits of each header hold the field id. For example, a header of
            // 0x00080005 masks to 5, so creationTime is read.
            switch (65535 & content) {
                case 2:
                    appId = SafeParcelReader.createString(parcel, content);
                    break;
                case 3:
                    name = SafeParcelReader.createString(parcel, content);
                    break;
                case 4:
                    // Nested objects are built with their own CREATOR, so their parcel layout is
                    // handled by those types.
                    payload = (EventPayload) SafeParcelReader.createParcelable(parcel, content, EventPayload.CREATOR);
                    break;
                case 5:
                    creationTime = SafeParcelReader.readLong(parcel, content);
                    break;
                case 6:
                    active = SafeParcelReader.readBoolean(parcel, content);
                    break;
                case 7:
                    origin = SafeParcelReader.createString(parcel, content);
                    break;
                case 8:
                    triggerEvent = (Event2) SafeParcelReader.createParcelable(parcel, content, Event2.CREATOR);
                    break;
                case 9:
                    triggerTime = SafeParcelReader.readLong(parcel, content);
                    break;
                case 10:
                    timeoutEvent = (Event2) SafeParcelReader.createParcelable(parcel, content, Event2.CREATOR);
                    break;
                case 11:
                    timeToLive = SafeParcelReader.readLong(parcel, content);
                    break;
                case 12:
                    expiredEvent = (Event2) SafeParcelReader.createParcelable(parcel, content, Event2.CREATOR);
                    break;
                default:
                    // Skipping by the size recorded in the header lets parcels carrying extra ids
                    // still parse.
                    SafeParcelReader.skipUnknownField(parcel, content);
                    break;
            }
        }
        // Confirms that reading stopped exactly at the object's recorded end position.
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new ConditionalEvent(appId, name, payload, creationTime, active, origin, triggerEvent, triggerTime, timeoutEvent, timeToLive, expiredEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array so Parcel array reads produce ConditionalEvent[].
        return new ConditionalEvent[size];
    }
}
