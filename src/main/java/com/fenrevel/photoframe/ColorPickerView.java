/*
 * A color picker built from gradients: seven horizontal hue strips run gray, brown, red, yellow,
 * green, light cyan, blue and magenta, and a vertical overlay above them fades from white at the
 * top to black at the bottom. Touches are clamped to the inner area inside the margin and mapped
 * back to a color by colorAt, which recomputes the gradients arithmetically rather than reading
 * pixels. The background shows the current color in the margin as a border; it follows drags as a
 * preview, and the registered listener gets the color when the finger lifts. Color and margin
 * survive state save and restore.
 */
package com.fenrevel.photoframe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ColorPickerView extends RelativeLayout
{

static final int GRAY = Color.rgb(128, 128, 128);
static final int BROWN = Color.rgb(128, 64, 0);
static final int RED = Color.rgb(255, 0, 0);
static final int YELLOW = Color.rgb(255, 255, 0);
static final int GREEN = Color.rgb(0, 255, 0);
static final int LIGHT_CYAN = Color.rgb(128, 255, 255);
static final int BLUE = Color.rgb(0, 0, 255);
static final int MAGENTA = Color.rgb(255, 0, 255);
static final Orientation gradientOrientation = Orientation.LEFT_RIGHT;
/**
 * Each strip blends one color into the next, and colorAt hard-codes these endpoints per strip
 * index, so changing a color or the order here needs a matching change there.
 */
static final GradientDrawable[] hueGradients = {
new GradientDrawable(gradientOrientation, new int[]{GRAY, BROWN}),
new GradientDrawable(gradientOrientation, new int[]{BROWN, RED}),
new GradientDrawable(gradientOrientation, new int[]{RED, YELLOW}),
new GradientDrawable(gradientOrientation, new int[]{YELLOW, GREEN}),
new GradientDrawable(gradientOrientation, new int[]{GREEN, LIGHT_CYAN}),
new GradientDrawable(gradientOrientation, new int[]{LIGHT_CYAN, BLUE}),
new GradientDrawable(gradientOrientation, new int[]{BLUE, MAGENTA})
};
/**
 * The white half fades out from the top toward the middle and the black half from the bottom
 * toward the middle, matching the lighten and darken halves of colorAt.
 */
static final GradientDrawable[] shadeGradients = {
new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.TRANSPARENT}),
new GradientDrawable(Orientation.BOTTOM_TOP, new int[]{Color.BLACK, Color.TRANSPARENT})

};

private OnColorSelectedListener listener;
private int innerWidth = 0;
private int innerHeight = 0;
/**
 * -1 means not set yet; buildLayout then replaces it with 4 dp in pixels.
 */
private int margin = -1;
private boolean previewOnDrag = true;
/**
 * Last color picked or restored; it is also painted as the view background.
 */
private int currentColor = Color.BLACK;

public ColorPickerView(final Context context)
{
    this(context, null);
}

public ColorPickerView(final Context context, final AttributeSet attrs)
{
    this(context, attrs, 0);
}

public ColorPickerView(final Context context, final AttributeSet attrs, final int defStyleAttr)
{
    super(context, attrs, defStyleAttr);
    buildLayout(context);
}

public int getCurrentColor()
{
    return currentColor;
}

/**
 * Expects view coordinates that include the margin. Each hue strip is innerWidth / 7 wide; the
 * integer part of x divided by that width picks the strip and the fraction blends its two endpoint
 * colors. With margin 8 and innerWidth 700, a touch at x 258 gives 250 / 100 = 2.5: strip 2, red
 * to yellow, at half weight, so r 255, g 127.5, b 0.
 */
