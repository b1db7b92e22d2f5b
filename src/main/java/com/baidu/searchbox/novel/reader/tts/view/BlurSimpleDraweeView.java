/*
 * Image view that shows a blurred image for a URI, cross-fades from the previous image to the new
 * one, and tints the result with a theme mask color. setBlurURI is the entry point. An unchanged
 * URI only redraws. A null or empty URI falls back to the default drawable, and if none exists yet
 * a BlurDrawTask is queued on the serial queue to produce it. Otherwise a static three-entry LRU
 * cache keyed by the URI's hashCode is tried first, and ImageLoader with BlurBitmapCallback is
 * used on a miss. The static helpers let those tasks and callbacks reach the view's default
 * drawable, transition and blur steps.
 */
package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.novelaarmerge.R;

import app.novel.reader.tts.blur.BlurBitmapCallback;
import app.novel.reader.tts.blur.BlurDrawTask;
import app.novel.reader.tts.blur.BlurScaleTask;
import app.image.ImageLoader;
import app.browser.bridge.AppEnv;
import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;

import androidx.collection.LruCache;

public class BlurSimpleDraweeView extends AppCompatImageView {

    /**
     * Starts as "notset", so the first setBlurURI call always differs, even for null or empty
     * input.
     */
    public String blurUri = "notset";
    public Drawable defaultDrawable;
    public int maskColor;
    /**
     * When true, the next draw reapplies the mask color filter even if the color is unchanged.
     */
    public boolean colorFilterPending = true;
    // 以 URI 的 hashCode 为键缓存模糊后的图片
    public static LruCache<Integer, Bitmap> bitmapCache = new LruCache<>(3);
    /**
     * The last drawable shown; it becomes the first layer of the next cross-fade.
     */
    public Drawable currentDrawable;

    public BlurSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setImageDrawable(getResources().getDrawable(R.color.NC98));
    }

    public BlurSimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurSimpleDraweeView(Context context) {
        this(context, null);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // The filter is reapplied when it is pending or when the theme's mask color has
            // changed since the last draw, e.g. after a night-mode switch.
            boolean setColor = colorFilterPending;
            if (!setColor) {
                setColor = maskColor != getMaskLayerColor();
            }
            if (setColor) {
                maskColor = getMaskLayerColor();
                setColorFilter(maskColor, PorterDuff.Mode.SRC_ATOP);
                colorFilterPending = false;
            }
            super.draw(canvas);
        } catch (Throwable throwable) {
            if (AppEnv.isDebug) {
                throwable.printStackTrace();
            }
        }
    }

    public void setBlurURI(String newUri) {
        // TextUtils.equals treats two nulls as equal, so an unchanged URI only triggers a redraw.
        if (TextUtils.equals(newUri, blurUri)) {
            invalidate();
            return;
        }
        colorFilterPending = true;
        blurUri = newUri;
        // Null and empty URIs both use the default drawable path.
        if (TextUtils.isEmpty(blurUri)) {
            if (defaultDrawable == null) {
                NovelHelper.executeOnSerialQueue(new BlurDrawTask(this), "blurDefaultDrawable");
            } else {
                setTransitionDrawable(defaultDrawable);
            }
            return;
        }
        // newUri is non-null here, and its hash is the cache key passed along to the load
        // callback.
        int newUriHc = newUri.hashCode();
        Bitmap bitmap = bitmapCache.get(newUriHc);
        if (bitmap != null) {
            setTransitionDrawable(new BitmapDrawable(getResources(), bitmap));
        } else {
            ImageLoader
                    .getInstance()
                    .loadImage(AppEnv.getAppContext(), blurUri, new BlurBitmapCallback(this, newUriHc));
        }
    }

    private void setTransitionDrawable(Drawable target) {
        // A null target is ignored and currentDrawable stays unchanged.
        if (target == null) {
            return;
        }
        if (currentDrawable != null) {
            // Fades from the previous drawable to the new one over 800 ms; the first image ever
            // set is shown without a fade.
            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{currentDrawable, target});
            setImageDrawable(transition);
            transition.startTransition(800);
        } else {
            setImageDrawable(target);
        }
        currentDrawable = target;
    }

    /**
     * Blurring runs on the serial queue under the name "blurBitmap", off the calling thread.
     */
    public final void blurBitmap(int bitmapHc, Bitmap bitmap) {
        NovelHelper.executeOnSerialQueue(new BlurScaleTask(this, bitmap, bitmapHc), "blurBitmap");
    }

    public int getMaskLayerColor() {
        return NovelUiUtils.getColorById(R.color.NC221);
    }

    /**
     * Returns its argument so a caller can store and use the drawable in one expression.
     */
    public static Drawable setBlurDrawable(BlurSimpleDraweeView instance, Drawable drawable) {
        instance.defaultDrawable = drawable;
        return drawable;
    }

    public static void transitionToDrawable(BlurSimpleDraweeView instance, Drawable drawable) {
        instance.setTransitionDrawable(drawable);
    }

    public static void startBlur(BlurSimpleDraweeView instance, int bitmapHc, Bitmap bitmap) {
        instance.blurBitmap(bitmapHc, bitmap);
    }

    public static Drawable getDefaultDrawable(BlurSimpleDraweeView instance) {
        return instance.defaultDrawable;
    }

    /**
     * Same fallback as the empty-URI branch of setBlurURI.
     */
    public static void showDefaultBlur(BlurSimpleDraweeView blurSimpleDraweeView) {
        Drawable defaultDrawable = getDefaultDrawable(blurSimpleDraweeView);
        if (defaultDrawable == null) {
            NovelHelper.executeOnSerialQueue(new BlurDrawTask(blurSimpleDraweeView), "blurDefaultDrawable");
        } else {
            transitionToDrawable(blurSimpleDraweeView, defaultDrawable);
        }
    }

}
