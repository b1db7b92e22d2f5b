/*
 * Large ad variant that adds a download button, which takes over the timer cycle: resumeTimer
 * schedules a DownloadRefreshTask that animates the download button's colors and pauseTimer resets
 * that button. setDownloadMode hands an AdDownloadTask to the button, resumes it and routes button
 * actions through DownloadButtonListener; other click handling stays that of LargeAdView.
 */
package novel.ad.inner.widget.template;

import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.example.novelaarmerge.R;

import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import app.novel.detail.NovelLog;
import app.image.ImageLoader;

public class LargeDownloadAdView extends LargeAdView {
    public NovelAdInnerDownloadBtnView downloadBtnView;

    public LargeDownloadAdView(boolean fitImage) {
        super(fitImage);
    }

    public static NovelAdInnerDownloadBtnView getDownloadBtnView(LargeDownloadAdView adView) {
        return adView.downloadBtnView;
    }

    @Override
    public void bindListeners() {
        if(null != detailBtnView) {
            detailBtnView.setCallback(new DetailBtnNoopCallback(this));
        }

        if(null != downloadBtnView) {
            downloadBtnView.setCallback(new DownloadBtnNoopCallback(this));
        }
    }

    @Override
    public void setClickListeners() {
        setOnClickListener(this);
        if(null != titleView) titleView.setOnClickListener(this);
        if(null != imageView) imageView.setOnClickListener(this);
        if(null != detailBtnView) detailBtnView.setOnClickListener(this);
    }

    @Override
    public void loadImage() {
        if(null != imageView) {
            ImageLoader.load(imageView, imageUrl, !fitImage);
        }
    }

    public LargeDownloadAdView setDownloadMode(AdDownloadTask task) {
        // Does nothing unless both the button and the task exist; otherwise the task is resumed
        // right after being handed to the button.
        if(null != downloadBtnView && null != task) {
            downloadBtnView.setDownloadMode(task);
            task.resume();
            downloadBtnView.setListener(new DownloadButtonListener(this));
        }
        return this;
    }

    @Override
    public void findViews() {
        // Calls the parent first so the title, image, detail button and sign views are found in
        // this layout too.
        super.findViews();
        downloadBtnView = (NovelAdInnerDownloadBtnView) findViewById(R.id.inner_download_btn_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_large_download;
    }

    @Override
    public void pauseTimer() {
        timerRunning = false;

        if(null != listener) {
            listener.reportTitleDuration();
        }

        if(null != handler && null != refreshTask) {
            handler.removeCallbacks(refreshTask);
        }
        handler = null;

        // Only the download button is reset here; the detail button is left as it is.
        if (null != downloadBtnView) {
            downloadBtnView.resetView();
        }
    }

    @Override
    public void resumeTimer() {
        // The button state is refreshed on every resume, even when the timer is already running.
        if (null != downloadBtnView) {
            downloadBtnView.refreshState();
        }
        if (!timerRunning) {
            timerRunning = true;

            try{
                if (handler != null && refreshTask != null) {
                    handler.removeCallbacks(refreshTask);
                }
                // Same scheduling as LargeAdView.resumeTimer, but the task animates the download
                // button instead of highlighting the detail button.
                refreshTask = new DownloadRefreshTask(this);
                handler = new Handler();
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

    /**
     * Forwarded to the button, and dropped when the layout has no download button.
     */
    public void setNovelAdInnerDownloadHelper(AdDownloadHelper novelAdInnerDownloadHelper) {
        if (downloadBtnView != null) {
            downloadBtnView.setNovelAdInnerDownloadHelper(novelAdInnerDownloadHelper);
        }

    }
}
