package com.google.firebase.d;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds one space-separated string from the entries of a fixed set and a second source, with the
 * fixed part computed once at construction.
 */
public final class b_2 implements UserAgentPublisher {
    private final String a;
    private final d b;

    b_2(Set<e> set, d sources) {
        // Computed once here, so later changes to the set are not reflected.
        this.a = a(set);
        this.b = sources;
    }

    @Override
    public final String getUserAgent() {
        // With nothing in the second source, the fixed part is returned alone, with no trailing
        // space.
        if (this.b.a().isEmpty()) {
            return this.a;
        }
        String str = this.a;
        String versions = a(this.b.a());
        // The capacity covers both parts plus one space. It only sizes the buffer.
        StringBuilder stringBuilder = new StringBuilder((String.valueOf(str).length() + 1) + String.valueOf(versions).length());
        stringBuilder.append(str);
        stringBuilder.append(" ");
        stringBuilder.append(versions);
        return stringBuilder.toString();
    }

    // Joins the entries as "first/second", separated by single spaces
    private static String a(Set<e> set) {
        // Example: entries ("x","1") and ("y","2") give "x/1 y/2". An empty set gives "".
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<e> iterator = set.iterator();
        while (iterator.hasNext()) {
            e entry = iterator.next();
            stringBuilder.append(entry.a());
            stringBuilder.append('/');
            stringBuilder.append(entry.b());
            // The space goes only between entries, never after the last one.
            if (iterator.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    public static Component<UserAgentPublisher> b() {
        return Component.builder(UserAgentPublisher.class).add(Dependency.setOf(e.class)).factory(c.a()).build();
    }

    /**
     * Reached through c's factory. Each call builds a new instance from the container.
     */
    static UserAgentPublisher access$1600(ComponentContainer container) {
        return new b_2(container.setOf(e.class), d.b());
    }
}
