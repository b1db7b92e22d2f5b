/*
 * On a download button click, asks the ad download task to dispatch its current status, then tells
 * the owning banner's listener that the ad was shown.
 */
package ui.listener;

import android.view.View;

import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;

import novel.ad.banner.view.BannerDownloadListener;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;

/**
 * 下载按钮点击监听器
 */
public class DownloadButtonClickListener implements View.OnClickListener {
    public final NovelDownloadBtnDefaultView button;
    public final AdDownloadTask controller;
    
    public DownloadButtonClickListener(NovelDownloadBtnDefaultView button, AdDownloadTask controller) {
        this.button = button;
        this.controller = controller;
    }
    
    @Override
    public void onClick(View v) {
        // Runs first, and whether or not a listener is attached to the button.
        controller.dispatchStatus();
        if (NovelDownloadBtnDefaultView.getListener(button) != null) {
            // The button's listener must be a BannerDownloadListener; any other type throws
            // ClassCastException here.
            BannerDownloadListener listener = (BannerDownloadListener) NovelDownloadBtnDefaultView.getListener(button);
            // A banner without a listener skips the shown notice.
            if (listener.banner.listener != null) {
                listener.banner.listener.onAdShown();
            }
        }
    }
}
