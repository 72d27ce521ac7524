/*
 * Plain holder for one category's id, name and image value, all strings filled through setters;
 * img has a setter but no getter.
 */
package com.message.valentine.model;

/**
 * One row of the Category table.
 */
public class Category {
    private String id;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
