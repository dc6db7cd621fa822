/*
 * Bundles a display name, a numeric ID and a second name into one read-only item whose values are
 * set once by the constructor and only read through the getters.
 */
package com.selbeto.EXC.Entities;

/**
 * A spinner item: a name with its numeric ID, and an extra name shown where the ID is 0.
 */
public class TwoValues {

    String name;
    /**
     * Nothing in this class ties an ID of 0 to extraName; the code that shows the item chooses
     * which name to use.
     */
    long ID;
    String extraName;

    public TwoValues(String name, long ID, String extraName) {
        this.name = name;
        this.ID = ID;
        this.extraName = extraName;
    }

    public String getName() {
        return name;
    }

    public long getID() {
        return ID;
    }

    public String getExtraName() {
        return extraName;
    }
}
