/*
 * Stand-in for Firebase's library version entry, which firebase-common keeps package-private: a
 * library name and version.
 */
package com.google.firebase.d;

public final class e {
    private final String name;
    private final String version;

    private e(String name, String version) {
        this.name = name;
        this.version = version;
    }

    static e a(String name, String version) {
        return new e(name, version);
    }

    public String a() {
        return name;
    }

    public String b() {
        return version;
    }
}
