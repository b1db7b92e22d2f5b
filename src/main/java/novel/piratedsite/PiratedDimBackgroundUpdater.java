/*
 * Driven by a ValueAnimator, each frame blends from color 0 to the novel_color_a5000000 resource
 * with the shared ArgbEvaluator at the animation's fraction, and paints the result onto the first
 * child of the window's decor view. Nothing is painted if the decor view is not a ViewGroup or has
 * no children.
 */
package novel.piratedsite;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

/**
 * Fades the background of the activity's root view towards the dim color.
 */
public class PiratedDimBackgroundUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final NovelPiratedDialogActivity activity;
    public final ArgbEvaluator evaluator;

    public PiratedDimBackgroundUpdater(NovelPiratedDialogActivity activity, ArgbEvaluator evaluator) {
        this.activity = activity;
        this.evaluator = evaluator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) decorView;
            if (viewGroup.getChildCount() > 0) {
                View childAt = viewGroup.getChildAt(0);
                float animatedFraction = animation.getAnimatedFraction();
                // 0 is transparent black in ARGB, so fraction 0 leaves no dim and fraction 1 gives
                // the full resource color; at 0.5 each channel lands halfway between.
                Integer startColor = 0;
                // The target color is looked up again on every frame rather than cached.
                childAt.setBackgroundColor(((Integer) evaluator.evaluate(animatedFraction, startColor, NovelUiUtils.getColorById(R.color.novel_color_a5000000))).intValue());
            }
        }
    }
}
