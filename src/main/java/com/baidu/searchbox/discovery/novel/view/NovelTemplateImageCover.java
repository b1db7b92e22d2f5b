/*
 * Shows a book cover image inset by four inner paddings and layers decorations over it: a
 * placeholder when no image is set, a shadow, a pressed highlight, a "temp_free" banner and an
 * optional rounded border. onDraw sets the image bounds from the paddings, lets the parent draw
 * the image, then paints the layers in that order, later ones on top. The values come from XML
 * attributes in readAttributes or from setters, all of which except setPressedDrawableEnable call
 * invalidate. The banner and the border share one Paint, which initPaint resets before each use.
 */
package com.baidu.searchbox.discovery.novel.view;

import novel.ad.util.NovelUiUtils;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.theme.NightMode;
import novel.shelf.guide.NovelHelper;

public class NovelTemplateImageCover extends NovelContainerImageView {

    /**
     * The paddings start at -1, and only readAttributes with non-null attrs replaces them,
     * defaulting to 0; left at -1, a 100×140 view gets bounds (-1, -1, 101, 141), one pixel past
     * each edge.
     */
    public float innerPaddingLeft = -1;
    public float innerPaddingRight = -1;
    public float innerPaddingTop = -1;
    public float innerPaddingBottom = -1;

    public Drawable innerDefaultImage = null;

    public Drawable outerShadowImage = null;

    public NinePatchDrawable pressedDrawable;
    public boolean drawPressedEnabled = false;
    /**
     * This must not be null, because a switch on a null String throws when the banner is drawn;
     * only "temp_free" draws anything.
     */
    public String bannerState = "none";
    public float outerStrokeWidth = 0;
    public int outerStrokeColor = 0;
    public float outerStrokeCorner = 0;

    // Reused while drawing
    public Path clipPath;
    public RectF strokeRect;
    public float[] cornerRadii;
    public Paint paint;

    public NovelTemplateImageCover(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public NovelTemplateImageCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public NovelTemplateImageCover(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // The TypedArray is recycled in finally, so it is released even when reading throws; the
        // exception is printed and swallowed, and values read before the failure are kept.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.NovelTemplateCoverImage, 0, 0);
        try {
            innerPaddingLeft = a.getDimension(
                    R.styleable.NovelTemplateCoverImage_innerImagePaddingLeft, 0);
            innerPaddingRight = a.getDimension(
                    R.styleable.NovelTemplateCoverImage_innerImagePaddingRight, 0);
            innerPaddingTop = a.getDimension(
                    R.styleable.NovelTemplateCoverImage_innerImagePaddingTop, 0);
            innerPaddingBottom = a.getDimension(
                    R.styleable.NovelTemplateCoverImage_innerImagePaddingBottom, 0);

            innerDefaultImage = a.getDrawable(
                    R.styleable.NovelTemplateCoverImage_innerDefaultImage);

            outerShadowImage = a.getDrawable(
                    R.styleable.NovelTemplateCoverImage_outerShadowImage);

            drawPressedEnabled = a.getBoolean(
                    R.styleable.NovelTemplateCoverImage_drawPressedEnable, false);

            outerStrokeColor = a.getColor(
                    R.styleable.NovelTemplateCoverImage_outerStrokeColor, 0);

            outerStrokeCorner = a.getDimension(
                    R.styleable.NovelTemplateCoverImage_outerStrokeCorner, 0);

            outerStrokeWidth = a.getDimension(
                    R.styleable.NovelTemplateCoverImage_outerStrokeWidth, 0);
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
        } finally {
            a.recycle();
        }
    }

    public void drawBanner(Canvas canvas) {
        switch (bannerState) {
            case "temp_free" :
                // initPaint resets the shared Paint, so a dim filter from an earlier night draw
                // does not carry over into a day draw or into the stroke.
                initPaint();
                if (paint != null) {
                    // In this state the bitmap is decoded from resources on every draw, and both
                    // branches draw it unscaled at the top-left corner.
                    Bitmap banner = BitmapFactory.decodeResource(getResources(),
                            R.drawable.novel_cover_temp_free_banner);
                    if (NightMode.isNightMode()) {
                        ColorMatrixColorFilter localColorMatrixColorFilter = NovelHelper.createDimColorFilter();
                        paint.setColorFilter(localColorMatrixColorFilter);
                        canvas.drawBitmap(banner, 0, 0, paint);
                    } else {
                        canvas.drawBitmap(banner, new Matrix(), paint);
                    }
                }
                break;
            case "none" :
            default :
                break;
        }
    }

    public void drawDefaultImage(Canvas canvas) {
        // The placeholder appears only while no image drawable is set, and it uses the same inset
        // bounds as the image.
        if (innerDefaultImage != null && this.getDrawable() == null) {
            innerDefaultImage.setBounds((int) innerPaddingLeft, (int) innerPaddingTop,
                    (int) (getWidth() - innerPaddingRight),
                    (int) (getHeight() - innerPaddingBottom));
            innerDefaultImage.draw(canvas);
        }
    }

    public void drawPressedState(Canvas canvas) {
        if (isPressed() && drawPressedEnabled) {
            if (pressedDrawable == null) {
                // The drawable is loaded once, on the first pressed draw; the cast requires the
                // resource to be a nine-patch.
                pressedDrawable = (NinePatchDrawable) getResources().getDrawable(
                        R.drawable.novel_template_click_colorful_background);
            }
            pressedDrawable.setBounds((int) innerPaddingLeft, (int) innerPaddingTop,
                    (int) (getWidth() - innerPaddingRight),
                    (int) (getHeight() - innerPaddingBottom));
            pressedDrawable.draw(canvas);
        }
    }

    public void drawOuterShadow(Canvas canvas) {
        if (outerShadowImage != null) {
            // The shadow spans the full view and ignores the inner paddings; onDraw calls this
            // only when an image is set.
            outerShadowImage.setBounds(0, 0, this.getWidth(), this.getHeight());
            outerShadowImage.draw(canvas);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Canvas state changed between save and restore, including by the parent's drawing, is
        // undone before the overlay layers are drawn.
        canvas.save();

        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The bounds are set before super.onDraw so the parent draws the image inset; padding
            // 4 on every side of a 100×140 view gives (4, 4, 96, 136).
            drawable.setBounds((int) innerPaddingLeft, (int) innerPaddingTop,
                    (int) (getWidth() - innerPaddingRight),
                    (int) (getHeight() - innerPaddingBottom));
        }

        super.onDraw(canvas);

        canvas.restore();

        drawDefaultImage(canvas);
        if (drawable != null) {
            drawOuterShadow(canvas);
        }
        drawPressedState(canvas);
        drawBanner(canvas);

        // A stroke width of 0 or less draws no border.
        if (outerStrokeWidth > 0) {
            if (clipPath == null) {
                clipPath = new Path();
            } else {
                clipPath.reset();
            }
            if (strokeRect == null) {
                strokeRect = new RectF();
            } else {
                strokeRect.setEmpty();
            }
            // The rectangle is inset by half the stroke width so the centered stroke lies wholly
            // inside the view: width 4 on a 100×140 view gives (2, 2, 98, 138).
            strokeRect.set(outerStrokeWidth / 2, outerStrokeWidth / 2,
                    this.getWidth() - outerStrokeWidth / 2,
                    this.getHeight() - outerStrokeWidth / 2);
            float cornerRadius = outerStrokeCorner;

            if (cornerRadii == null) {
                cornerRadii = new float[8];
            }

            // The eight entries are x/y radius pairs for the four corners, so every corner gets
            // the same circular radius.
            cornerRadii[0] = cornerRadius;
            cornerRadii[1] = cornerRadius;
            cornerRadii[2] = cornerRadius;
            cornerRadii[3] = cornerRadius;
            cornerRadii[4] = cornerRadius;
            cornerRadii[5] = cornerRadius;
            cornerRadii[6] = cornerRadius;
            cornerRadii[7] = cornerRadius;
            clipPath.addRoundRect(strokeRect, cornerRadii, Path.Direction.CW);

            initPaint();
            if (paint != null) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(outerStrokeColor);
                paint.setStrokeWidth(outerStrokeWidth);
                canvas.drawPath(clipPath, paint);
            }
        }

    }

