/*
 * Tracks the detail button's animation. Start sets animating; end sets pending, clears animating
 * and, 50 ms later, calls refreshDetail through DetailBtnStartTask.
 */
package novel.ad.inner.actions;

import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;

import novel.ad.util.AnimationCallback;

public class DetailBtnCallback implements AnimationCallback {

    public final NovelAdInnerDetailBtnView detailBtnView;

    public DetailBtnCallback(NovelAdInnerDetailBtnView detailBtnView) {
        this.detailBtnView = detailBtnView;
    }

    @Override
    public void onAnimationStart() {
        detailBtnView.animating = true;
    }

    @Override
    public void onAnimationEnd() {
        detailBtnView.pending = true;
        detailBtnView.animating = false;
        // The no-argument Handler posts to the calling thread's Looper, so onAnimationEnd must be
        // called on a thread that has one.
        new Handler().postDelayed(new DetailBtnStartTask(this), 50L);
    }
}
