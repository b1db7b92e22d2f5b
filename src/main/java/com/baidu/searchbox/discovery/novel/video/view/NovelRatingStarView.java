/*
 * Shows a rating as a horizontal row of star ImageViews. The first round(starRating) stars use the
 * colored drawable, and the rest up to starCount use the gray one. Sizes, rating, count and
 * drawables come from XML attributes in init, but no stars exist until setRate calls refreshStars,
 * which removes every child and rebuilds the row. The two lists track the current colored and gray
 * stars so the drawable setters can swap images in place.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

public class NovelRatingStarView extends LinearLayout {
    public int starCount;
    public float starImageSize;
    public float starPadding;
    public float starRating;
    public Drawable starGrayDrawable;
    public Drawable starColorDrawable;
    public List<ImageView> colorStars;
    public List<ImageView> grayStars;

    public NovelRatingStarView(Context context) {
        super(context);
        init(context, null);
    }

    public NovelRatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NovelRatingStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attributeSet) {
        // 0 is LinearLayout.HORIZONTAL, which puts the stars in one row.
        setOrientation(0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RatingStarView);
        // Without attributes the defaults apply: 12 px size, 5 px gap, rating 1 and five stars,
        // with both drawables null.
        this.starImageSize = obtainStyledAttributes.getDimension(R.styleable.RatingStarView_starImageSize, 12.0f);
        this.starPadding = obtainStyledAttributes.getDimension(R.styleable.RatingStarView_starPadding, 5.0f);
        this.starRating = obtainStyledAttributes.getFloat(R.styleable.RatingStarView_starRating, 1.0f);
        this.starCount = obtainStyledAttributes.getInteger(R.styleable.RatingStarView_starCount, 5);
        this.starGrayDrawable = obtainStyledAttributes.getDrawable(R.styleable.RatingStarView_starGray);
        this.starColorDrawable = obtainStyledAttributes.getDrawable(R.styleable.RatingStarView_starColor);
        obtainStyledAttributes.recycle();
        this.colorStars = new ArrayList<>();
        this.grayStars = new ArrayList<>();
    }

    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        // Each star gets a fixed square of the rounded size and a right margin of the rounded
        // padding, so the last star also carries a trailing gap.
        LayoutParams layoutParams = new LayoutParams(Math.round(this.starImageSize), Math.round(this.starImageSize));
        layoutParams.setMargins(0, 0, Math.round(this.starPadding), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Every star starts gray; refreshStars swaps in the colored drawable for colored ones.
        imageView.setImageDrawable(this.starGrayDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    public void setRate(float rating) {
        this.starRating = rating;
        refreshStars();
    }

    /**
     * Takes effect only on stars built by the next refreshStars.
     */
    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStarColorDrawable(Drawable starColorDrawable) {
        this.starColorDrawable = starColorDrawable;
        // Only colored stars that already exist are updated; stars built later pick up the field
        // when they are created.
        if (this.colorStars != null) {
            for (ImageView imageView : this.colorStars) {
                imageView.setImageDrawable(this.starColorDrawable);
            }
        }
    }

    public void setStarGrayDrawable(Drawable starGrayDrawable) {
        this.starGrayDrawable = starGrayDrawable;
        if (this.grayStars != null) {
            for (ImageView imageView : this.grayStars) {
                imageView.setImageDrawable(this.starGrayDrawable);
            }
        }
    }

    public void refreshStars() {
        // A rating above starCount leaves the current row untouched: with count 5, setRate(6)
        // stores 6 but keeps showing the old stars.
        if (!(this.starRating > ((float) this.starCount))) {
            // Rebuild the stars: filled ones first, then gray ones up to the count
            removeAllViews();
            // Math.round rounds half up: 3.5 with count 5 gives four colored stars and one gray,
            // while 3.4 gives three and two.
            int round = Math.round(this.starRating);
            if (this.colorStars != null) {
                this.colorStars.clear();
            }
            for (int i = 0; i < round; i++) {
                ImageView starImageView = getStarImageView();
                starImageView.setImageDrawable(this.starColorDrawable);
                addView(starImageView);
                if (this.colorStars != null) {
                    this.colorStars.add(starImageView);
                }
            }
            if (this.grayStars != null) {
                this.grayStars.clear();
            }
            // Gray stars start at the colored count, so whenever the rounded rating lies between 0
            // and starCount the two loops together add exactly starCount views.
            for (int i2 = round; i2 < this.starCount; i2++) {
                ImageView starImageView2 = getStarImageView();
                starImageView2.setImageDrawable(this.starGrayDrawable);
                addView(starImageView2);
                if (this.grayStars != null) {
                    this.grayStars.add(starImageView2);
                }
            }
        }
    }
}
