/*
 * Stand-in for Firebase's component dependency (not served here): a component needs the set of
 * all instances of a type.
 */
package com.google.firebase.components;

public final class q {
    final Class<?> type;

    private q(Class<?> type) {
        this.type = type;
    }

    public static q b(Class<?> type) {
        return new q(type);
    }
}
