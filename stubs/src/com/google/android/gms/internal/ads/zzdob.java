/*
 * Stand-in for the protobuf-lite message base of Google Mobile Ads' internal messages (not served
 * here): the registration and operation dispatch that zzwt$zzv relies on; nothing reads a
 * registered default instance here, so none is kept.
 */
package com.google.android.gms.internal.ads;

public abstract class zzdob<MessageType extends zzdob<MessageType, BuilderType>, BuilderType extends zzdob$zza<MessageType, BuilderType>> implements zzdpm {
    /** Registers the default instance of a message class. */
    protected static <T extends zzdob<?, ?>> void zza(Class<T> type, T defaultInstance) {
    }

    /** The description of a message's fields: its default instance, field info and objects. */
    protected static Object zza(zzdpm defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    /** Performs one operation; a message numbers them from 1 through its switch table. */
    protected abstract Object zza(int methodId, Object arg1, Object arg2);

    protected final Object zza(zzdob$zze operation, Object arg1, Object arg2) {
        return zza(operation.ordinal() + 1, arg1, arg2);
    }
}
