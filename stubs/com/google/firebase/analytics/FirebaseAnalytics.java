/* Stand-in for Firebase Analytics: logs each event and keeps its name; nothing is sent. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    /** The names of the events logged, in order. */
    public static final List<String> events = new ArrayList<String>();
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    /** The single instance. */
    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /** Logs the event. */
    public void logEvent(String name, Bundle params) {
        // Only writes the event to Logcat and records its name here, where the real Firebase
        // Analytics would send it for upload.
        Log.d("FirebaseAnalytics", name + " " + params);
        events.add(name);
    }

    /** Parameter names. */
    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    /** Event names. */
    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }
}
