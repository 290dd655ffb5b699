// Stand-in for the PenUp SDK (not served by any registry): a collection of the user's artworks.
package com.samsung.android.penup.model;

public class Collection2 extends ResponseData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
