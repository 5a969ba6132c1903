package com.google.firebase.d;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.ComponentRuntime;

import java.util.Arrays;

import org.junit.Test;

public class UserAgentTest {
    @Test
    public void userAgentJoinsTheRegisteredLibraryVersions() {
        ComponentRuntime container = new ComponentRuntime(Arrays.asList(f.a("x", "1"), f.a("y", "2"), b_2.b()));
        assertEquals("x/1 y/2", container.get(g.class).a());
    }
}
