/*
 * Stand-in for Firebase's process-wide registry of library versions (not served here). Nothing in
 * this app registers a version here, so it holds none.
 */
package com.google.firebase.d;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class d {
    private static final d instance = new d();
    private final Set<e> versions = new LinkedHashSet<>();

    private d() {
    }

    public static d b() {
        return instance;
    }

    public Set<e> a() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(versions));
        }
    }
}
