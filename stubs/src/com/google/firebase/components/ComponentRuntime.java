/*
 * Stand-in for Firebase's component runtime (not served here): the container that the app's
 * host builds from the registered components. Each lookup runs the providers' factories, with
 * this runtime as their container, after checking that their dependencies are registered.
 */
package com.google.firebase.components;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ComponentRuntime implements d {
    private final List<a_2<?>> components;

    public ComponentRuntime(List<a_2<?>> components) {
        this.components = components;
    }

    @Override
    public <T> Set<T> c(Class<T> type) {
        Set<T> instances = new LinkedHashSet<>();
        for (a_2<?> component : components) {
            if (component.type == type) {
                for (q dependency : component.dependencies) {
                    if (!provides(dependency.type)) {
                        throw new IllegalStateException("Unsatisfied dependency for component " + type.getName() + ": " + dependency.type.getName());
                    }
                }
                instances.add(type.cast(component.factory.a(this)));
            }
        }
        return instances;
    }

    /** The one instance of a type; fails when none or several components provide it. */
    public <T> T get(Class<T> type) {
        Set<T> instances = c(type);
        if (instances.size() != 1) {
            throw new IllegalArgumentException(instances.size() + " components provide " + type.getName());
        }
        return instances.iterator().next();
    }

    private boolean provides(Class<?> type) {
        for (a_2<?> component : components) {
            if (component.type == type) {
                return true;
            }
        }
        return false;
    }
}
