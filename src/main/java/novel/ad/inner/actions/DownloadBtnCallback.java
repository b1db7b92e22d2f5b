/*
 * Drives the download button's animation state through the view's static setters. Start marks it
 * paused; end marks it pending, clears paused and posts DownloadBtnShowTask to run 50 ms later and
 * refresh the pressed colours.
 */
package novel.ad.inner.actions;

import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

import novel.ad.util.AnimationCallback;

public class DownloadBtnCallback implements AnimationCallback {

    public final NovelAdInnerDownloadBtnView downloadBtnView;

    public DownloadBtnCallback(NovelAdInnerDownloadBtnView downloadBtnView) {
        this.downloadBtnView = downloadBtnView;
    }

    @Override
    public void onAnimationStart() {
        NovelAdInnerDownloadBtnView.setPaused(downloadBtnView, true);
    }

    @Override
    public void onAnimationEnd() {
        NovelAdInnerDownloadBtnView.setPending(downloadBtnView, true);
        NovelAdInnerDownloadBtnView.setPaused(downloadBtnView, false);
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        new Handler().postDelayed(new DownloadBtnShowTask(this), 50L);
    }
}
