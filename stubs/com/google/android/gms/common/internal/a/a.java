/* Stand-in for play-services' obfuscated safe-parcelable base: play-services-basement's AbstractSafeParcelable. */
package com.google.android.gms.common.internal.a;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class a extends AbstractSafeParcelable {
}
