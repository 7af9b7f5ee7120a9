/*
 * Supplies row views for a list of FrameItem entries, each showing a thumbnail of the frame's
 * drawable, a lock overlay and a colored border. Lock state comes from the FrameSettings instance,
 * checked per row by resId, and the row whose resId equals selectedFrameResId gets the top_bar
 * border color while the others are white. Rows are inflated from adapter_horizontal_frames, and a
 * tagged FrameViewHolder is reused when a recycled LinearLayout already carries one.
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
import com.fenrevel.photoframe.frames.FrameItem;

import java.util.List;

public class FrameAdapter extends ArrayAdapter<FrameItem>
{
private List<FrameItem> frames;
private Context context;
/**
 * Compared with each item's resId in getView, not with a position.
 */
int selectedFrameResId;
LayoutInflater inflater;
private FrameSettings lockManager;

public FrameAdapter(Context context, int textViewResourceId, List<FrameItem> frames,
int selectedFrameResId)
{
    super(context, textViewResourceId, frames);
    this.frames = frames;
    this.context = context;
    this.selectedFrameResId = selectedFrameResId;
    lockManager = FrameSettings.getInstance(this.context);
    inflater = LayoutInflater.from(this.context);
}

@Override
public FrameItem getItem(int position)
{
    return frames.get(position);
}

@Override
public int getCount()
{
return frames.size();
}

/**
 * Ids are list positions, so an id follows the position rather than the frame when the list
 * changes.
 */
@Override
public long getItemId(int position)
{
return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent)
{
    FrameViewHolder holder;
    // Reuse applies only to a LinearLayout that already holds a tag; anything else, including
    // null, gets a freshly inflated row whose child views are looked up once and stored as the
    // tag.
    if (convertView != null && convertView instanceof LinearLayout)
    {
        if (convertView.getTag() != null)
        {
            holder = (FrameViewHolder) convertView.getTag();
        }
        else
        {
            convertView = inflater.inflate(R.layout.adapter_horizontal_frames, parent, false);
            holder = new FrameViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.profile_image);
            holder.border = (RelativeLayout) convertView.findViewById(R.id.frmBorder);
            holder.lock = (LinearLayout) convertView.findViewById(R.id.layoutLock);
            convertView.setTag(holder);
        }
    }
    else
    {
        convertView = inflater.inflate(R.layout.adapter_horizontal_frames, parent, false);
        holder = new FrameViewHolder();
        holder.image = (ImageView) convertView.findViewById(R.id.profile_image);
        holder.border = (RelativeLayout) convertView.findViewById(R.id.frmBorder);
        holder.lock = (LinearLayout) convertView.findViewById(R.id.layoutLock);
        convertView.setTag(holder);
    }

    try
    {
        holder.lock.setVisibility(View.GONE);
        // The lock layout is shown exactly when isFrameLocked returns true for this frameId.
        // Both branches set visibility because a recycled row keeps its previous state.
        if (lockManager.isFrameLocked(frames.get(position).resId))
        {
            holder.lock.setVisibility(View.VISIBLE);
        } else
        {
            holder.lock.setVisibility(View.GONE);
        }
        // Glide loads the drawable resId at 180 by 240 pixels and shows backgroundimage while
        // loading and on error.
        Glide.with(context).load(frames.get(position).resId).override(180, 240)
                .placeholder(R.drawable.backgroundimage).error(R.drawable.backgroundimage).into(holder.image);
        holder.border.setBackgroundColor(Color.WHITE);
        // The highlight is keyed on frameId, not on position. selectedFrameResId is fixed at
        // construction, so changing the selection needs a new adapter. Other rows are reset to
        // white because recycled rows keep their old color.
        if (selectedFrameResId == frames.get(position).resId)
        {
            holder.border.setBackgroundColor(context.getResources().getColor(R.color.top_bar));
        }
        else
        {
            holder.border.setBackgroundColor(Color.WHITE);
        }
    }
    catch (Exception ignored)
    {
    }

// The row is returned even if binding threw above, so it may be only partly filled.
return convertView;
}

/**
 * Caches the three child views so a reused row skips findViewById.
 */
class FrameViewHolder
{
ImageView image;
RelativeLayout border;
LinearLayout lock;
}
}
