/* Stand-in for Google Mobile Ads' AdRequest. */
package com.google.android.gms.ads;

public class d_2 {
}
