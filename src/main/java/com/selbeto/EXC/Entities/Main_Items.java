/*
 * An immutable menu tile whose compareTo ranks by id alone, so two tiles with the same id compare
 * equal whatever their names.
 */
package com.selbeto.EXC.Entities;

/**
 * A tile of the main menu or of the about screen: its title, its icon and its place. Sorting
 * orders the tiles by id, so the menu keeps the order of its item data.
 */
public class Main_Items implements Comparable<Main_Items> {

    private final String name;
    private final int image;
    private final int id;

    public Main_Items(String name, int image, int id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    @Override
    public int compareTo(Main_Items other) {
        // Integer.compare is used instead of subtraction, so ids far apart cannot overflow into
        // the wrong sign.
        return Integer.compare(id, other.id);
    }
}
