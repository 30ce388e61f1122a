package com.google.android.gms.measurement.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.badlogic.gdx.a.a.d;

/**
 * Builds an Event2 from ids 2 to 5. Id 5 is read as a long into length and passed as the last
 * constructor argument. Absent fields stay null or 0.
 */
public final class EventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String name = null;
        EventParams params = null;
        String origin = null;
        long length = 0;
        int header = d.a(parcel);
        while (parcel.dataPosition() < header) {
            int content = parcel.readInt();
            switch (65535 & content) {
                case 2:
                    name = d.k(parcel, content);
                    break;
                case 3:
                    params = (EventParams) d.a(parcel, content, EventParams.CREATOR);
                    break;
                case 4:
                    origin = d.k(parcel, content);
                    break;
                case 5:
                    length = d.f(parcel, content);
                    break;
                default:
                    d.b(parcel, content);
                    break;
            }
        }
        d.q(parcel, header);
        return new Event2(name, params, origin, length);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Event2[size];
    }
}
