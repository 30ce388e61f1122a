package com.google.android.gms.measurement.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.badlogic.gdx.a.a.d;

/**
 * Fields missing from the parcel stay null, 0 or false. Unlike ConditionalUserPropertyCreator, no
 * field here defaults to true.
 */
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
        int header = d.a(parcel);
        long creationTime = 0;
        Event2 expiredEvent = null;
        Event2 timeoutEvent = null;
        while (parcel.dataPosition() < header) {
            int content = parcel.readInt();
            switch (65535 & content) {
                case 2:
                    appId = d.k(parcel, content);
                    break;
                case 3:
                    name = d.k(parcel, content);
                    break;
                case 4:
                    // Nested objects are rebuilt through their own CREATOR. Ids 4, 8, 10 and 12
                    // must keep the types that ConditionalEvent writes for them.
                    payload = (EventPayload) d.a(parcel, content, EventPayload.CREATOR);
                    break;
                case 5:
                    creationTime = d.f(parcel, content);
                    break;
                case 6:
                    active = d.c(parcel, content);
                    break;
                case 7:
                    origin = d.k(parcel, content);
                    break;
                case 8:
                    triggerEvent = (Event2) d.a(parcel, content, Event2.CREATOR);
                    break;
                case 9:
                    triggerTime = d.f(parcel, content);
                    break;
                case 10:
                    timeoutEvent = (Event2) d.a(parcel, content, Event2.CREATOR);
                    break;
                case 11:
                    timeToLive = d.f(parcel, content);
                    break;
                case 12:
                    expiredEvent = (Event2) d.a(parcel, content, Event2.CREATOR);
                    break;
                default:
                    d.b(parcel, content);
                    break;
            }
        }
        d.q(parcel, header);
        return new ConditionalEvent(appId, name, payload, creationTime, active, origin, triggerEvent, triggerTime, timeoutEvent, timeToLive, expiredEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConditionalEvent[size];
    }
}
