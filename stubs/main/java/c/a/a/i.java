// Stand-in for the image-loading library's request (obfuscated c.a.a.i). It hands on to the
// framework: the model, a drawable id, is decoded with BitmapFactory near the target size Q(w, h)
// into the view, which shows the placeholder R(id) first and the error drawable g(id) on failure.
package c.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class i {
    private final Context context;
    private final Object model;
    private int width;
    private int height;
    private int placeholder;
    private int error;

    i(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public i Q(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public i R(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public i g(int error) {
        this.error = error;
        return this;
    }

    public void q0(ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        Bitmap bitmap = null;
        if (model instanceof Integer) {
            int resId = (Integer) model;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, options);
            options.inJustDecodeBounds = false;
            // The largest power of two that keeps both sides at or above the target size.
            options.inSampleSize = 1;
            while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (error != 0) {
            view.setImageResource(error);
        }
    }
}
