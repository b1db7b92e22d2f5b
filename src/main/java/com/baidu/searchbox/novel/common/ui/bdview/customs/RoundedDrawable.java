/*
 * Drawable that draws a bitmap as a rounded rectangle and can stroke a border around it.
 * fromDrawable turns other drawables into this one. Bitmap drawables pass their bitmap directly,
 * layer drawables are converted layer by layer, and anything else is first drawn into a new
 * bitmap. Each change of bounds, border width or scale type recomputes the shader matrix and the
 * two rectangles that draw() uses. draw() itself only fills and strokes those rectangles.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView.ScaleType;

/**
 * Draws a bitmap clipped to a rounded rectangle with an optional border, placing the bitmap in its
 * bounds by the given scale type.
 */
public class RoundedDrawable extends Drawable {

    public final Bitmap bitmap;
    public final Paint bitmapPaint;
    public final BitmapShader shader;
    public final Paint borderPaint;
    public final Matrix shaderMatrix = new Matrix();
    public final RectF drawRect = new RectF();
    public final RectF borderRect = new RectF();
    public float cornerRadius;
    public int borderWidth;
    public int borderColor;
    public ScaleType scaleType = ScaleType.FIT_XY;

    public RoundedDrawable(Bitmap bitmap, float cornerRadius, int borderWidth, int borderColor) {
        this.bitmap = bitmap;
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        // CLAMP repeats edge pixels past the bitmap, which shows with CENTER when the bitmap is
        // smaller than the draw area.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setShader(shader);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /** Wraps a drawable: bitmaps directly, layers one by one, anything else after drawing it once. */
    public static Drawable fromDrawable(Drawable drawable, ScaleType scaleType, float cornerRadius, int borderWidth, int borderColor) {
        // Null and already-rounded drawables come back unchanged, so nothing is wrapped twice.
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            // Each layer's id is swapped for its index so setDrawableByLayerId(i) hits layer i
            // even when ids repeat or are unset; the second loop puts the original ids back.
            // Layers are converted by recursion, so nested layer drawables are handled too.
            int[] ids = new int[layers.getNumberOfLayers()];
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                ids[i] = layers.getId(i);
                layers.setId(i, i);
                layers.setDrawableByLayerId(i,
                        fromDrawable(layers.getDrawable(i), scaleType, cornerRadius, borderWidth, borderColor));
            }
            for (int i = 0; i < ids.length; i++) {
                layers.setId(i, ids[i]);
            }
            return layers;
        }
        // If rasterising fails, the original drawable is returned unwrapped.
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null) {
            return drawable;
        }
        RoundedDrawable rounded = new RoundedDrawable(bitmap, cornerRadius, borderWidth, borderColor);
        // A null scale type keeps the FIT_XY default.
        if (scaleType != null) {
            rounded.setScaleType(scaleType);
        }
        return rounded;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, which becomes a 1×1 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        // An exception while creating or drawing the bitmap gives null.
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public void setScaleType(ScaleType scaleType) {
        // Null falls back to FIT_XY, so the switch below always has a value.
        if (scaleType == null) {
            scaleType = ScaleType.FIT_XY;
        }
        this.scaleType = scaleType;
        updateShaderMatrix();
        invalidateSelf();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        // The border width moves both rectangles, so the matrix is recomputed; a colour change
        // does not need that.
        updateShaderMatrix();
        invalidateSelf();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShaderMatrix();
    }

    /** Places the bitmap in the bounds (less the border) the way the scale type asks. */
    public void updateShaderMatrix() {
        Rect bounds = getBounds();
        // The stroke is centred on borderRect and the image sits inside the full border width:
        // bounds 0..100 with width 4 give borderRect 2..98 and drawRect 4..96.
        float half = borderWidth / 2f;
        borderRect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
        drawRect.set(bounds.left + borderWidth, bounds.top + borderWidth, bounds.right - borderWidth, bounds.bottom - borderWidth);
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float w = drawRect.width();
        float h = drawRect.height();
        shaderMatrix.reset();
        // With an empty bitmap or no room left, the identity matrix is kept and drawRect stays at
        // the inset bounds.
        if (bw <= 0 || bh <= 0 || w <= 0 || h <= 0) {
            shader.setLocalMatrix(shaderMatrix);
            return;
        }
        switch (scaleType) {
            case CENTER:
                // No scaling: a 50×50 bitmap in a 100×100 area is shifted by 25 on each axis.
                shaderMatrix.setTranslate(drawRect.left + (w - bw) / 2f, drawRect.top + (h - bh) / 2f);
                break;
            case CENTER_CROP: {
                // Scales to cover both axes: a 200×100 bitmap in 100×100 gives scale 1 and a shift
                // of -50 in x, cropping both sides.
                float scale = Math.max(w / bw, h / bh);
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(drawRect.left + (w - bw * scale) / 2f, drawRect.top + (h - bh * scale) / 2f);
                break;
            }
            case CENTER_INSIDE:
            case FIT_CENTER:
            case FIT_START:
            case FIT_END: {
                // Scales to fit inside both axes: a 200×100 bitmap in 100×100 gives scale 0.5, a
                // 100×50 image and dy 25. drawRect is then shrunk to that image, so the rounded
                // corners follow the picture, not the bounds.
                float scale = Math.min(w / bw, h / bh);
                if (scaleType == ScaleType.CENTER_INSIDE) {
                    // CENTER_INSIDE never enlarges: a 50×50 bitmap stays at scale 1 and is
                    // centred.
                    scale = Math.min(scale, 1f);
                }
                float dx = (w - bw * scale) / 2f;
                float dy = (h - bh * scale) / 2f;
                // FIT_START pins the image to the top-left and FIT_END to the bottom-right; in the
                // example above dy becomes 0 or 50.
                if (scaleType == ScaleType.FIT_START) {
                    dx = 0;
                    dy = 0;
                } else if (scaleType == ScaleType.FIT_END) {
                    dx = w - bw * scale;
                    dy = h - bh * scale;
                }
                drawRect.set(drawRect.left + dx, drawRect.top + dy, drawRect.left + dx + bw * scale, drawRect.top + dy + bh * scale);
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(drawRect.left, drawRect.top);
                break;
            }
            default:
                // FIT_XY and the other scale types stretch each axis on its own to fill the area.
                shaderMatrix.setScale(w / bw, h / bh);
                shaderMatrix.postTranslate(drawRect.left, drawRect.top);
                break;
        }
        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        // The fill uses drawRect and the border uses borderRect, which the fit cases can make
        // differ in size; the border is drawn only for a positive width.
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, bitmapPaint);
        if (borderWidth > 0) {
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // Intrinsic size is the bitmap's own, without the border.
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter reach only the bitmap paint, not the border paint.
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, since rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
