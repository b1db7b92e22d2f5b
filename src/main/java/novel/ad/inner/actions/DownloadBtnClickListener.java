/*
 * Click handler that forwards to the download button's listener as a secondary action, and ignores
 * the click when no listener is set. Unlike DownloadBtnClickWithCallback, it dispatches no
 * download task status.
 */
package novel.ad.inner.actions;

import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

public class DownloadBtnClickListener implements View.OnClickListener {

    public final NovelAdInnerDownloadBtnView downloadBtnView;

    public DownloadBtnClickListener(NovelAdInnerDownloadBtnView downloadBtnView) {
        this.downloadBtnView = downloadBtnView;
    }

    @Override
    public void onClick(View v) {
        if (NovelAdInnerDownloadBtnView.getListener(downloadBtnView) != null) {
            NovelAdInnerDownloadBtnView.getListener(downloadBtnView).onSecondaryAction();
        }
    }
}
