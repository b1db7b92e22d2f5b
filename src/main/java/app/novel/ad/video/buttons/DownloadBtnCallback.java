/*
 * Animation callback for the bottom download button: start calls setPaused with true, and end sets
 * the view's failed field, calls setPaused with false and posts DownloadBtnShowTask 50 ms later to
 * reset its appearance.
 */
package app.novel.ad.video.buttons;

import android.os.Handler;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;

import novel.ad.util.AnimationCallback;

public class DownloadBtnCallback implements AnimationCallback {

	public final NovelAdVvBottomDownloadBtnView view;
	
	public DownloadBtnCallback(NovelAdVvBottomDownloadBtnView view) {
		this.view = view;
	}

	public void onAnimationEnd() {
		this.view.failed = true;
		NovelAdVvBottomDownloadBtnView.setPaused(this.view, false);
		Handler handler = new Handler();
		handler.postDelayed(new DownloadBtnShowTask(this), 50);
	}

	public void onAnimationStart() {
		NovelAdVvBottomDownloadBtnView.setPaused(this.view, true);
	}
}
