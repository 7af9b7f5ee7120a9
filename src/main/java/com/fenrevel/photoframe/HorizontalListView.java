/*
 * A horizontal scroller that lays out every adapter item at once in a single LinearLayout, with no
 * view recycling. setAdapter asks the adapter for each view with a null convertView, so every call
 * builds fresh rows, and gives each row an ItemClickListener that keeps its position. Clicks go to
 * the OnItemClickCallback set through setItemClickCallback, which is read at click time, so it can
 * be set before or after the adapter.
 */
package com.fenrevel.photoframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HorizontalListView extends HorizontalScrollView
{

private ViewGroup listLayout = null;
private OnItemClickCallback clickListener = null;

public interface OnItemClickCallback
{
    void onItemClick(View view, int adapterPosition);
}

public class ItemClickListener implements View.OnClickListener
{
    private int position;

    public ItemClickListener(int position)
    {
        this.position = position;
    }

    public void onClick(View view)
{

    if (clickListener != null)
    {
        clickListener.onItemClick(view, position);
    }
}
}

public void setItemClickCallback(OnItemClickCallback callback)
{
    clickListener = callback;
}

// Constructor
public HorizontalListView(Context context, AttributeSet attrs)
{
    // A HorizontalScrollView may host only one direct child, so every item goes into this inner
    // layout.
    super(context, attrs);
    LinearLayout listLayout = new LinearLayout(context);
    listLayout.setOrientation(LinearLayout.HORIZONTAL);

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    listLayout.setLayoutParams(params);
    this.listLayout = listLayout;
    addView(this.listLayout);

    setHorizontalScrollBarEnabled(false);
}

public void setAdapter(ListAdapter adapter)
{
    // The child count check passes once the constructor has added the inner layout; a null adapter
    // leaves the current items in place. Later changes to the adapter's data show only after
    // another setAdapter call.
    if (this.getChildCount() != 0 && adapter != null)
    {

        listLayout.removeAllViews();
        View listItem;
        for (int i = 0; i < adapter.getCount(); i++)
        {
            listItem = adapter.getView(i, null, listLayout);
            if (listItem != null)
            {
                // Views the adapter returns as null are skipped, but the click position still uses
                // the adapter index i, so the positions of the remaining items stay correct.
                listItem.setOnClickListener(new ItemClickListener(i));
                listLayout.addView(listItem);
            }
        }
    }
}
}
