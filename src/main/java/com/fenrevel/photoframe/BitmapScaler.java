/*
 * Decodes images from app resources or content URIs at a reduced sample size, optionally rotates
 * them, and scales a bitmap to a target size either by cropping to fill it or by fitting inside
 * it. The decode methods call BitmapFactory twice: a bounds-only pass supplies the original width
 * and height to computeSampleSize, then a real pass subsamples. scaleBitmap pairs computeCropRect,
 * which picks the source region, with computeFitRect, which sizes the output bitmap, and draws one
 * into the other.
 */
package com.fenrevel.photoframe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import java.io.InputStream;

public class BitmapScaler
{
public enum ScaleMode
{
    // both axis will scale to the larger scale factor before cropping,
    // so the resulting bitmap will match both target dimensions
    // but it may be partially cropped.
    CROP,
    // at least one axis (X or Y) will fit exactly,
    // but the result may not exactly preserve the proportion of the original bitmap,
    // and at least one axis may be smaller than the given target
    FIT
}

/**
 * Gives the destination rectangle, which is also the size of the output bitmap. FIT keeps the
 * source aspect and matches the axis that limits it: a 1000x500 source into 400x400 has aspect 2 >
 * 1, so width stays 400 and height is 400 / 2 = 200. CROP always fills the whole target.
 */
private Rect computeFitRect(int oldW, int oldH, int targetW, int targetH, ScaleMode scaleMode)
{
    if (scaleMode == ScaleMode.FIT)
    {
        float aspectSrc = (float )oldW / (float )oldH;
        float aspectDst = (float )targetW / (float )targetH;
        if (aspectSrc > aspectDst)
        {
            return new Rect(0, 0, targetW, (int )((float) targetW / aspectSrc));
        }
        else
        {
            return new Rect(0, 0, (int )((float) targetH * aspectSrc), targetH);
        }
    }
    else
    {
        return new Rect(0, 0, targetW, targetH);
    }
}

/**
 * Picks an integer subsampling factor from the axis that decides the final scale, so the decoded
 * image is not smaller than needed on that axis. FIT uses the limiting axis and CROP the filling
 * axis: 1000x500 into 400x400 gives 1000 / 400 = 2 for FIT but 500 / 400 = 1 for CROP. Integer
 * division rounds down, and a target larger than the source yields 0, which BitmapFactory treats
 * as 1.
 */
private int computeSampleSize(int oldW, int oldH, int targetW, int targetH, ScaleMode scaleMode)
{
    if (scaleMode == ScaleMode.FIT)
    {
        float aspectSrc = (float )oldW / (float )oldH;
        float aspectDst = (float )targetW / (float )targetH;
        if (aspectSrc > aspectDst)
        {
            return oldW / targetW;
        }
        else
        {
            return oldH / targetH;
        }
    }
    else
    {
        float aspectSrc = (float )oldW / (float )oldH;
        float aspectDst = (float )targetW / (float )targetH;
        if (aspectSrc > aspectDst)
        {
            return oldH / targetH;
        }
        else
        {
            return oldW / targetW;
        }
    }
}

/**
 * For CROP, returns the largest centered region of the source that has the target's aspect; FIT
 * uses the whole source. A 1000x500 source for a 400x400 target keeps width 500 * 1 = 500 and
 * trims (1000 - 500) / 2 = 250 from each side, giving (250,0)-(750,500); a taller source is
 * trimmed top and bottom the same way.
 */
private Rect computeCropRect(int oldW, int oldH, int targetW, int targetH, ScaleMode scaleMode)
{
    if (scaleMode == ScaleMode.CROP)
    {
        float aspectSrc = (float )oldW / (float )oldH;
        float aspectDst = (float )targetW / (float )targetH;
        if (aspectSrc > aspectDst)
        {
            int sw = (int) (oldH * aspectDst);
            int half = (oldW - sw) / 2;
            return new Rect(half, 0, half + sw, oldH);
        }
        else
        {
            int sh = (int) (oldW / aspectDst);
            int half = (oldH - sh) / 2;
            return new Rect(0, half, oldW, half + sh);
        }
    }
    else
    {
        return new Rect(0, 0, oldW, oldH);
    }
}

/**
 * Returns a new, filtered, rotated copy and recycles the source, so the passed bitmap must not be
 * used afterwards. A 90 or 270 degree turn swaps width and height.
 */
private Bitmap rotateBitmap(Bitmap source, int degrees)
{
    Matrix matrix = new Matrix();
    matrix.postRotate(degrees);
    Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    source.recycle();
    return rotated;
}

/**
 * Draws the region from computeCropRect, stretched into the rectangle from computeFitRect, onto a
 * new ARGB_8888 bitmap of exactly that rectangle's size, with bitmap filtering for smoother
 * scaling. Output is targetW x targetH for CROP and the aspect-preserving fit for FIT. The source
 * is not recycled here.
 */
public Bitmap scaleBitmap(Bitmap source, int targetW, int targetH, ScaleMode scaleMode)
{
    Rect src = computeCropRect(source.getWidth(), source.getHeight(), targetW, targetH, scaleMode);
    Rect dst = computeFitRect(source.getWidth(), source.getHeight(), targetW, targetH, scaleMode);
    Bitmap scaled = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(scaled);
    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    canvas.drawBitmap(source, src, dst, paint);
    return scaled;
}

/**
 * With inJustDecodeBounds set, the first decode only fills outWidth and outHeight, which feed
 * computeSampleSize; the second decode reads the subsampled pixels with the same options object.
 */
public Bitmap decodeResourceScaled(Resources res, int resId, int targetW, int targetH, ScaleMode scaleMode)
{
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(res, resId, options);
    options.inJustDecodeBounds = false;
    options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, targetW, targetH, scaleMode);
    return BitmapFactory.decodeResource(res, resId, options);
}

public Bitmap decodeUriScaled(int targetW, int targetH, ScaleMode scaleMode, Context context, Uri selectedImage, int rotation)
{
    try {
        // The bounds pass reads through this first stream, so the real decode below opens a fresh
        // one.
        InputStream input = context.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        options.inJustDecodeBounds = false;
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, targetW, targetH, scaleMode);
        input = context.getContentResolver().openInputStream(selectedImage);

        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();

        // Only 90, 180 and 270 rotate; any other value, including 0, returns the bitmap as
        // decoded.
        switch(rotation) {
            case 90 :
                bitmap = rotateBitmap(bitmap, 90);
                break;
            case 180 :
                bitmap = rotateBitmap(bitmap, 180);
                break;
            case 270 :
                bitmap = rotateBitmap(bitmap, 270);
                break;
        }

        return bitmap;
    }
    catch(Exception e) {
        return null;
    }
}
}
