/*
 * Plain holder pairing a drawable id with a category name; the adapters and strips read its public
 * fields directly.
 */
package com.fenrevel.photoframe.frames;

/**
 * One grid or strip entry: a drawable id and the name of the category it belongs to.
 */
public class FrameItem {
    public int resId;
    public String category;

    public FrameItem(int resId, String category) {
        this.resId = resId;
        this.category = category;
    }
}
