/*
 * Large image ad with title, detail button and sign line, configured through chained setters and
 * reporting clicks and display time to an AdModel. It tracks visibility, so the base constructor
 * registers an AdWindowListener and image loads repeat on visibility changes. resumeTimer
 * schedules a one-shot DetailRefreshTask that highlights the detail button after a delay;
 * pauseTimer cancels it, resets the button and reports how long the title was shown.
 */
package novel.ad.inner.widget.template;

import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.ad.encourage.video.AdModel;
import app.browser.bridge.AppEnv;
import app.novel.detail.NovelLog;
import app.image.ImageLoader;

public class LargeAdView extends TimedAdView {
    /**
     * These view fields must stay without initializers: findViews assigns them during the base
     * constructor, and an initializer would run afterwards and reset them.
     */
    public NovelAdInnerTitleView titleView;
    public NovelContainerImageView imageView;
    public NovelAdInnerDetailBtnView detailBtnView;
    public NovelAdInnerSignView signView;
    /**
     * Kept so loadImage can reload the same url; it is still null when the constructor's first
     * loadImage runs.
     */
    public String imageUrl;
    public AdModel listener;

    public LargeAdView setTitle(String title) {


        if (null != titleView) {
            titleView.setTitle(title);
        }
        return this;
    }

    public LargeAdView setImageUrl(String url) {
        imageUrl = url;
        if (null != imageView) {

            // The loader gets the inverse of fitImage as its third argument.
            ImageLoader.load(imageView, url, !fitImage);
        }
        return this;
    }

    public LargeAdView setListener(AdModel listener) {
        this.listener = listener;
        return this;
    }

    public LargeAdView setSignText(String name) {
        if(null != signView) {
            // A new SignListener is attached on every call; it reads listener at click time, so
            // setListener may come before or after this.
            signView.setName(name).setListener(new SignListener(this));
        }
        return this;
    }

    public LargeAdView(boolean fitImage) {
        super(AppEnv.getAppContext(), null, fitImage);
    }

    public static NovelAdInnerDetailBtnView getDetailBtnView(LargeAdView adView) {
        return adView.detailBtnView;
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
    }

    @Override
    public boolean needsVisibilityTracking() {
        return true;
    }

    @Override
    public void bindListeners() {
        if(null != detailBtnView) {
            detailBtnView.setCallback(new DetailBtnNoopCallback(this));
        }
    }

    @Override
    public void setClickListeners() {
        setOnClickListener(this);
        if(null != titleView) {
            titleView.setOnClickListener(this);
        }
        if(null != imageView) {
            imageView.setOnClickListener(this);
        }
        if(null != detailBtnView) {
            detailBtnView.setOnClickListener(this);
        }
    }

    @Override
    public void findViews() {
        titleView = findViewById(R.id.inner_ad_title);
        imageView = findViewById(R.id.inner_ad_image);
        detailBtnView = findViewById(R.id.inner_detail_btn_view);
        signView = findViewById(R.id.inner_ad_sign);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_large;
    }

    @Override
    public void loadImage() {
        if(null != imageView) {
            ImageLoader.load(imageView, imageUrl, !fitImage);
        }
    }

    /**
     * The root view is registered too, so any click not on the title, image or detail button
     * counts as a hot-area click.
     */
    @Override
    public void onClick(View v) {
        if(v == titleView) {
            if(null != listener) {
                listener.onTitleClick();
            }
        } else if(v == imageView) {
            if(null != listener) {
                listener.onImageClick();
            }
        } else if(v == detailBtnView) {
            if(null != listener) {
                listener.onButtonClick();
            }
        } else {
            if(null != listener) {
                listener.onHotAreaClick();
            }
        }
    }


    @Override
    public void pauseTimer() {
        timerRunning = false;

        if(null != listener) {
            listener.reportTitleDuration();
        }

        // Removing the pending task and dropping the handler means a highlight scheduled by
        // resumeTimer never fires after a pause.
        if (null != handler && null != refreshTask) {
            handler.removeCallbacks(refreshTask);
        }
        handler = null;

        if (null != detailBtnView) {
            detailBtnView.resetView();
        }
    }

    @Override
    public void resumeTimer() {
        // Scheduling happens only on the first resume after a pause, but reportShow below runs on
        // every call; two resumes in a row post one task and report show twice.
        if (!timerRunning) {
            timerRunning = true;

            try{
                if (handler != null && refreshTask != null) {
                    handler.removeCallbacks(refreshTask);
                }
                refreshTask = new DetailRefreshTask(this);
                // The no-argument Handler binds to the calling thread's Looper and throws without
                // one; the catch logs that and leaves timerRunning true.
                handler = new Handler();
                // Defaults to 3000 ms when there is no listener.
                int delayTime = 3000;
                if(null != listener) {
                    delayTime = listener.getDelayMillis();
                }
                handler.postDelayed(refreshTask, delayTime);
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }

        if(null != listener) {
            listener.reportShow();
        }
    }
}
