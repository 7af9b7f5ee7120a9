/*
 * Reuses StickerView's touch, drag and delete handling with a TextView as content. It overrides
 * select and remove so that events go to the decorator's text-slot methods instead of its sticker
 * ones. The text setters cast content back to TextView, which the constructor guarantees.
 */
package com.fenrevel.photoframe.views;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.fenrevel.photoframe.ActivityFrameDecorator;

/**
 * A text item on the decorator's text layer, in one of its five slots. It is selected, moved and
 * deleted like a sticker, and reports to the decorator's text slots instead.
 */
public class EditableTextView extends StickerView {

    public EditableTextView(ActivityFrameDecorator activity, int slot) {
        // Content starts black at 28 sp, since the one-argument setTextSize uses sp units.
        super(activity, slot, new TextView(activity));
        ((TextView) content).setTextSize(28);
        ((TextView) content).setTextColor(Color.BLACK);
    }

    @Override
    void select() {
        activity.selectTextSlot(slot);
    }

    @Override
    void remove() {
        activity.removeText(slot);
    }

    public void setText(String text) {
        ((TextView) content).setText(text);
    }

    public void setTextFont(Typeface font) {
        ((TextView) content).setTypeface(font);
    }

    public void setTextColor(int color) {
        ((TextView) content).setTextColor(color);
    }
}
