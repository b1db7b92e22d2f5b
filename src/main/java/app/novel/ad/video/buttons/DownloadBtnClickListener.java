/*
 * Click handler for the bottom download button that first lets the AdDownloadTask dispatch its
 * current status, then tells the view's optional Listener about the click.
 */
package app.novel.ad.video.buttons;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;

import novel.sdk.lib.biz.ui.download.AdDownloadTask;

public class DownloadBtnClickListener implements View.OnClickListener {

    public final AdDownloadTask clickHandler;

    public final NovelAdVvBottomDownloadBtnView view;

    public DownloadBtnClickListener(NovelAdVvBottomDownloadBtnView view, AdDownloadTask clickHandler) {
        this.view = view;
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick(View v) {
        clickHandler.dispatchStatus();
        // A null Listener only skips the notification; dispatchStatus has already run.
        if (NovelAdVvBottomDownloadBtnView.getListener(view) != null) {
            NovelAdVvBottomDownloadBtnView.getListener(view).onButtonClick();
        }
    }
}
