/*
 * Binds a list of FrameItem entries to category cells. Each cell shows the item's category text
 * and loads the item's drawable with Glide, which shows a fallback image while loading or if
 * loading fails. A view holder stored in the cell's tag spares repeated findViewById lookups when
 * the list recycles a cell.
 */
package com.fenrevel.photoframe.frames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrevel.photoframe.R;

import java.util.ArrayList;

/**
 * Each item is a category: its thumbnail goes to the image loader and its category name is shown
 * under it.
 */
public class CategoryAdapter extends ArrayAdapter<FrameItem>
{
private Context context;
LayoutInflater inflater;

public CategoryAdapter(Context context, int textViewResourceId, ArrayList<FrameItem> categories)
{
    super(context, textViewResourceId, categories);
    this.context = context;
    inflater = LayoutInflater.from(context);
}

@Override
public View getView(int position, View convertView, ViewGroup parent)
{
    CategoryViewHolder holder;
    // A recycled view is reused only if it is a LinearLayout with a tag.
    if (convertView instanceof LinearLayout && convertView.getTag() != null)
    {
        holder = (CategoryViewHolder) convertView.getTag();
    }
    else
    {
        // Inflating against the parent with attachToRoot false gives the cell the parent's layout
        // params without adding it, because the list adds the returned view itself.
        convertView = inflater.inflate(R.layout.adapter_category, parent, false);
        holder = new CategoryViewHolder();
        holder.image = (ImageView) convertView.findViewById(R.id.profile_image);
        holder.name = (TextView) convertView.findViewById(R.id.txtCategoryName);
        convertView.setTag(holder);
    }

    holder.name.setText(getItem(position).category);
    // Glide replaces any earlier request aimed at the same ImageView, so a recycled cell does not
    // end up showing the thumbnail of the item it held before.
    Glide.with(context).load(getItem(position).resId).placeholder(R.drawable.backgroundimage)
            .error(R.drawable.backgroundimage).into(holder.image);

return convertView;
}

/**
 * Views of one cell, kept in the cell's tag.
 */
class CategoryViewHolder
{
ImageView image;
TextView name;
}
}