    public void setBannerState(String state) {
        bannerState = state;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The bitmap is wrapped in a BitmapDrawable so that NovelUiUtils.applyNightFilter can act
        // on it before it reaches the parent.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bm);
        // At night the cover is dimmed like the other images of the novel pages.
        NovelUiUtils.applyNightFilter(bitmapDrawable);
        super.setImageDrawable(bitmapDrawable);
        super.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void setImageResource(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        NovelUiUtils.applyNightFilter(drawable);
        super.setImageDrawable(drawable);
        super.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void setInnerDefaultImage(int resId) {
        // A null drawable leaves the current placeholder in place, while the Drawable overload
        // accepts null and clears it.
        Drawable drawable = getResources().getDrawable(resId);
        if (drawable != null) {
            innerDefaultImage = drawable;
            invalidate();
        }
    }

    public void setInnerDefaultImage(Drawable drawable) {
        innerDefaultImage = drawable;
        invalidate();
    }

    public void setOuterShadow(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        if (drawable != null) {
            outerShadowImage = drawable;
            invalidate();
        }
    }

    public void setOuterShadow(Drawable drawable) {
        this.outerShadowImage = drawable;
        invalidate();
    }

    /**
     * This does not invalidate, so the change shows on the next redraw.
     */
    public void setPressedDrawableEnable(boolean enable) {
        drawPressedEnabled = enable;
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        if (drawPressedEnabled) {
            invalidate();
        }
    }

    public void setStrokeWidth(int width) {
        outerStrokeWidth = width;
        invalidate();
    }

    public void setStrokeColor(int color) {
        outerStrokeColor = color;
        invalidate();
    }

    public void setStrokeCircle(int radius) {
        // This value is the corner radius used for all four corners of the border.
        outerStrokeCorner = radius;
        invalidate();
    }

    public final void initPaint() {
        if (paint == null) {
            paint = new Paint();
        }
        // reset clears the style, color, stroke width and color filter left by the previous user
        // of the shared Paint before the common flags are set again.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }
}
