/*
 * Supplies the factory that builds a UserAgentPublisher. getInstance hands out the one factory
 * created when the class loads. Each create call passes its container straight to
 * DefaultUserAgentPublisher.fromContainer and returns whatever that builds, so the factory itself
 * caches no publisher.
 */
package com.google.firebase.d;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * Holds no state, so one shared instance serves every call.
 */
final class DefaultUserAgentPublisherFactory implements ComponentFactory<UserAgentPublisher> {
    private static final DefaultUserAgentPublisherFactory instance =
            new DefaultUserAgentPublisherFactory();

    private DefaultUserAgentPublisherFactory() {
    }

    public static ComponentFactory<UserAgentPublisher> getInstance() {
        return instance;
    }

    @Override
    public final UserAgentPublisher create(ComponentContainer container) {
        return DefaultUserAgentPublisher.fromContainer(container);
    }
}
