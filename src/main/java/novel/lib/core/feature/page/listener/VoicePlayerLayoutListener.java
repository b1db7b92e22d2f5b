/*
 * After the first global layout of the player's back layout, sets its top margin to the status bar
 * height, or to 0 when the activity's statusBarFallback is set.
 */
package novel.lib.core.feature.page.listener;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

import novel.ad.util.ScreenUtils;

public class VoicePlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {


    public final NovelVoicePlayerActivity activity;
    public VoicePlayerLayoutListener(NovelVoicePlayerActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so the margin is applied once; otherwise
        // setLayoutParams would start another layout pass and call it again.
        NovelVoicePlayerActivity.getBackLayout(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) NovelVoicePlayerActivity.getBackLayout(activity).getLayoutParams();
        int statusBar = ScreenUtils.getStatusBarHeight();
        if (activity.statusBarFallback) {
            statusBar = 0;
        }
        params.topMargin = statusBar;
        NovelVoicePlayerActivity.getBackLayout(activity).setLayoutParams(params);
    }
}
