/*
 * Plain holder for one item: its id, category name, text and favourite flag, all kept as strings
 * and filled through setters. catName has a setter but no getter, so only id, text and fav can be
 * read back.
 */
package com.message.valentine.model;

/**
 * One row of the Itemes table. fav is the text '0' or '1'.
 */
public class Item {
    private String id;
    private String catName;
    private String item;
    private String fav;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }
}
