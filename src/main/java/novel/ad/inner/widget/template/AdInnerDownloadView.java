/*
 * Extends the three-image ad with a download button, which findViews binds and setDownloadMode
 * gives a task and a state listener. resumeTimer refreshes the button and posts one
 * ButtonRefreshTask on a new Handler to animate its colors after a delay. pauseTimer cancels that
 * post, drops the handler and resets the button. Both timer methods also report to the inherited
 * listener.
 */
package novel.ad.inner.widget.template;

import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.example.novelaarmerge.R;

import app.image.ImageLoader;
import app.novel.detail.NovelLog;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;

public class AdInnerDownloadView extends AdInnerThreeImageView {

  public NovelAdInnerDownloadBtnView downloadBtnView;

  public AdInnerDownloadView(boolean isSkeletonView) {
    super(isSkeletonView);
  }

  @Override
  public int getLayoutId() {
    return R.layout.novel_view_ad_inner_three_download;
  }

  @Override
  public void findViews() {
    // Runs first so the title, image and sign fields are bound too; any id missing from this
    // layout leaves its field null.
    super.findViews();
    downloadBtnView = findViewById(R.id.inner_download_btn_view);
  }

  @Override
  public void bindListeners() {
    if (downloadBtnView != null) {
      downloadBtnView.setCallback(new DownloadBtnCallback(this));
    }
  }

  @Override
  public void setClickListeners() {
    setOnClickListener(this);
    if (titleView != null) {
      titleView.setOnClickListener(this);
    }
    if (imageView1 != null) {
      imageView1.setOnClickListener(this);
    }
    if (imageView2 != null) {
      imageView2.setOnClickListener(this);
    }
    if (imageView3 != null) {
      imageView3.setOnClickListener(this);
    }
  }

  @Override
  public void loadImage() {
    if (imageView1 != null) {
      ImageLoader.load(imageView1, imageUrl1, !fitImage);
    }
    if (imageView2 != null) {
      ImageLoader.load(imageView2, imageUrl2, !fitImage);
    }
    if (imageView3 != null) {
      ImageLoader.load(imageView3, imageUrl3, !fitImage);
    }
  }

  public AdInnerDownloadView setDownloadMode(AdDownloadTask downloadTask) {
    // With either the button or the task null, nothing is set up, but this is still returned for
    // chaining.
    if (downloadBtnView != null && downloadTask != null) {
      downloadBtnView.setDownloadMode(downloadTask);
      downloadTask.resume();
      downloadBtnView.setListener(new DownloadBtnListener(this));
    }
    return this;
  }

  @Override
  public void pauseTimer() {
    timerRunning = false;
    if (listener != null) {
      listener.reportTitleDuration();
    }
    if (handler != null && refreshTask != null) {
      handler.removeCallbacks(refreshTask);
    }
    // Cleared so the next resumeTimer builds a fresh Handler instead of reusing this one.
    handler = null;
    if (downloadBtnView != null) {
      downloadBtnView.resetView();
    }
  }

  @Override
  public void resumeTimer() {
    // The button state refreshes on every call, even if the timer is already running.
    if (downloadBtnView != null) {
      downloadBtnView.refreshState();
    }
    if (!timerRunning) {
      timerRunning = true;
      try {
        if (handler != null && refreshTask != null) {
          handler.removeCallbacks(refreshTask);
        }
        refreshTask = new ButtonRefreshTask(this);
        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none, which the catch below logs.
        handler = new Handler();
        // delay in ms used when no listener supplies one
        int refreshTime = 3000;
        if (listener != null) {
          refreshTime = listener.getDelayMillis();
        }
        // Posted once: the task does not re-post itself, so each resume animates the colors a
        // single time after refreshTime, unless pauseTimer removes it first.
        handler.postDelayed(refreshTask, refreshTime);
      } catch (Exception e) {
        NovelLog.logErrorMessage(e.toString());
      }
    }
    if (listener != null) {
        listener.reportShow();
    }
  }

  public void setNovelAdInnerDownloadHelper(AdDownloadHelper helper) {
    if (downloadBtnView != null) {
      downloadBtnView.setNovelAdInnerDownloadHelper(helper);
    }
  }

  public static NovelAdInnerDownloadBtnView getDownloadBtnView(AdInnerDownloadView view) {
    return view.downloadBtnView;
  }

}
