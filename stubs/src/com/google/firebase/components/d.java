/*
 * Stand-in for Firebase's component container type (not served here): hands a factory every
 * instance registered under a type.
 */
package com.google.firebase.components;

import java.util.Set;

public interface d {
    <T> Set<T> c(Class<T> type);
}
