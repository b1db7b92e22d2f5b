/*
 * Applies a newly loaded ad to the shared BannerController on the main thread, then schedules the
 * next rotation. It stores the ad, lets bindAd build the banner view, passes that view and the
 * ad's type to ReaderManager, and starts a countdown whose length depends on which banner ended up
 * shown.
 */
package ad.banner.countdown;

import app.main.novel.ad.banner.model.AdData;
import app.browser.bridge.AppEnv;
import app.reader.manager.ReaderManager;
import app.novel.detail.NovelLog;

public class AdUpdateTask implements Runnable {
    public final BannerLoadCallback callback;
    public final AdData ad;

    public AdUpdateTask(BannerLoadCallback callback, AdData ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            BannerController controller = callback.controller;
            controller.currentAd = ad;
            // Reset before binding because bindAd sets it only when it builds an install reminder,
            // so the delay choice below reads a fresh value.
            controller.retargetShown = false;
            controller.bindAd(controller.currentAd);
            ReaderManager manager = ReaderManager.getInstance(AppEnv.getAppContext());
            manager.detachView(controller.bannerView, controller.currentAd != null ? controller.currentAd.type : "");

            if (controller.currentAd != null) {
                long delayTime;
                // An install reminder uses retargetDelay; otherwise kind "ad" selects adDelay and
                // any other kind defaultDelay.
                if (controller.retargetShown) {
                    delayTime = controller.currentAd.retargetDelay;
                } else if ("ad".equals(controller.currentAd.kind)) {
                    delayTime = controller.currentAd.adDelay;
                } else {
                    delayTime = controller.currentAd.defaultDelay;
                }
                CountDownManager.getInstance().startCountDown(delayTime);
            }
        } catch (Exception e) {
            NovelLog.logException(e);
        }
    }
}
