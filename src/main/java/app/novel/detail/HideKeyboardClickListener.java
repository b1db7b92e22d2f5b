/*
 * Hides the soft keyboard on click and closes the web-comment activity after the activity's hide
 * delay.
 */
package app.novel.detail;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;

/**
 * 隐藏键盘
 */
public class HideKeyboardClickListener implements View.OnClickListener {
	public final DiscoveryNovelWebCommentActivity activity;

	@Override
	public void onClick(View v) {
		// The finish is posted first but runs only after the delay and after this click handler
		// returns, so the keyboard hide below always runs before the activity closes.
		v.postDelayed(new FinishActivityRunnable(this), DiscoveryNovelWebCommentActivity.getHideDelay(activity));

		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

    public HideKeyboardClickListener(DiscoveryNovelWebCommentActivity activity) {
        this.activity = activity;
    }
}
