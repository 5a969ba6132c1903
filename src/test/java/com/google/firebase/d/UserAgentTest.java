/*
 * Checks that a ComponentRuntime holding two library-version components and the user-agent
 * publisher yields a user agent of one name/version token per library, separated by single spaces.
 */
package com.google.firebase.d;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class UserAgentTest {
    @Test
    public void userAgentJoinsTheRegisteredLibraryVersions() {
        ComponentRuntime container = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Event.libraryVersionComponent("x", "1"), Event.libraryVersionComponent("y", "2"),
                DefaultUserAgentPublisher.component());
        String userAgent = container.get(UserAgentPublisher.class).getUserAgent();
        // The runtime hands the versions over as a set, in no fixed order.
        assertEquals(new HashSet<>(Arrays.asList("x/1", "y/2")), new HashSet<>(Arrays.asList(userAgent.split(" ", -1))));
    }
}
