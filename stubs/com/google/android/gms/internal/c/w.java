/* Stand-in for the measurement batch type that BatchListener.onBatch takes; no member is called. */
package com.google.android.gms.internal.c;

public final class w {
}
