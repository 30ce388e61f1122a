/*
 * Adds nothing to EventParams but its own type: its CREATOR rebuilds an EventPayload from the same
 * Bundle layout.
 */
package com.google.android.gms.measurement.session;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * A conditional event's payload: a Bundle, parcelled as EventParams are.
 */
public final class EventPayload extends EventParams {

    public static final Parcelable.Creator<EventPayload> CREATOR = creator(EventPayload::new, EventPayload[]::new);

    EventPayload(Bundle bundle) {
        super(bundle);
    }
}
