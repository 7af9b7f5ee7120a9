/*
 * Wraps a content view in a frame that also holds a delete button in its top-right corner. The
 * content is an ImageView unless a subclass passes another view. The touch listener calls select()
 * on the first touch and moves the frame on drag. The delete button detaches the frame from its
 * parent and then calls remove(). Subclasses override these two hooks to reach different decorator
 * slots. setControlItemsHidden toggles the delete button and a translucent white backing on the
 * content together.
 */
package com.fenrevel.photoframe.views;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenrevel.photoframe.ActivityFrameDecorator;
import com.fenrevel.photoframe.R;

/**
 * A sticker on the decorator's sticker layer, in one of its five slots. A touch selects it and a
 * drag moves it. While selected, its controls show: a border and the delete button, which removes
 * the view and frees the slot.
 */
public class StickerView extends FrameLayout {
    final ActivityFrameDecorator activity;
    final int slot;
    final View content;
    private final ImageView deleteButton;
    private float lastX;
    private float lastY;

    public StickerView(ActivityFrameDecorator activity, int slot) {
        this(activity, slot, new ImageView(activity));
    }

    StickerView(ActivityFrameDecorator activity, int slot, View content) {
        super(activity);
        this.activity = activity;
        this.slot = slot;
        this.content = content;
        // 24 dp converted to pixels; at density 2.0 this is 48 px. The content gets half of this,
        // 24 px, as padding on every side, which leaves room for the corner button.
        int controlSize = (int) (24 * getResources().getDisplayMetrics().density);
        // Centre gravity makes every new sticker start in the middle of its parent FrameLayout.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.setPadding(controlSize / 2, controlSize / 2, controlSize / 2, controlSize / 2);
        addView(content);
        deleteButton = new ImageView(activity);
        deleteButton.setImageResource(R.drawable.cancel);
        deleteButton.setContentDescription("Delete");
        // The content was added first, so the delete button is child 1 and draws on top of it. The
        // tests rely on that index.
        addView(deleteButton, new FrameLayout.LayoutParams(controlSize, controlSize, Gravity.TOP | Gravity.END));
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
                // The view leaves the layer before the decorator is told its slot is free.
                remove();
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN only selects. MOVE shifts the view by the change in raw position since the
                // last event; for example, raw x going from 10 to 35 adds 25 to x.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        select();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        setX(getX() + event.getRawX() - lastX);
                        setY(getY() + event.getRawY() - lastY);
                        break;
                }
                // Raw coordinates do not move with the view, so each step adds only the new offset.
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true consumes the gesture, so the later MOVE events also reach this
                // listener.
                return true;
            }
        });
    }

    /** Selects this sticker's slot in the decorator. */
    void select() {
        activity.selectStickerSlot(slot);
    }

    /** Frees this sticker's slot in the decorator. */
    void remove() {
        activity.removeSticker(slot);
    }

    public void setImageResource(int resId) {
        ((ImageView) content).setImageResource(resId);
    }

    public void setControlItemsHidden(boolean hidden) {
        deleteButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // 0x55FFFFFF is white at alpha 0x55, about one third opaque. It marks the selected item's
        // bounds, and TRANSPARENT clears it.
        content.setBackgroundColor(hidden ? Color.TRANSPARENT : 0x55FFFFFF);
    }
}
