/*
 * Forwards a tap to onSecondaryAction on the download button's listener, the same as
 * DownloadBtnClickListener, and does nothing when no listener is set.
 */
package novel.ad.inner.actions;

import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

public class DownloadBtnTapListener implements View.OnClickListener {

    public final NovelAdInnerDownloadBtnView downloadBtnView;

    public DownloadBtnTapListener(NovelAdInnerDownloadBtnView downloadBtnView) {
        this.downloadBtnView = downloadBtnView;
    }

    @Override
    public void onClick(View v) {
        if (NovelAdInnerDownloadBtnView.getListener(downloadBtnView) != null) {
            NovelAdInnerDownloadBtnView.getListener(downloadBtnView).onSecondaryAction();
        }
    }
}
