/*
 * Builds one Glide request per chain. with makes a fresh loader, each option method reassigns the
 * held RequestOptions, and into starts the load. Nothing is shared between chains. Within a chain,
 * a later option of the same kind replaces an earlier one.
 */
package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

/**
 * The SDK's image loading, on Glide: with(context).load(url)...into(view).
 */
public final class ImageLoader {
    private final Context context;
    private String url;
    private RequestOptions options = new RequestOptions();

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    /**
     * A tag naming the caller's cache group; Glide keeps one cache.
     */
    public ImageLoader tag(String tag) {
        return this;
    }

    public ImageLoader config(Bitmap.Config config) {
        // Any config other than RGB_565, null included, decodes as ARGB_8888.
        options = options.format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        return this;
    }

    public ImageLoader size(int width, int height) {
        // A zero or negative width or height leaves sizing to Glide and the target view.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        return this;
    }

    public ImageLoader placeholder(int resId) {
        // The same resource is shown while loading and after a failed load.
        options = options.placeholder(resId).error(resId);
        return this;
    }

    public ImageLoader centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public ImageLoader circle() {
        options = options.circleCrop();
        return this;
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        // An empty url is passed as null, so Glide sees a missing model instead of requesting an
        // empty address.
        RequestBuilder<?> request = Glide.with(context).load(TextUtils.isEmpty(url) ? null : url).apply(options);
        request.into(view);
    }
}
