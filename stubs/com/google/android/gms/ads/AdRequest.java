/* Stand-in for Google Mobile Ads' AdRequest. */
package com.google.android.gms.ads;

public class AdRequest {
    /* Stand-in for Google Mobile Ads' AdRequest.Builder. */
    public static class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
