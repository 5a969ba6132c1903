/*
 * Stand-in for Firebase's process-wide registry of library versions: firebase-common keeps its own
 * registry's reads package-private. Nothing in this app registers a version here, so it holds none.
 */
package com.google.firebase.d;

import java.util.Collections;
import java.util.Set;

public final class LibraryVersionRegistrar {
    private static final LibraryVersionRegistrar instance = new LibraryVersionRegistrar();

    private LibraryVersionRegistrar() {
    }

    public static LibraryVersionRegistrar getInstance() {
        return instance;
    }

    public Set<LibraryVersion> getRegisteredVersions() {
        return Collections.emptySet();
    }
}
