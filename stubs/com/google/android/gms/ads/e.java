/* Stand-in for Google Mobile Ads' AdRequest.Builder. */
package com.google.android.gms.ads;

public class e {
    /** Builds the request. */
    public d_2 a() {
        return new d_2();
    }
}
