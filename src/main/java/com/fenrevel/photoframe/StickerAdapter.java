/*
 * Supplies row views for a list of sticker drawable resource ids, inflated from
 * adapter_horizontal_sticker. Each row loads its id into the image with Glide, using the none
 * drawable as both placeholder and error image, and sets the border to white. A tagged
 * StickerViewHolder is reused when a recycled LinearLayout already carries one; otherwise a new
 * row is inflated.
 */
package com.fenrevel.photoframe;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.List;

public class StickerAdapter extends ArrayAdapter<Integer>
{
private List<Integer> stickers;
private Context context;
LayoutInflater inflater;

public StickerAdapter(Context context, int textViewResourceId, List<Integer> stickers)
{
    super(context, textViewResourceId, stickers);
    this.stickers = stickers;
    this.context = context;
    inflater = LayoutInflater.from(context);
}

@Override
public Integer getItem(int position)
{
return stickers.get(position);
}

@Override
public int getCount()
{
return stickers.size();
}

@Override
public long getItemId(int position)
{
// Ids are list positions, not the resource ids.
return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent)
{
    StickerViewHolder holder;
    // Reuse applies only to a LinearLayout that already holds a tag; anything else, including
    // null, gets a freshly inflated row with its child views stored as the tag.
    if (convertView != null && convertView instanceof LinearLayout)
    {
        if (convertView.getTag() != null)
        {
            holder = (StickerViewHolder) convertView.getTag();
        }
        else
        {

            convertView = inflater.inflate(R.layout.adapter_horizontal_sticker, parent, false);
            holder = new StickerViewHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.profile_image);
            holder.border = (RelativeLayout) convertView.findViewById(R.id.frmBorder);
            convertView.setTag(holder);
        }
    }
    else
    {

        convertView = inflater.inflate(R.layout.adapter_horizontal_sticker, parent, false);
        holder = new StickerViewHolder();
        holder.image = (ImageView) convertView.findViewById(R.id.profile_image);
        holder.border = (RelativeLayout) convertView.findViewById(R.id.frmBorder);
        convertView.setTag(holder);

    }

    try
    {
        Glide.with(context).load(stickers.get(position)).placeholder(R.drawable.none).error(R.drawable.none).into(holder.image);
        // No sticker is marked as selected, so every row gets a white border.
        holder.border.setBackgroundColor(Color.WHITE);

    }
    catch (Exception ignored)
    {
    }

// The row is returned even if loading the image threw above.
return convertView;
}

class StickerViewHolder
{
ImageView image;
RelativeLayout border;
}
}
