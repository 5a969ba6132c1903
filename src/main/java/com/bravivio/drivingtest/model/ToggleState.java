/*
 * Serializable toggle with a name and two flags, selected and done. select(boolean) sets the
 * selected flag. Question keeps a list of these in answerStatuses.
 */
package com.bravivio.drivingtest.model;

import java.io.Serializable;

public final class ToggleState implements Serializable {

    private String name;
    private boolean selected;
    private boolean done;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void select(boolean selected) {
        this.selected = selected;
    }

    public final boolean isDone() {
        return done;
    }

    public final void setDone(boolean done) {
        this.done = done;
    }
}
