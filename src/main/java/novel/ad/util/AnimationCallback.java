/*
 * Two-method hook for animation start and end, fed by AnimatorCallbackAdapter.
 */
package novel.ad.util;

/**
 * 动画回调接口
 */
public interface AnimationCallback {
    void onAnimationStart();
    void onAnimationEnd();
}
