/*
 * Round-trips the measurement parcelables through a Parcel and compares the results field by field
 * with reflection, recursing into nested parcelables. Other tests write safe-parcel bytes by hand
 * to check that absent fields keep their defaults and that unknown field ids are skipped. A last
 * test checks that the ConditionalEvent copy constructor shares its nested objects.
 */
package com.google.android.gms.measurement.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelablesTest {

    private static <T> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        // Writing leaves the position at the end, so it is rewound before the creator reads from
        // the start.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        return read(parcel, creator);
    }

    /** Compares every public field, going into nested parcelables and their bundles. */
    private static void assertSameValues(Object expected, Object actual) throws Exception {
        assertEquals(expected.getClass(), actual.getClass());
        if (expected instanceof EventParams) {
            // Bundle has no value-based equals, so EventParams is compared only through the string
            // the bundle helper stores under k.
            assertEquals(((EventParams) expected).bundle.getString("k"), ((EventParams) actual).bundle.getString("k"));
            return;
        }
        for (Field field : expected.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // A round trip creates new nested objects, so they are compared by their fields rather
            // than by equals.
            if (field.get(expected) instanceof Parcelable) {
                assertSameValues(field.get(expected), field.get(actual));
            } else {
                // The field name is the failure message, so a mismatch says which field differs.
                assertEquals(field.getName(), field.get(expected), field.get(actual));
            }
        }
    }

    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("k", value);
        return bundle;
    }

    private static Event2 event(String name, long time) {
        // Every part comes from the name; for example, event("trigger", 2L) gives params "trigger
        // params" and origin "trigger origin", so nested events read back in each other's places
        // would not compare equal.
        return new Event2(name, new EventParams(bundle(name + " params")), name + " origin", time);
    }

    private static ConditionalEvent conditionalEvent() {
        // The longs 1 to 6 are all distinct, so two time fields read back in each other's places
        // would fail.
        return new ConditionalEvent("app", "name", new EventPayload(bundle("payload")), 1L, true, "origin",
                event("trigger", 2L), 3L, event("timeout", 4L), 5L, event("expired", 6L));
    }

    @Test
    public void userPropertyRoundTrip() throws Exception {
        // Every argument has a distinct value, so a field read under the wrong id shows up.
        ConditionalUserProperty property = new ConditionalUserProperty("active", "case", "trigger", 1L, "timedOut",
                2L, 3L, "triggerTime", false, true, "expired", 4L, 5L, 6, true, false, true, "property");
        assertSameValues(property, roundTrip(property, ConditionalUserProperty.CREATOR));
    }

    @Test
    public void userPropertyAbsentFieldsKeepDefaults() {
        Parcel parcel = Parcel.obtain();
        // An object header with no fields in it, so the creator finds no ids and every field keeps
        // its initial value.
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
        ConditionalUserProperty property = read(parcel, ConditionalUserProperty.CREATOR);
        // These are the values the creator starts from when no field is present.
        assertTrue(property.origin && property.triggered && property.timedOut);
        assertFalse(property.priority || property.expired);
        assertEquals(Integer.MIN_VALUE, property.eventParams);
        assertNull(property.active);
    }

    @Test
    public void userPropertyUnknownIdIsSkipped() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 99 matches no field, so the creator has to skip its bytes to reach id 19 after it.
        SafeParcelWriter.writeString(parcel, 99, "unknown", false);
        SafeParcelWriter.writeString(parcel, 19, "property", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        assertEquals("property", read(parcel, ConditionalUserProperty.CREATOR).propertyName);
    }

    @Test
    public void conditionalEventRoundTripWithNestedEvents() throws Exception {
        ConditionalEvent event = conditionalEvent();
        assertSameValues(event, roundTrip(event, ConditionalEvent.CREATOR));
    }

    @Test
    public void copySharesNestedObjects() throws Exception {
        ConditionalEvent source = conditionalEvent();
        ConditionalEvent copy = new ConditionalEvent(source);
        assertSameValues(source, copy);
        // The copy keeps references to the same payload and events, so a change to one of them is
        // seen through both objects.
        assertSame(source.payload, copy.payload);
        assertSame(source.triggerEvent, copy.triggerEvent);
        assertSame(source.timeoutEvent, copy.timeoutEvent);
        assertSame(source.expiredEvent, copy.expiredEvent);
    }
}