public int colorAt(float x, float y)
{
    float r;
    float g;
    float b;

    y -= margin;
    x -= margin;

    float percent = x / ((float)innerWidth / (float)hueGradients.length);
    float section = (int)percent;
    float colorWeight = (percent % 1); // assuming positive
    r = g = b = 0;
    if (section == 0) {
        r = 127;
        g = 127 - colorWeight * 63;
        b = 127 - colorWeight * 127;
    }
    else if (section == 1) {
        r = 127 + colorWeight * 127;
        g = 63 - colorWeight * 63;
        b = 0;
    }
    else if (section == 2) {
        r = 255;
        g = colorWeight * 255;
        b = 0;
    }
    else if (section == 3) {
        r = 255 - colorWeight * 255;
        g = 255;
        b = 0;
    }
    else if (section == 4) {
        r = colorWeight * 128;
        g = 255;
        b = colorWeight * 255;
    }
    else if (section == 5) {
        r = 128 - colorWeight * 128;
        g = 255 - colorWeight * 255;
        b = 255;
    }
    else if (section >= 6) {
        r = colorWeight * 255;
        g = 0;
        b = 255;
    }

    // The midpoint is innerHeight / 2, 200.5 with innerHeight 401. Rows above it lighten, and rows
    // from it down darken toward black.
    percent = y / ((float)innerHeight / 2);
    section = (int)percent;
    // The upper half adds 255 minus this weight, so the top row turns white; the lower half
    // subtracts it, so the bottom turns black. With innerHeight 400, y 300 gives percent 1.5,
    // section 1, and subtracts 127.5 from each channel, clamped at 0.
    colorWeight = 255 * (percent % 1); // assuming positive
    if (section == 0) {
        // Make color lighter
        colorWeight = 255 - colorWeight;
        r = Math.min(255, r + colorWeight);
        g = Math.min(255, g + colorWeight);
        b = Math.min(255, b + colorWeight);
    }
    else {
        // Make color darker
        r = Math.max(r - colorWeight, 0);
        g = Math.max(g - colorWeight, 0);
        b = Math.max(b - colorWeight, 0);
    }

    // Channels are truncated to int and alpha is fully opaque.
    return Color.argb(255, (int) r, (int) g, (int) b);
}

/**
 * Rebuilds both gradient layers from scratch; removeAllViews lets setColorMarginPx call it again
 * for a new margin. Both layers share MATCH_PARENT params with the margin on every side, so they
 * overlap exactly, and the shade layer, added second, draws over the hues. The uncovered margin
 * shows the background color.
 */
@SuppressWarnings("deprecation")
public void buildLayout(final Context context)
{
    removeAllViews();
    LinearLayout hueLayout = new LinearLayout(context);
    LinearLayout shadeLayout = new LinearLayout(context);

    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    if (margin < 0)
    {
        // Defaults to 4 dp rounded to pixels: density 2.0 gives 8.5, cast to 8. It runs only while
        // margin is unset, so a margin set through setColorMarginPx is kept.
        margin = (int) ( 4 * context.getResources().getDisplayMetrics().density + 0.5);
    }
    params.setMargins(margin, margin, margin, margin);
    hueLayout.setLayoutParams(params);
    shadeLayout.setLayoutParams(params);
    // Zero width with weight 1 gives each hue strip an equal share of the width; the shade pair
    // below uses zero height the same way.
    LinearLayout.LayoutParams gradientParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
    gradientParams.weight = 1;
    for (int i = 0; i < hueGradients.length; i++) {
        View gradient = new View(context);
        gradient.setLayoutParams(gradientParams);
        gradient.setBackgroundDrawable(hueGradients[i]);
        hueLayout.addView(gradient);
    }
    addView(hueLayout);
    shadeLayout.setOrientation(LinearLayout.VERTICAL);
    gradientParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
    gradientParams.weight = 1;
    for (int i = 0; i < shadeGradients.length; i++) {
        View gradient = new View(context);
        gradient.setLayoutParams(gradientParams);
        gradient.setBackgroundDrawable(shadeGradients[i]);
        shadeLayout.addView(gradient);
    }
    addView(shadeLayout);
    setBackgroundColor(currentColor);
}

/**
 * Restores color and margin from ColorSavedState and repaints the background with that color; any
 * other state type goes straight to the superclass.
 */
