package com.selbeto.EXC.Entities;

/**
 * One row of the sync screen: the list's title, a description and its GetDataList type.
 */
public class SyncData {

    String title;
    String description;
    int type;

    public SyncData(String title, String description, int type) {
        this.title = title;
        this.description = description;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }
}
