/*
 * Combines a fixed set of name and version entries with the entries held by the shared
 * LibraryVersionRegistrar into one string. The fixed part is joined once in the constructor, but
 * the registrar's entries are read and joined on every getUserAgent call, so entries added there
 * later still appear. component() registers the class with the container, together with its
 * factory.
 */
package com.google.firebase.d;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds one space-separated string from the entries of a fixed set and a second source, with the
 * fixed part computed once at construction.
 */
public final class DefaultUserAgentPublisher implements UserAgentPublisher {
    private final String fixedUserAgent;
    /**
     * Read again on every getUserAgent call, unlike the fixed part.
     */
    private final LibraryVersionRegistrar registrar;

    DefaultUserAgentPublisher(Set<LibraryVersion> set, LibraryVersionRegistrar sources) {
        // Computed once here, so later changes to the set are not reflected.
        this.fixedUserAgent = toUserAgent(set);
        this.registrar = sources;
    }

    @Override
    public final String getUserAgent() {
        // With nothing in the second source, the fixed part is returned alone, with no trailing
        // space.
        if (this.registrar.getRegisteredVersions().isEmpty()) {
            return this.fixedUserAgent;
        }
        // Example: a fixed part "a/1" and a registrar entry ("b","2") give "a/1 b/2".
        String versions = toUserAgent(this.registrar.getRegisteredVersions());
        // The capacity covers both parts plus one space. It only sizes the buffer.
        StringBuilder stringBuilder = new StringBuilder((String.valueOf(this.fixedUserAgent).length() + 1) + String.valueOf(versions).length());
        stringBuilder.append(this.fixedUserAgent);
        stringBuilder.append(" ");
        stringBuilder.append(versions);
        return stringBuilder.toString();
    }

    // Joins the entries as "first/second", separated by single spaces
    private static String toUserAgent(Set<LibraryVersion> set) {
        // Example: entries ("x","1") and ("y","2") give "x/1 y/2". An empty set gives "".
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LibraryVersion> iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersion entry = iterator.next();
            stringBuilder.append(entry.getLibraryName());
            stringBuilder.append('/');
            stringBuilder.append(entry.getVersion());
            // The space goes only between entries, never after the last one.
            if (iterator.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Declares a dependency on every LibraryVersion in the container as a set, so all of the
     * registered entries reach the constructor.
     */
    public static Component<UserAgentPublisher> component() {
        return Component.builder(UserAgentPublisher.class).add(Dependency.setOf(LibraryVersion.class))
                .factory(DefaultUserAgentPublisherFactory.getInstance()).build();
    }

    /**
     * Reached through DefaultUserAgentPublisherFactory. Each call builds a new instance from the
     * container.
     */
    static UserAgentPublisher fromContainer(ComponentContainer container) {
        return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class),
                LibraryVersionRegistrar.getInstance());
    }
}
