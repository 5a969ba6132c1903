/*
 * Stand-in for the switch table that zzwt$zzv reads (not served here): maps an operation's number
 * (its ordinal plus one) to the case of zzwt$zzv.zza that performs it; zzhho is case 2, new builder.
 */
package com.google.android.gms.internal.ads;

final class zzwu {
    static final int[] zzdi = {2};

    private zzwu() {
    }
}
