/*
 * Holds a message with one boolean and one int field, where each setter records that its field was
 * set in a bit of zzdj, and registers a shared default instance when the class loads. Static zzop
 * gets a builder by calling the default instance's zza dispatcher, which also creates instances,
 * returns the default and lazily builds one shared parser.
 */
package com.google.android.gms.internal.ads;

public final class zzwt$zzv extends zzdob<zzwt$zzv, zzwt$zzv$zza> implements zzdpm {
    static final zzwt$zzv zzced = new zzwt$zzv();
    private static volatile zzdpv<zzwt$zzv> zzdv;
    private int zzdj;
    private boolean zzceb;
    private int zzcec;

    static {
        zzdob.zza(zzwt$zzv.class, zzced);
    }

    private zzwt$zzv() {
    }

    public final boolean zzoo() {
        return this.zzceb;
    }

    final void zzq(boolean value) {
        // Bit 1 marks the boolean as set and zzcl uses bit 2, so after both setters run zzdj holds
        // 3.
        this.zzdj |= 1;
        this.zzceb = value;
    }

    final void zzcl(int value) {
        this.zzdj |= 2;
        this.zzcec = value;
    }

    public static zzwt$zzv$zza zzop() {
        return (zzwt$zzv$zza) zzced.zza(zzdob$zze.zzhho, null, null);
    }

    // Dispatches the message-level operations selected by the method id.
    @Override
    protected final Object zza(int methodId, Object arg1, Object arg2) {
        // methodId counts from 1, so it is shifted down before indexing zzwu.zzdi, and a mapped
        // value with no case here throws.
        switch (zzwu.zzdi[methodId - 1]) {
            case 1:
                return new zzwt$zzv();
            case 2:
                return new zzwt$zzv$zza();
            case 3:
                Object[] objArr = new Object[]{"", "", ""};
                return zza(zzced, "", objArr);
            case 4:
                return zzced;
            case 5:
                // The volatile field lets other threads see a fully built parser, and the second
                // read inside the lock stops two threads from each creating one.
                zzdpv<zzwt$zzv> parser = zzdv;
                if (parser == null) {
                    synchronized (zzwt$zzv.class) {
                        parser = zzdv;
                        if (parser == null) {
                            parser = new zzdob$zzb<>(zzced);
                            zzdv = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
