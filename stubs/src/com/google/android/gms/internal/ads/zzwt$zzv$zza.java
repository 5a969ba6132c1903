/*
 * Stand-in for the builder of Google Mobile Ads' internal message zzwt$zzv (not served here).
 */
package com.google.android.gms.internal.ads;

public final class zzwt$zzv$zza extends zzdob$zza<zzwt$zzv, zzwt$zzv$zza> {
    zzwt$zzv$zza() {
        super(zzwt$zzv.zzced);
    }
}
