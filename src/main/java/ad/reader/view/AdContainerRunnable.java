/*
 * Main-thread task run after a banner is shown. It releases the ad container inside the
 * processor's root view, then stops the ad detail controller and pauses video playback.
 */
package ad.reader.view;

import android.view.ViewGroup;

import com.example.novelaarmerge.R;

import app.novel.ad.inner.video.NovelAdDetailController;
import novel.sdk.app.report.AdConfig;
import novel.ad.video.vv.click.NovelAdVideoManager;

/**
 * 激励广告相关
 */
public class AdContainerRunnable implements Runnable {
    public final AdStateListenerImpl owner;

    public AdContainerRunnable(AdStateListenerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A null root view skips only the release; the stop and pause calls still run.
        if (owner.owner.rootView != null) {
            AdConfig.releaseAdContainer((ViewGroup) owner.owner.rootView.findViewById(R.id.ad_view_container));
        }
        NovelAdDetailController.stopAd(true);
        NovelAdVideoManager.setPlaybackPaused(true);
    }
}
