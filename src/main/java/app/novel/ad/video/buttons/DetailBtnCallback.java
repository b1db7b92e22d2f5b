/*
 * Reacts to the detail button's animation: start calls setStateFAlt, and end sets two state flags
 * and then, 50 ms later, resets the button's colors through DetailBtnShowTask.
 */
package app.novel.ad.video.buttons;

import android.os.Handler;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;

import novel.ad.util.AnimationCallback;

public class DetailBtnCallback implements AnimationCallback {

    public final NovelAdVvBottomDetailBtnView view;

    public DetailBtnCallback(NovelAdVvBottomDetailBtnView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd() {
        NovelAdVvBottomDetailBtnView.setStateEAlt(this.view, true);
        NovelAdVvBottomDetailBtnView.setStateF(view, false);
        // Handler() uses the calling thread's Looper, so this callback must run on a Looper thread
        // such as the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new DetailBtnShowTask(this), 50);
    }

    @Override
    public void onAnimationStart() {
        NovelAdVvBottomDetailBtnView.setStateFAlt(this.view, true);
    }
}
