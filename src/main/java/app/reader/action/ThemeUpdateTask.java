/*
 * Applies the reader theme named by the task's tag, then brings dependent reader parts in line
 * with it. The colour profile is applied first. The tag "defaultDark" then drives the page-turn
 * mode and the boolean switches for the launcher bridge and the thanks tail. Banner and in-page
 * ads are reloaded or reset, and the chapter tail ad is shown after 500 ms. Danmu clearing and a
 * background-change notice are queued for the main thread, and the page is reset and repainted
 * last.
 */
package app.reader.action;

import app.reader.novel.core.menu.BookInfoHelper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.novel.reader.ad.AdBitmapPostTask;
import app.novel.reader.ad.AdController;
import app.novel.reader.ad.BackgroundChangeNotifier;
import app.novel.reader.ad.BannerAdManager;
import app.novel.reader.ad.ChapterTailAdHolder;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.stats.ReaderLog;
import app.reader.stats.ThanksTail;

public class ThemeUpdateTask implements Runnable {
    public final ActionTask task;

    public ThemeUpdateTask(ActionTask actionTask) {
        this.task = actionTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.controller.applyColorProfile(this.task.tag);
        ReaderManager readerManager = ReaderManager.getInstance(this.task.controller.appContext);
        int i = readerManager.turnDirection;
        if (i != 0) {
            // Applies only when a turn direction is set: mode 1 for defaultDark, mode 2 for any
            // other tag.
            readerManager.setTurnMode("defaultDark".equals(this.task.tag) ? 1 : 2);
        }
        ReaderBridge readerBridge = ReaderManager.getInstance(this.task.controller.appContext).launcher;
        if (readerBridge != null) {
            readerBridge.setEnabled("defaultDark".equals(this.task.tag));
            readerBridge.setVisible("defaultDark".equals(this.task.tag));
        }
        if (BannerAdManager.getInstance().isBannerEnabled()) {
            BannerAdManager.getInstance().loadBannerView();
            ReaderLog.debug("adinside", "updateReaderTheme = showAdView()");
            BannerAdManager.getInstance().showAdOnUiThread();
            BannerAdManager.getInstance().scheduleRefresh();
        }
        // A nonzero adShowState resets the ad. Otherwise the refresh is scheduled here only when
        // the banner branch above did not already schedule it, and the ad bitmap task is posted to
        // the ad view with a 500 ms delay.
        if (AdController.getInstance().adShowState != 0) {
            AdController.getInstance().resetAd();
        } else {
            if (!BannerAdManager.getInstance().isBannerEnabled()) {
                BannerAdManager.getInstance().scheduleRefresh();
            }
            AdController adController = AdController.getInstance();
            View adView = adController.adView;
            if (adView != null) {
                adView.postDelayed(new AdBitmapPostTask(adController), 500);
            }
        }
        ChapterTailAdHolder.getInstance().showAdDelayed(500);
        ThanksTail.getInstance().applyTheme("defaultDark".equals(this.task.tag));
        ThanksTail.getInstance().scheduleRefresh(0);
        MainThreadExecutor.execute(new ClearDanmuTask(this.task));
        // Posting through a main-looper Handler runs the notifier on the main thread after the
        // tasks already queued there.
        new Handler(Looper.getMainLooper()).post(new BackgroundChangeNotifier());
        BookInfoHelper.resetAndRepaint(true);
    }
}
