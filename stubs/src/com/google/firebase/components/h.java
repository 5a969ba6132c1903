/*
 * Stand-in for Firebase's component factory type (not served here): makes a component's instance
 * from the container that holds its dependencies.
 */
package com.google.firebase.components;

public interface h {
    Object a(d container);
}
