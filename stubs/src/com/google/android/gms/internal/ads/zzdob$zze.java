/*
 * Stand-in for the protobuf-lite operation selector of Google Mobile Ads' internal messages (not
 * served here): only the operation zzwt$zzv asks for, a new builder.
 */
package com.google.android.gms.internal.ads;

public enum zzdob$zze {
    zzhho
}
