package app.novel.freeread;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

import app.novel.shelf.view.selectable.DraggableCheckable;

/**
 * Moves the shelf edit screen's parts according to the animator's fraction f. At f = 0 the list
 * sits value pixels down, the header one header height up, and the delete area one area height
 * down. At f = 1 all three rest at zero, and each draggable row's slide offset reaches 1.
 */
public class ShelfEditAnimListener implements ValueAnimator.AnimatorUpdateListener {


    public final NovelShelfEditActivity activity;
    /**
     * Starting vertical offset of the list, scaled by 1 - f; for example, 300 at f = 0.25 gives
     * 225.
     */
    public final int value;

    public ShelfEditAnimListener(NovelShelfEditActivity activity,
                                        int value) {

        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // Each view is null-checked separately, so a missing part is skipped while the others
        // still move.
        if (NovelShelfEditActivity.getRecyclerView(this.activity) != null) {
            NovelShelfEditActivity.getRecyclerView(this.activity).setTranslationY(((float) value) * (1.0f - animatedFraction));
            for (int i = 0; i < NovelShelfEditActivity.getRecyclerView(this.activity).getChildCount(); i++) {
                View childAt = NovelShelfEditActivity.getRecyclerView(this.activity).getChildAt(i);
                // Only rows implementing DraggableCheckable get the offset; other children are
                // left as they are.
                if (childAt instanceof DraggableCheckable) {
                    ((DraggableCheckable) childAt).setSlideOffset(animatedFraction);
                }
            }
        }
        if (NovelShelfEditActivity.getHeaderLayout(this.activity) != null) {
            // The negative offset moves the header upward; for example, a height of 120 at f = 0.5
            // gives -60.
            NovelShelfEditActivity.getHeaderLayout(this.activity).setTranslationY(0.0f - ((float) NovelShelfEditActivity.getHeaderHeight(this.activity)) * (1.0f - animatedFraction));
        }
        if (NovelShelfEditActivity.getDeleteArea(this.activity) != null) {
            NovelShelfEditActivity.getDeleteArea(this.activity).setTranslationY(((float) NovelShelfEditActivity.getDeleteAreaHeight(this.activity)) * (1.0f - animatedFraction));
        }
    }
}
