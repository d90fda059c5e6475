/*
 * Draws the ImageView's drawable in one of two ways: with no border width it stretches it over the
 * view bounds, and with one it draws a centre-cropped circular bitmap inside one or two stroked
 * rings. Border width, border colour and an optional width-to-height ratio come from XML
 * attributes. The ratio replaces the drawn height. onDraw sets radius first, and toCircle then
 * reads it to size the circle, so the two must run in that order.
 */
package com.renvozo.zhi.beauty.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.BitmapUtils;
import unnamed.R;

public class RoundImageView extends ImageView {
    private int borderWidth = 0;
    private int noColor = -1;
    /**
     * noColor (-1) marks "no colour"; borderColor falls back to it when the attribute is absent.
     */
    private int radius, secondBorderColor = noColor, borderColor = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private float aspectRatio;

    public RoundImageView(Context context) {
        super(context);
        radius = 0;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageviewStyle);
        radius = 0;
        borderWidth = a.getDimensionPixelSize(R.styleable.RoundImageviewStyle_border_width, 0);
        borderColor = a.getColor(R.styleable.RoundImageviewStyle_border_color, noColor);
        aspectRatio = a.getFloat(R.styleable.RoundImageviewStyle_view_aspect_ratio, 0.0f);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Nothing is drawn before layout or without a drawable; nine-patch drawables are skipped
        // below.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        measure(0, 0);
        if (drawable.getClass() == NinePatchDrawable.class)
            return;
        Bitmap b = BitmapUtils.drawableToBitmap(drawable);

        // Width and height are captured on the first draw and kept for later draws.
        if(viewWidth == 0){
            viewWidth = getWidth();
        }
        if(viewHeight == 0){
            viewHeight = getHeight();
        }

        if(aspectRatio > 0.0f){
            // Example: a width of 300 with a ratio of 1.5 gives a drawn height of 200.
            viewHeight = (int)(1.0f * viewWidth / aspectRatio);
        }

        if (borderWidth != 0) {
            // toCircle recycles its input, so a mutable copy is passed rather than the drawable's
            // own bitmap.
            Bitmap bitmap = b.copy(Bitmap.Config.ARGB_4444, true);
            radius = 0;
            int tmp = viewWidth < viewHeight ? viewWidth : viewHeight;
            tmp = tmp / 2;
            if (borderColor != noColor && secondBorderColor != noColor) {
                radius = tmp - borderWidth * 2;
                drawBorder(canvas, radius + borderWidth / 2, borderColor);
                drawBorder(canvas, radius + borderWidth + borderWidth / 2, secondBorderColor);
            } else if (borderColor != noColor && secondBorderColor == noColor) {
                // The stroke is centred on its circle, so a ring drawn at radius + borderWidth/2
                // covers radius to radius + borderWidth. Example: a 200x200 view with border 4
                // gives tmp 100 and radius 96, with the ring spanning 96 to 100.
                radius = tmp - borderWidth;
                drawBorder(canvas, radius + borderWidth / 2, borderColor);
            } else if (borderColor == noColor && secondBorderColor != noColor) {
                radius = tmp - borderWidth;
                drawBorder(canvas, radius + borderWidth / 2, secondBorderColor);
            } else {
                radius = tmp;
            }
            // Offsets by radius so the circle's centre matches the view centre.
            canvas.drawBitmap(toCircle(bitmap), (float) (viewWidth / 2 - radius), (float) (viewHeight / 2 - radius), null);
        } else {
            canvas.drawBitmap(b, new Rect(0, 0, b.getWidth(), b.getHeight()),
                    new Rect(0, 0, viewWidth, viewHeight), new Paint(Paint.ANTI_ALIAS_FLAG));
        }
    }

    /**
     * Centre-crops the bitmap to a square, scales it to a diameter of twice getRadius(), then
     * draws an opaque circle and draws the image over it with SRC_IN, keeping pixels only inside
     * the circle. Example: 300x200 is cut from x 50 into 200x200. The input and the intermediate
     * bitmaps are recycled, so callers must not reuse the bitmap they passed in.
     */
    public Bitmap toCircle(Bitmap bitmap) {
        int x = this.getRadius();
        x = x * 2;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap squared = bitmap;
        if (height > width) {
            squared = Bitmap.createBitmap(bitmap, 0, (height - width) / 2, width, width);
        } else if (height < width) {
            squared = Bitmap.createBitmap(bitmap, (width - height) / 2, 0, height, height);
        }

        Bitmap newSizeBitmap = squared;
        if (squared.getWidth() != x || squared.getHeight() != x) {
            newSizeBitmap = Bitmap.createScaledBitmap(squared, x, x, true);
        }

        Bitmap output = Bitmap.createBitmap(newSizeBitmap.getWidth(), newSizeBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, newSizeBitmap.getWidth(), newSizeBitmap.getHeight());
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(newSizeBitmap.getWidth() / 2, newSizeBitmap.getHeight() / 2, newSizeBitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(newSizeBitmap, rect, rect, paint);
        bitmap.recycle();
        squared.recycle();
        newSizeBitmap.recycle();
        return output;
    }

    /**
     * Draws a ring of borderWidth stroke centred on the given radius around the view centre.
     */
    private void drawBorder(Canvas canvas, int outerRadius, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, outerRadius, paint);
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
