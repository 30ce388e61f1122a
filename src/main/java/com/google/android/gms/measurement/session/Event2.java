package com.google.android.gms.measurement.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.badlogic.gdx.a.a.d;

/**
 * Parcelable event: its name, parameters, origin and time. Ids 2 to 5 in writeToParcel must match
 * the case labels in EventCreator.
 */
public final class Event2 extends com.google.android.gms.common.internal.a.a {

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
        int header = d.b(parcel);
        d.a(parcel, 2, name, false);
        d.a(parcel, 3, params, flags, false);
        d.a(parcel, 4, origin, false);
        d.a(parcel, 5, time);
        d.r(parcel, header);
    }
}
