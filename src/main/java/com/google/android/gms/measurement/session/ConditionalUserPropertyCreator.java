/*
 * Reads a ConditionalUserProperty back from the SafeParcelable form that
 * ConditionalUserProperty.writeToParcel emits. Each local starts at a default. The loop then reads
 * field headers until the object's end position, overwriting only the fields present and skipping
 * unknown ids. The collected values go to the constructor that stores its arguments unchanged.
 */
package com.google.android.gms.measurement.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConditionalUserPropertyCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End position of this object; the loop below stops once the parcel reaches it.
        int header = SafeParcelReader.validateObjectHeader(parcel);
        boolean priority = false;
        int firedOnce = 0;
        boolean expired = false;
        // Unlike priority and expired, origin, triggered and timedOut default to true. A parcel
        // that omits ids 9, 16 or 17 therefore yields true for those fields.
        boolean origin = true;
        boolean triggered = true;
        boolean timedOut = true;
        long timeToLive = 0L;
        long timeoutDuration = 0L;
        long creationTime = 0L;
        long timeoutTime = 0L;
        String active = null;
        String caseSensitive = null;
        String triggerEventName = null;
        String timedOutEventName = null;
        String triggerTime = null;
        String expiredEventName = null;
        String propertyName = null;
        // Integer.MIN_VALUE when the field is absent from the parcel.
        long eventParams = -2147483648L;
        while (parcel.dataPosition() < header) {
            int content = parcel.readInt();
            // The id is the header's low 16 bits. For example, 0x0008000B gives 11 and routes to
            // eventParams.
            switch (65535 & content) {
                case 2:
                    active = SafeParcelReader.createString(parcel, content);
                    break;
                case 3:
                    caseSensitive = SafeParcelReader.createString(parcel, content);
                    break;
                case 4:
                    triggerEventName = SafeParcelReader.createString(parcel, content);
                    break;
                case 5:
                    timedOutEventName = SafeParcelReader.createString(parcel, content);
                    break;
                case 6:
                    timeToLive = SafeParcelReader.readLong(parcel, content);
                    break;
                case 7:
                    timeoutDuration = SafeParcelReader.readLong(parcel, content);
                    break;
                case 8:
                    triggerTime = SafeParcelReader.createString(parcel, content);
                    break;
                case 9:
                    origin = SafeParcelReader.readBoolean(parcel, content);
                    break;
                case 10:
                    priority = SafeParcelReader.readBoolean(parcel, content);
                    break;
                case 11:
                    eventParams = SafeParcelReader.readLong(parcel, content);
                    break;
                case 12:
                    expiredEventName = SafeParcelReader.createString(parcel, content);
                    break;
                case 13:
                    creationTime = SafeParcelReader.readLong(parcel, content);
                    break;
                case 14:
                    timeoutTime = SafeParcelReader.readLong(parcel, content);
                    break;
                case 15:
                    // Id 15 is read as an int to match writeInt on the writing side.
                    firedOnce = SafeParcelReader.readInt(parcel, content);
                    break;
                case 16:
                    triggered = SafeParcelReader.readBoolean(parcel, content);
                    break;
                case 17:
                    timedOut = SafeParcelReader.readBoolean(parcel, content);
                    break;
                case 18:
                    expired = SafeParcelReader.readBoolean(parcel, content);
                    break;
                case 19:
                    propertyName = SafeParcelReader.createString(parcel, content);
                    break;
                default:
                    // Skipping by the header's recorded size lets parcels with ids unknown here
                    // still parse.
                    SafeParcelReader.skipUnknownField(parcel, content);
                    break;
            }
        }

        // Confirms that reading ended exactly at the object's recorded end.
        SafeParcelReader.ensureAtEnd(parcel, header);
        // The argument order fits the second constructor, with eventParams after priority, so the
        // first constructor's null check and empty-string rule are not applied.
        return new ConditionalUserProperty(active, caseSensitive, triggerEventName, timedOutEventName, timeToLive, timeoutDuration, triggerTime, origin, priority, eventParams, expiredEventName, creationTime, timeoutTime, firedOnce, triggered, timedOut, expired, propertyName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array so Parcel array reads produce ConditionalUserProperty[].
        return new ConditionalUserProperty[size];
    }
}
