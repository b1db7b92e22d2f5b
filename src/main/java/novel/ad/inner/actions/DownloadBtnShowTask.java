/*
 * Delayed step that DownloadBtnCallback posts at animation end; it reaches the button through the
 * callback and refreshes its pressed-state colours.
 */
package novel.ad.inner.actions;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;

public class DownloadBtnShowTask implements Runnable {

    public final DownloadBtnCallback downloadBtnCallback;

    public DownloadBtnShowTask(DownloadBtnCallback downloadBtnCallback) {
        this.downloadBtnCallback = downloadBtnCallback;
    }

    @Override
    public void run() {
        NovelAdInnerDownloadBtnView.refreshPressedColors(downloadBtnCallback.downloadBtnView);
    }
}