@Override
protected void onRestoreInstanceState(final Parcelable state)
{
    if (!(state instanceof ColorSavedState)) {
        super.onRestoreInstanceState(state);
        return;
    }

    ColorSavedState savedState = (ColorSavedState)state;
    super.onRestoreInstanceState(savedState.getSuperState());

    margin = savedState.margin;
    currentColor = savedState.color;
    setBackgroundColor(currentColor);
}

@Override
protected Parcelable onSaveInstanceState()
{
    Parcelable superState = super.onSaveInstanceState();
    ColorSavedState savedState = new ColorSavedState(superState);

    savedState.color = currentColor;
    savedState.margin = margin;
    return savedState;
}

/**
 * The parcel holds the superclass state, then color, then margin, and the reading constructor must
 * keep that order. Both fields are set in onSaveInstanceState before writing, since writeInt would
 * fail unboxing a null Integer.
 */
private static class ColorSavedState extends BaseSavedState
{
    public Integer color;
    public Integer margin;

    @SuppressWarnings("unused")
    public static final Creator<ColorSavedState> CREATOR = new Creator<ColorSavedState>() {
        public ColorSavedState createFromParcel(Parcel in)
        {
            return new ColorSavedState(in);
        }

        public ColorSavedState[] newArray(int size)
        {
            return new ColorSavedState[size];
        }
    };

    private ColorSavedState(final Parcel in)
    {
        super(in);
        color = in.readInt();
        margin = in.readInt();
    }

    ColorSavedState(Parcelable superState)
    {
        super(superState);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeInt(color);
        dest.writeInt(margin);
    }
}

@Override
protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
{
    super.onSizeChanged(w, h, oldw, oldh);
    // Both sizes exclude the margin on each side, and setColorMarginPx recomputes them for a new
    // margin. Before the first layout they hold no real size.
    innerWidth = w - margin * 2;
    innerHeight = h - margin * 2;
}

/**
 * Changes the margin in pixels, recomputes the inner size from the current view size as
 * onSizeChanged does, then rebuilds the layers so the new margin takes effect.
 */
@SuppressWarnings("unused")
public void setColorMarginPx(final int px)
{
    margin = px;
    innerWidth = getWidth() - margin * 2;
    innerHeight = getHeight() - margin * 2;
    if (getContext() != null) {
        buildLayout(getContext());
        invalidate();
    }
}

public interface OnColorSelectedListener
{
    void onColorSelected(int color);
}

/**
 * A null listener also removes the touch listener, so touches stop changing the color; a non-null
 * one is called at once with the current color.
 */
public void setListener(final OnColorSelectedListener listener)
{
    this.listener = listener;
    if (listener == null) {
        setOnTouchListener(null);
    }
    else {
        setOnTouchListener(touchListener);
        this.listener.onColorSelected(currentColor);
    }
}

/**
 * Clamping keeps x and y inside the inner area, so colorAt gets 0 to innerWidth - 1 after removing
 * the margin: with margin 8 and innerWidth 700, a touch at 720 becomes 707, which colorAt turns
 * into 699, in strip 6.
 */
@SuppressWarnings("FieldCanBeLocal")
private View.OnTouchListener touchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        if (x < margin) {
            x = margin;
        }
        else if (x >= innerWidth + margin) {
            x = innerWidth + margin - 1;
        }
        if (y < margin) {
            y = margin;
        }
        else if (y >= innerHeight + margin) {
            y = innerHeight + margin - 1;
        }

        currentColor = colorAt(x, y);

        // A lift reports the color to the listener, while down and move only preview it as the
        // background. The lift itself does not repaint, so the border keeps the color from the
        // last move.
        if ((action == MotionEvent.ACTION_UP) && (listener != null)) {
            listener.onColorSelected(currentColor);
        }
        else if (previewOnDrag && ((action == MotionEvent.ACTION_DOWN) || (action == MotionEvent.ACTION_MOVE))) {
            setBackgroundColor(currentColor);
        }

        // Returning true consumes the down event, which is needed to receive the move and up
        // events that follow.
        return true;
    }
};
}
