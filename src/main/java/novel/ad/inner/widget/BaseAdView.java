/*
 * Base for ad views built from a layout: its constructor runs the subclass hooks in a fixed order,
 * parsing attributes, inflating the layout when the id is nonzero, finding views, binding
 * listeners, optionally loading the image, setting click listeners and optionally registering
 * visibility tracking. Tracking binds an AdWindowListener through NovelUiUtils so visibility
 * changes call loadImage again; it is rebound on attach and released on detach.
 */
package novel.ad.inner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import novel.ad.util.NovelUiUtils;
import app.novel.detail.NovelLog;
import app.theme.NightMode;

public abstract class BaseAdView extends RelativeLayout implements View.OnClickListener {
    public boolean fitImage;
    public Context context;

    /**
     * Hooks run before any subclass field initializers, so values they assign to fields that have
     * initializers are lost.
     */
    public BaseAdView(Context context, AttributeSet attrs, boolean fitImage) {
        super(context, attrs);
        this.fitImage = fitImage;
        parseAttributes(attrs);

        this.context = context;

        // An id of 0 skips inflation, so findViews then sees no children.
        if(0 != getLayoutId()) {
            LayoutInflater.from(this.context).inflate(getLayoutId(), this, true);
        }

        findViews();
        bindListeners();
        if(shouldLoadImage()) {
            loadImage();
        }
        setClickListeners();

        if(needsVisibilityTracking()) {
            registerVisibility();
        }
    }

    public boolean isNightMode() {
        return NightMode.isNightMode();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if(needsVisibilityTracking()) {
            // drop any previous binding before binding again
            try{
                NovelUiUtils.releaseObject(this);
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
            NovelUiUtils.bindObject(this, new AdWindowListener(this));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if(needsVisibilityTracking()) {
            NovelUiUtils.releaseObject(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Subclasses return true to turn on the bind, rebind and release steps.
     */
    public boolean needsVisibilityTracking() {
        return false;
    }

    public abstract int getLayoutId();
    public boolean shouldLoadImage() {
        return true;
    }

    public abstract void parseAttributes(AttributeSet attrs);
    public abstract void findViews();
    public abstract void bindListeners();
    public abstract void loadImage();
    public abstract void setClickListeners();
    public final void registerVisibility() {
        NovelUiUtils.bindObject(this, new AdWindowListener(this));
    }
}
