/* Stand-in for the measurement batch type that BatchListener.onBatchAt takes; no member is called. */
package com.google.android.gms.internal.c;

public final class t {
}
