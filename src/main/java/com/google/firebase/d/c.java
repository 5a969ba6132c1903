package com.google.firebase.d;

import com.google.firebase.components.h;

/**
 * Holds no state, so one shared instance serves every call.
 */
final class c implements h {
    private static final c a = new c();

    private c() {
    }

    public static h a() {
        return a;
    }

    @Override
    public final Object a(com.google.firebase.components.d container) {
        return b_2.access$1600(container);
    }
}
