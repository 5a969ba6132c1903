/*
 * Stand-in for Firebase's process-wide registry of library versions: firebase-common keeps its own
 * registry's reads package-private. Nothing in this app registers a version here, so it holds none.
 */
package com.google.firebase.d;

import java.util.Collections;
import java.util.Set;

public final class d {
    private static final d instance = new d();

    private d() {
    }

    public static d b() {
        return instance;
    }

    public Set<e> a() {
        return Collections.emptySet();
    }
}
