/*
 * Starts a free-ad report through NovelAdManager and passes it a GuideFinishCallback, which
 * finishes the held activity once the result comes back.
 */
package app.novel.guide.listeners;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.ad.NovelAdManager;

public class AuthAction {
    public final NovelFloatGuideActivity activity;

    public AuthAction(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    public void startClaim() {
        NovelAdManager.instance.reportFreeAd(new GuideFinishCallback(this));
    }
}
