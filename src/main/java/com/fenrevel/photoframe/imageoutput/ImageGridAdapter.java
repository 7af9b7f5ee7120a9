/*
 * Builds one square thumbnail per ImageItem. getView decodes each file synchronously through a
 * single shared BitmapScaler, passing the rotation that ActivityImageDisplay.getExifRotation reads
 * from the file. A recycled cell keeps its ImageView directly in the tag, with no holder class, so
 * only the bitmap changes.
 */
package com.fenrevel.photoframe.imageoutput;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrevel.photoframe.BitmapScaler;
import com.fenrevel.photoframe.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows a thumbnail of each image file, decoded by BitmapScaler to cover a small square and turned
 * upright by its EXIF rotation.
 */
public class ImageGridAdapter extends ArrayAdapter<ImageItem>
{
private Context context;
private BitmapScaler bitmapScaler = new BitmapScaler();
LayoutInflater inflater;

public ImageGridAdapter(Context context, int textViewResourceId, ArrayList<ImageItem> images)
{
    super(context, textViewResourceId, images);
    this.context = context;
    inflater = LayoutInflater.from(context);
}

@Override
public View getView(int position, View convertView, ViewGroup parent)
{
    ImageView image;
    if (convertView instanceof LinearLayout && convertView.getTag() != null)
    {
        // The tag holds the ImageView itself, because each cell needs only that one view.
        image = (ImageView) convertView.getTag();
    }
    else
    {
        convertView = inflater.inflate(R.layout.adapter_horizontal_sticker, parent, false);
        image = (ImageView) convertView.findViewById(R.id.profile_image);
        convertView.setTag(image);
    }

    String path = getItem(position).path;
    // One third of the screen width in pixels, used for both sides. On a 720 px wide screen each
    // thumbnail is decoded to cover 240 x 240.
    int size = context.getResources().getDisplayMetrics().widthPixels / 3;
    image.setImageBitmap(bitmapScaler.decodeUriScaled(size, size, BitmapScaler.ScaleMode.CROP, context,
            Uri.fromFile(new File(path)), ActivityImageDisplay.getExifRotation(path)));

return convertView;
}
}
