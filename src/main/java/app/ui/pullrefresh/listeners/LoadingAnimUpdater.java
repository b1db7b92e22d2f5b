/*
 * Turns each animator frame value into a progress for the loading view and requests a redraw. The
 * mapping is piecewise linear: input 0–0.4 gives progress 0–0.25, input 0.4–0.6 gives 0.25–0.75,
 * and the rest gives 0.75–1, so the middle stretch moves fastest.
 */
package app.ui.pullrefresh.listeners;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.LoadingAnimView;

public class LoadingAnimUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final LoadingAnimView loadingView;

    public LoadingAnimUpdater(LoadingAnimView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Worked values: 0.2 maps to 0.125, 0.5 maps to 0.25 + 0.1/0.2*0.5 = 0.5, and 0.8 maps to
        // 0.75 + 0.2/0.4*0.25 = 0.875.
        float fraction = (float)valueAnimator.getAnimatedValue();
        //将动画值分三段映射为进度
        if (fraction < 0.4) {
            //0 - 0.25
            LoadingAnimView.setAnimProgress(loadingView, fraction / 0.4f * 0.25f);
        } else if(fraction < 0.6) {
            // 0.25 - 0.75
            LoadingAnimView.setAnimProgress(loadingView, 0.25f + ((fraction - 0.4f) / 0.2f * 0.5f));
        } else {
            // 0.75 - 1
            LoadingAnimView.setAnimProgress(loadingView, 0.75f + ((fraction - 0.6f) / 0.4f * 0.25f));
        }
        // postInvalidate lets the redraw be requested from any thread.
        loadingView.postInvalidate();
    }
}
