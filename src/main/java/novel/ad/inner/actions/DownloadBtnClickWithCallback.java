/*
 * Primary click handler for the download button. It first calls dispatchStatus on the download
 * task, then calls onPrimaryAction on the listener if one is set. The task call runs even without
 * a listener, so onClickCallback must be non-null.
 */
package novel.ad.inner.actions;

import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

import novel.sdk.lib.biz.ui.download.AdDownloadTask;

public class DownloadBtnClickWithCallback implements View.OnClickListener {

    public final NovelAdInnerDownloadBtnView downloadBtnView;
    public final AdDownloadTask onClickCallback;

    public DownloadBtnClickWithCallback(NovelAdInnerDownloadBtnView downloadBtnView, AdDownloadTask onClickCallback) {
        this.downloadBtnView = downloadBtnView;
        this.onClickCallback = onClickCallback;
    }

    @Override
    public void onClick(View v) {
        onClickCallback.dispatchStatus();
        if (NovelAdInnerDownloadBtnView.getListener(downloadBtnView) != null) {
            NovelAdInnerDownloadBtnView.getListener(downloadBtnView).onPrimaryAction();
        }
    }
}
