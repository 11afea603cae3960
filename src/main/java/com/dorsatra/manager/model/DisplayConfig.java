/*
 * Mutable settings for one named element: its name, a visibility flag and an integer width and
 * height, each with its own setter, and getters for the name and the size.
 */
package com.dorsatra.manager.model;

public class DisplayConfig {

    private String name;
    private boolean visible;
    private int width;
    private int height;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
