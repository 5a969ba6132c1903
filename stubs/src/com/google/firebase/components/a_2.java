/*
 * Stand-in for Firebase's component (not served here): a type it provides, its dependencies, and
 * either a fixed instance or a factory. Components are resolved by ComponentRuntime.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

public final class a_2<T> {
    final Class<T> type;
    final List<q> dependencies;
    final h factory;

    private a_2(Class<T> type, List<q> dependencies, h factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> Builder<T> a(Class<T> type) {
        return new Builder<>(type);
    }

    /** A component that always provides the given instance. */
    public static <T> a_2<T> a(T instance, Class<T> type) {
        return new a_2<>(type, new ArrayList<>(), container -> instance);
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final List<q> dependencies = new ArrayList<>();
        private h factory;

        private Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> a(q dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> a(h factory) {
            this.factory = factory;
            return this;
        }

        public a_2<T> c() {
            return new a_2<>(type, dependencies, factory);
        }
    }
}
