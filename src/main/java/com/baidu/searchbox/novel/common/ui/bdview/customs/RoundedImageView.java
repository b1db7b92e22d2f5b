/*
 * Rounds the corners of the shown image, and optionally of the background, by wrapping each
 * drawable in a RoundedDrawable built from the current corner radius, border width and border
 * color. These three values come from XML attributes or fixed defaults, and each setter writes a
 * new value into any RoundedDrawable already held. The scale type is tracked here and passed to
 * the rounded drawables. The underlying ImageView is given FIT_XY for every type except MATRIX.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.novelaarmerge.R;


public class RoundedImageView extends BdBaseImageView {

    /**
     * The drawable handed to ImageView: a RoundedDrawable for any non-null image, else null.
     */
    public Drawable imageDrawable;

    /**
     * The last background passed in. It is wrapped as a RoundedDrawable only if roundBackground
     * was true when it was set.
     */
    public Drawable backgroundDrawable;
    public int cornerRadius;
    public int borderWidth;
    public int borderColor;
    public boolean roundBackground;

    /**
     * The scale type requested by callers, which may differ from the one given to ImageView. It is
     * null until setScaleType is first called.
     */
    public ScaleType scaleType;

    /**
     * Indexed by the integer value of android:scaleType, whose framework enum runs from matrix as
     * 0 through centerInside as 7. For example, centerCrop reads as 6 and maps to CENTER_CROP.
     */
    public static final ScaleType[] SCALE_TYPES =
    { ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START,
     ScaleType.FIT_CENTER, ScaleType.FIT_END, ScaleType.CENTER,
     ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE };

    /**
     * Views created in code get 20 px corners, a 2 px border and a black border color, matching
     * the XML fallbacks below.
     */
    public RoundedImageView(Context context) {
        super(context);
        cornerRadius = 20;
        borderWidth = 2;
        borderColor = Color.BLACK;
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);

        // -1 means the attribute is absent, so no scale type is set here.
        int index = a.getInt(R.styleable.RoundedImageView_android_scaleType, -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        }

        // -1 marks an absent dimension so the checks below fall back to the defaults. A negative
        // value given in XML is replaced the same way.
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundedImageView_corner_radius, -1);
        borderWidth = a.getDimensionPixelSize(R.styleable.RoundedImageView_border_width, -1);

        // 如果没有自定义属性，则初始化cornerRadius、borderWidth、borderColor
        if (cornerRadius < 0) {
            cornerRadius = 20;
        }
        if (borderWidth < 0) {
            borderWidth = 2;
        }
        borderColor = a.getColor(R.styleable.RoundedImageView_border_color, Color.BLACK);
        roundBackground = a.getBoolean(R.styleable.RoundedImageView_round_background, false);

        a.recycle();
    }

    public int getBorder() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Returns the requested type, not the FIT_XY the underlying ImageView may be using.
     */
    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Routes through setBackgroundDrawable so both background setters apply the same rounding.
     */
    @Override
    public void setBackground(Drawable background) {
        setBackgroundDrawable(background);
    }

    @Override
    @Deprecated
    @SuppressWarnings("deprecation")
	public void setBackgroundDrawable(Drawable background) {
        // Wraps only when rounding is on and a background is given. Otherwise the drawable is
        // stored and set unchanged.
        backgroundDrawable = roundBackground && background != null ? RoundedDrawable
                .fromDrawable(background, scaleType, cornerRadius,
                        borderWidth, borderColor) : background;
        super.setBackgroundDrawable(backgroundDrawable);
    }

    public void setBorderColor(int borderColor) {
        if (this.borderColor == borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // The new color is written to both the drawable's field and its border paint, so the
        // drawable is updated without being rebuilt.
        if (imageDrawable instanceof RoundedDrawable) {
			RoundedDrawable roundedImageDrawable = (RoundedDrawable) imageDrawable;
			roundedImageDrawable.borderColor = borderColor;
			roundedImageDrawable.borderPaint.setColor(borderColor);
		}
        if (roundBackground && backgroundDrawable instanceof RoundedDrawable) {
            RoundedDrawable roundedBackgroundDrawable = (RoundedDrawable) backgroundDrawable;
            roundedBackgroundDrawable.borderColor = borderColor;
            roundedBackgroundDrawable.borderPaint.setColor(borderColor);
        }
        // A redraw is requested only when the border width is above 0.
        if (borderWidth > 0) {
            invalidate();
        }
    }

    public void setBorderWidth(int borderWidth) {
        if (this.borderWidth == borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        if (imageDrawable instanceof RoundedDrawable) {
			RoundedDrawable roundedImageDrawable = (RoundedDrawable) imageDrawable;
			roundedImageDrawable.borderWidth = borderWidth;
			roundedImageDrawable.borderPaint.setStrokeWidth(roundedImageDrawable.borderWidth);
		}
        if (roundBackground && backgroundDrawable instanceof RoundedDrawable) {
            RoundedDrawable roundedBackgroundDrawable = (RoundedDrawable) backgroundDrawable;
            roundedBackgroundDrawable.borderWidth = borderWidth;
            roundedBackgroundDrawable.borderPaint.setStrokeWidth(roundedBackgroundDrawable.borderWidth);
        }
        // Unlike setBorderColor, this requests a redraw even when the new width is 0.
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        if (this.cornerRadius == cornerRadius) {
            return;
        }

        this.cornerRadius = cornerRadius;
        // Only drawables that are already RoundedDrawable instances are updated here. Drawables
        // wrapped later read the new radius from the field.
        if (imageDrawable instanceof RoundedDrawable) {
            ((RoundedDrawable) imageDrawable).cornerRadius = cornerRadius;
        }
        if (roundBackground && backgroundDrawable instanceof RoundedDrawable) {
            ((RoundedDrawable) backgroundDrawable).cornerRadius = cornerRadius;
        }
    }

    /**
     * Builds a RoundedDrawable directly from the bitmap with the current radius, border width and
     * color. The scale type is applied only if one has been set, and null clears the image.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            imageDrawable = new RoundedDrawable(bitmap, cornerRadius, borderWidth,
                    borderColor);
            if (scaleType != null) {
                ((RoundedDrawable) imageDrawable).setScaleType(scaleType);
            }
        } else {
            imageDrawable = null;
        }
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageDrawable(Drawable entity) {
        // Every non-null drawable goes through RoundedDrawable.fromDrawable with the current
        // settings.
        imageDrawable = entity != null ? RoundedDrawable.fromDrawable
        		(entity, scaleType, cornerRadius,
                		borderWidth, borderColor)
                : null;
        super.setImageDrawable(imageDrawable);
    }

    public void setRoundBackground(boolean roundBackground) {
        if (this.roundBackground == roundBackground) {
            return;
        }

        this.roundBackground = roundBackground;
        // Turning rounding on reconfigures an already rounded background in place. Otherwise it
        // re-wraps the stored plain background through setBackgroundDrawable, which now sees
        // roundBackground as true.
        if (roundBackground) {
            if (backgroundDrawable instanceof RoundedDrawable) {
                ((RoundedDrawable) backgroundDrawable).setScaleType(scaleType);
                ((RoundedDrawable) backgroundDrawable).cornerRadius = cornerRadius;
                ((RoundedDrawable) backgroundDrawable).setBorderWidth(borderWidth);
                ((RoundedDrawable) backgroundDrawable).setBorderColor(borderColor);
            } else {
                setBackgroundDrawable(backgroundDrawable);
            }
        } else {
			// Turning rounding off keeps a RoundedDrawable but sets its border width and radius to
			// 0, rather than restoring the plain drawable.
			if (backgroundDrawable instanceof RoundedDrawable) {
				((RoundedDrawable) backgroundDrawable).setBorderWidth(0);
				((RoundedDrawable) backgroundDrawable).cornerRadius = 0.0F;
			}
		}
        invalidate();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // null is rejected with NullPointerException, and setting the current type again does
        // nothing.
        if (scaleType == null) {
            throw new NullPointerException();
        }

        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            // Every type except MATRIX reaches ImageView as FIT_XY, while the requested type is
            // kept in scaleType and given to the rounded drawables below. For example, CENTER_CROP
            // leaves ImageView on FIT_XY.
            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
                    break;
            }

            if (imageDrawable instanceof RoundedDrawable && ((RoundedDrawable) imageDrawable).scaleType != scaleType) ((RoundedDrawable) imageDrawable).setScaleType(scaleType);
            if (backgroundDrawable instanceof RoundedDrawable && ((RoundedDrawable) backgroundDrawable).scaleType != scaleType) ((RoundedDrawable) backgroundDrawable).setScaleType(scaleType);
            this.setWillNotCacheDrawing(true);
            this.requestLayout();
            this.invalidate();
        }
    }
}
