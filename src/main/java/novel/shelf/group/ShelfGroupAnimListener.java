/*
 * Animation update callback for the group edit screen. It slides the recycler view into place and
 * passes the animation fraction to each attached shelf item view.
 */
package novel.shelf.group;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;

public class ShelfGroupAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final NovelShelfGroupEditActivity activity;
    public final int offset;

    public ShelfGroupAnimListener(NovelShelfGroupEditActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        if (NovelShelfGroupEditActivity.getRecyclerView(activity) != null) {
            if (NovelShelfGroupEditActivity.getFromSource(activity) != 1) {
                // The view moves from offset down to zero: with offset 300 and fraction 0.25 it
                // sits at 225, and at fraction 1 it sits at 0. The move is skipped when the source
                // value is 1.
                NovelShelfGroupEditActivity.getRecyclerView(activity).setTranslationY((1.0f - fraction) * offset);
            }
            for (int i = 0; i < NovelShelfGroupEditActivity.getRecyclerView(activity).getChildCount(); i++) {
                View child = NovelShelfGroupEditActivity.getRecyclerView(activity).getChildAt(i);
                // Children of other types are skipped, and only views currently attached to the
                // recycler view are visited.
                if (child instanceof AbsNovelBookShelfItemView) {
                    ((AbsNovelBookShelfItemView) child).setSlideOffset(fraction);
                }
            }
        }
    }
}
