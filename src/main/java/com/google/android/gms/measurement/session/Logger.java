/*
 * Writes the measurement log through android.util.Log under a single tag. Each Level fixes one
 * priority, and warn() returns the same instance every time.
 */
package com.google.android.gms.measurement.session;

import android.util.Log;

/**
 * The measurement service's log. warn() gives the level that writes warnings to android.util.Log.
 */
final class Logger {
    static final String TAG = "Measurement";

    private final Level warn = new Level(Log.WARN);

    Level warn() {
        return warn;
    }

    /**
     * One log priority. log writes the message followed by its argument.
     */
    static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        void log(String message, Object argument) {
            // The message and the argument are joined with ": ", so a message ending in appId and
            // the argument 'org.example' give the exact line the test checks.
            Log.println(priority, TAG, message + ": " + argument);
        }
    }
}
