package com.google.firebase.d;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * Holds no state, so one shared instance serves every call.
 */
final class c implements ComponentFactory<UserAgentPublisher> {
    private static final c a = new c();

    private c() {
    }

    public static ComponentFactory<UserAgentPublisher> a() {
        return a;
    }

    @Override
    public final UserAgentPublisher create(ComponentContainer container) {
        return b_2.access$1600(container);
    }
}
