/*
 * Delayed step posted by DownloadBtnCallback that, when run, calls resetAppearance on the
 * callback's download button view.
 */
package app.novel.ad.video.buttons;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;

public class DownloadBtnShowTask implements Runnable {

    public final DownloadBtnCallback owner;

    public DownloadBtnShowTask(DownloadBtnCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.resetAppearance();
    }
}
