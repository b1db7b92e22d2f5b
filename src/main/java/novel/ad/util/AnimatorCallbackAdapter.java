/*
 * Bridges an Android Animator's listener events to an AnimationCallback: start and end are
 * forwarded, while cancel and repeat are dropped.
 */
package novel.ad.util;

import android.animation.Animator;

/**
 * 动画回调适配器
 * 简化 AnimatorListener 的使用
 */
public final class AnimatorCallbackAdapter implements Animator.AnimatorListener {
    /**
     * May be null; each forward checks it, so a null callback turns the adapter into a no-op.
     */
    public final AnimationCallback callback;
    
    public AnimatorCallbackAdapter(AnimationCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
        if (this.callback != null) {
            this.callback.onAnimationStart();
        }
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.callback != null) {
            this.callback.onAnimationEnd();
        }
    }
    
    /**
     * Cancel is not forwarded, but the Animator framework still calls onAnimationEnd after a
     * cancel, so the callback sees an end either way.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
