/*
 * Listens to the closing animation of the player page and calls the activity's close both at its
 * end and on cancel; onAnimationStart only calls the base method.
 */
package novel.lib.core.feature.page.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

/**
 * Closes the player page when the animation ends or is cancelled.
 */
public class VoicePlayerCloseListener extends AnimatorListenerAdapter {

    public final NovelVoicePlayerActivity activity;
    public VoicePlayerCloseListener(NovelVoicePlayerActivity activity) {
        this.activity=activity;
    }

    @Override public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        activity.close();
    }

    @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.close();
    }

    @Override public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
