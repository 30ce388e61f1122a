/*
 * Callback contract through which batch objects, with or without a timestamp, reach a listener.
 */
package com.google.android.gms.measurement.session;

interface BatchListener {
    boolean onBatchAt(long timeStamp, com.google.android.gms.internal.c.t batch);
    void onBatch(com.google.android.gms.internal.c.w batch);
}
