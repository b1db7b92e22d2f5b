/*
 * Receives load results for BannerController.refresh. A loaded ad is posted to the main thread as
 * an AdUpdateTask; a failure schedules a retry countdown of 5 seconds and calls
 * ReaderManager.detachView with no view and an empty type.
 */
package ad.banner.countdown;

import android.view.View;

import app.main.novel.ad.banner.model.AdData;
import app.main.novel.ad.banner.model.AdLoadCallback;
import app.browser.bridge.AppEnv;
import app.reader.manager.ReaderManager;
import novel.shelf.guide.NovelHelper;
import app.novel.detail.NovelLog;

public class BannerLoadCallback implements AdLoadCallback {

    public final BannerController controller;

    public BannerLoadCallback(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoaded(final AdData ad) {
        // Posted because AdUpdateTask builds Android views, which must be created on the main
        // thread.
        NovelHelper.postToMainThread(new AdUpdateTask(this, ad));
    }

    @Override
    public void onLoadFailed() {
        CountDownManager.getInstance().startCountDown(5);
        NovelLog.logDebugWithTag("bannerCountDown", "load data fail retry after 5s:");
        ReaderManager manager = ReaderManager.getInstance(AppEnv.getAppContext());
        manager.detachView((View) null,"");
    }
}
