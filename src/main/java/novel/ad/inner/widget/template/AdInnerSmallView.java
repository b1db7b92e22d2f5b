/*
 * A single-image ad template with title and sign views that forwards taps and show and duration
 * reports to an AdModel listener. findViews binds the views from its layout, setClickListeners
 * routes the root, title and image to onClick, and loadImage draws imageUrl into the image view.
 * Nothing in this class sets imageUrl or listener, so both stay null until assigned through the
 * public fields.
 */
package novel.ad.inner.widget.template;

import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.image.ImageLoader;
import app.browser.bridge.AppEnv;
import novel.ad.encourage.video.AdModel;

public class AdInnerSmallView extends TimedAdView {

    public NovelAdInnerTitleView titleView;
    public NovelContainerImageView imageView;
    public NovelAdInnerSignView signView;

    public String imageUrl;

    public AdModel listener;

    public AdInnerSmallView(boolean isSkeletonView) {
        super(AppEnv.getAppContext(), null, isSkeletonView);
    }

    public static AdModel getListener(AdInnerSmallView view) {
        return view.listener;
    }

    @Override
    public boolean needsVisibilityTracking() {
        return true;
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {

    }

    @Override
    public void findViews() {
        titleView = findViewById(R.id.inner_ad_title);
        imageView = findViewById(R.id.inner_ad_image);
        signView = findViewById(R.id.inner_ad_sign);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void setClickListeners() {
        setOnClickListener(this);
        if (titleView != null) {
            titleView.setOnClickListener(this);
        }
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_small;
    }

    @Override
    public void loadImage() {
        if (imageView != null) {
            ImageLoader.load(imageView, imageUrl, !fitImage);
        }
    }

    @Override
    public void pauseTimer() {
        // Only clears the flag; reportTitleDuration runs even if the timer was already stopped.
        timerRunning = false;
        if (listener != null) {
            listener.reportTitleDuration();
        }
    }

    @Override
    public void resumeTimer() {
        // reportShow below runs on every call, even when the timer was already running.
        if (!timerRunning) {
            timerRunning = true;
        }
        if(listener != null){
            listener.reportShow();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == titleView) {
            if (listener != null) {
                listener.onTitleClick();
            }
        } else if (view == imageView) {
            if (listener != null) {
              listener.onImageClick();
            }
        } else {
            if (listener != null) {
              listener.onHotAreaClick();
            }
        }
    }
}
