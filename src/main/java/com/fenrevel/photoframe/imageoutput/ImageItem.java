/*
 * Mutable value for one grid entry. id is kept as text, and selected starts as whatever the
 * creator passes, which is always false in the gallery.
 */
package com.fenrevel.photoframe.imageoutput;

/**
 * One image of a gallery grid: its file path, its media store id and whether it is selected.
 */
public class ImageItem {
    public String path;
    public String id;
    public boolean selected;

    public ImageItem(String path, String id, boolean selected) {
        this.path = path;
        this.id = id;
        this.selected = selected;
    }
}
