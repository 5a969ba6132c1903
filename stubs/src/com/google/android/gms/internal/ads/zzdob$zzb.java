/*
 * Stand-in for the protobuf-lite default parser of Google Mobile Ads' internal messages (not
 * served here): it keeps the default instance that parsed messages start from.
 */
package com.google.android.gms.internal.ads;

public final class zzdob$zzb<T extends zzdob<T, ?>> implements zzdpv<T> {
    private final T defaultInstance;

    public zzdob$zzb(T defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
