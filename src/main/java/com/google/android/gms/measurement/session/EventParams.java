/*
 * Wraps a Bundle as a Parcelable whose whole parcelled form is that Bundle. The static creator
 * builds a CREATOR from a constructor reference and an array factory, so this class and each
 * subclass read the same Bundle back and wrap it in their own type.
 */
package com.google.android.gms.measurement.session;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;
import java.util.function.IntFunction;

/**
 * An event's parameters, kept in a Bundle and parcelled as one. EventPayload parcels the same way.
 */
public class EventParams implements Parcelable {

    public static final Parcelable.Creator<EventParams> CREATOR = creator(EventParams::new, EventParams[]::new);

    public final Bundle bundle;

    EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * A creator that rebuilds the type from the Bundle that writeToParcel wrote.
     */
    static <T extends EventParams> Parcelable.Creator<T> creator(Function<Bundle, T> create, IntFunction<T[]> newArray) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel parcel) {
                // Reads with this class's loader so that classes inside the bundle can be found
                // when it is unparcelled.
                return create.apply(parcel.readBundle(EventParams.class.getClassLoader()));
            }

            @Override
            public T[] newArray(int size) {
                return newArray.apply(size);
            }
        };
    }

    @Override
    public final int describeContents() {
        // Zero declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(bundle);
    }
}
