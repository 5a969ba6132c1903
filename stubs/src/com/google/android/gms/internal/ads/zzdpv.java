/*
 * Stand-in for the protobuf-lite parser type of Google Mobile Ads' internal messages (not served
 * here); zzwt$zzv only holds one.
 */
package com.google.android.gms.internal.ads;

public interface zzdpv<T> {
}
