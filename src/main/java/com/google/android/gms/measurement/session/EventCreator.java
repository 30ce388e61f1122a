/*
 * Rebuilds an Event2 from a SafeParcelable parcel. A name, an EventParams object, an origin and a
 * long are read under ids 2 to 5. Unknown ids are skipped, and absent fields stay null or 0.
 */
package com.google.android.gms.measurement.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String name = null;
        EventParams params = null;
        String origin = null;
        long length = 0;
        // End position of the object; fields are read until the parcel reaches it.
        int header = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < header) {
            int content = parcel.readInt();
            // Masks to the low 16 bits for the field id. For example, 0x00080005 gives 5, so the
            // long is read.
            switch (65535 & content) {
                case 2:
                    name = SafeParcelReader.createString(parcel, content);
                    break;
                case 3:
                    params = (EventParams) SafeParcelReader.createParcelable(parcel, content, EventParams.CREATOR);
                    break;
                case 4:
                    origin = SafeParcelReader.createString(parcel, content);
                    break;
                case 5:
                    length = SafeParcelReader.readLong(parcel, content);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, content);
                    break;
            }
        }
        // Confirms that reading stopped exactly at the object's end before the Event2 is built.
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new Event2(name, params, origin, length);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Event2[size];
    }
}
