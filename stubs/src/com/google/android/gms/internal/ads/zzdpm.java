/*
 * Stand-in for the protobuf-lite message interface that Google Mobile Ads' internal messages
 * implement (not served here); zzwt$zzv names it and calls none of its members.
 */
package com.google.android.gms.internal.ads;

public interface zzdpm {
}
