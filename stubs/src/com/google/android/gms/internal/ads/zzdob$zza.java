/*
 * Stand-in for the protobuf-lite builder base of Google Mobile Ads' internal messages (not served
 * here): a builder starts from the message's default instance.
 */
package com.google.android.gms.internal.ads;

public abstract class zzdob$zza<MessageType extends zzdob<MessageType, BuilderType>, BuilderType extends zzdob$zza<MessageType, BuilderType>> {
    protected final MessageType defaultInstance;

    protected zzdob$zza(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
