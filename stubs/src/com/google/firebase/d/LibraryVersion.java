/*
 * Stand-in for Firebase's library version entry, which firebase-common keeps package-private: a
 * library name and version.
 */
package com.google.firebase.d;

public final class LibraryVersion {
    private final String name;
    private final String version;

    private LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    static LibraryVersion create(String name, String version) {
        return new LibraryVersion(name, version);
    }

    public String getLibraryName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
