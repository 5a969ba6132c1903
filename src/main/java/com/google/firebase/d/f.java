package com.google.firebase.d;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.components.Component;

@KeepForSdk
public class f<T> {
    private Class<T> a;
    private T b;

    /**
     * This static method ignores the type parameter and both fields. It registers the pair under
     * e.class.
     */
    public static Component<?> a(final String name, final String value) {
        return Component.intoSet(e.a(name, value), e.class);
    }

    @KeepForSdk
    public Class<T> a() {
        return this.a;
    }

    @KeepForSdk
    public T b() {
        return this.b;
    }

    @Override
    public String toString() {
        // Either field prints as "null" when unset.
        return String.format("Event{type: %s, payload: %s}", this.a, this.b);
    }
}
