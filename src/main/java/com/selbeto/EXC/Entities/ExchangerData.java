/*
 * A read-only row filled by deserialization rather than by a constructor; SyncTask copies id,
 * name, extraId and extraName into the local lookup tables, depending on the list type.
 */
package com.selbeto.EXC.Entities;

/**
 * One lookup row: id and name, with the id and name of the row it belongs to.
 */
public class ExchangerData {

    long id;
    String name;
    long extraId;
    String extraName;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getExtraId() {
        return extraId;
    }

    public String getExtraName() {
        return extraName;
    }

    @Override
    public String toString() {
        return "ExchangerData{id=" + id + ", name=" + name + ", extraId=" + extraId + ", extraName=" + extraName + "}";
    }
}
