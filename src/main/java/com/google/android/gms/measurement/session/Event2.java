/*
 * Carries one event across a Parcel in the safe-parcel format. writeToParcel puts name, params,
 * origin and time inside one object header, and CREATOR hands reading back to EventCreator. All
 * four fields are final and are set only by the package-private constructor.
 */
package com.google.android.gms.measurement.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable event: its name, parameters, origin and time. Ids 2 to 5 in writeToParcel must match
 * the case labels in EventCreator.
 */
public final class Event2 extends AbstractSafeParcelable {

    public static final Parcelable.Creator<Event2> CREATOR = new EventCreator();

    public final String name;
    public final EventParams params;
    public final String origin;
    public final long time;

    Event2(String name, EventParams params, String origin, long time) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.time = time;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header's start position is kept so that finishObjectHeader can go back and fill in
        // the object's length once every field is written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The false argument means a null name, params or origin is left out of the parcel rather
        // than written as null; the long at id 5 is always written.
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.writeParcelable(parcel, 3, params, flags, false);
        SafeParcelWriter.writeString(parcel, 4, origin, false);
        SafeParcelWriter.writeLong(parcel, 5, time);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
