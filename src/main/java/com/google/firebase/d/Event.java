/*
 * Carries a typed event, a Class and a payload of that type, which two getters read back and
 * toString prints. Beside it, a static helper wraps a name and value pair into a Firebase
 * component that contributes to a set.
 */
package com.google.firebase.d;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.components.Component;

@KeepForSdk
public class Event<T> {
    private Class<T> type;
    private T payload;

    /**
     * This static method ignores the type parameter and both fields. It registers the pair under
     * LibraryVersion.class.
     */
    public static Component<?> libraryVersionComponent(final String name, final String value) {
        return Component.intoSet(LibraryVersion.create(name, value), LibraryVersion.class);
    }

    @KeepForSdk
    public Class<T> getType() {
        return this.type;
    }

    @KeepForSdk
    public T getPayload() {
        return this.payload;
    }

    @Override
    public String toString() {
        // Either field prints as "null" when unset.
        return String.format("Event{type: %s, payload: %s}", this.type, this.payload);
    }
}
