/*
 * Delayed step posted by DetailBtnCallback that, when run, resets the colors of the callback's
 * detail button view.
 */
package app.novel.ad.video.buttons;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;

public class DetailBtnShowTask implements Runnable {

    public final DetailBtnCallback owner;

    public DetailBtnShowTask(DetailBtnCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NovelAdVvBottomDetailBtnView.resetColors(owner.view);
    }
}
