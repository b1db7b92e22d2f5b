/*
 * Fades in the guide activity's backdrop: on each animation frame it blends from a fully
 * transparent color (0) toward a color resource and paints the result on the first child of the
 * window's decor view.
 */
package app.novel.guide.listeners;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

public class BackgroundFadeListener implements ValueAnimator.AnimatorUpdateListener {

    public final NovelFloatGuideActivity activity;
    public final ArgbEvaluator evaluator;

    public BackgroundFadeListener(NovelFloatGuideActivity activity, ArgbEvaluator evaluator) {
        this.activity = activity;
        this.evaluator = evaluator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View decorView = this.activity.getWindow().getDecorView();
        if (decorView instanceof ViewGroup) {
            ViewGroup decorViewGroup = (ViewGroup) decorView;
            if (decorViewGroup.getChildCount() > 0) {
                // At fraction 0 the color is 0, which is transparent; at 1 it is the full resource
                // color; at 0.5 ArgbEvaluator puts each ARGB channel halfway, so alpha is half the
                // target's. The frame is skipped when the decor is not a ViewGroup or has no
                // child.
                decorViewGroup.getChildAt(0).setBackgroundColor((Integer) this.evaluator.evaluate(animation.getAnimatedFraction(),
                        0,
                        Integer.valueOf(NovelUiUtils.getColorById(R.color.novel_color_a5000000))));
            }
        }
    }
}
