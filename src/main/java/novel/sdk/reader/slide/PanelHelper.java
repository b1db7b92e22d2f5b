package novel.sdk.reader.slide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.widget.NovelCustomNovelSlidingPanelLayout;
import com.baidu.searchbox.widget.NovelSlidingPaneLayout;

/**
 * Puts a page's window content into a sliding panel, so the page can be swiped away.
 */
public class PanelHelper {

    public NovelSlidingPaneLayout slidingLayout;
    public SlideCallback slideCallback;

    /** Moves the decor's content into a new sliding panel in its place; nothing happens twice. */
    public void attach(Activity activity, View contentView) {
        if (slidingLayout != null || activity == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildCount() > 0 ? decor.getChildAt(0) : contentView;
        if (content == null) {
            return;
        }
        slidingLayout = new NovelCustomNovelSlidingPanelLayout(activity);
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            parent.removeView(content);
        }
        slidingLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(slidingLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCanSlide(boolean canSlide) {
        if (slidingLayout != null) {
            slidingLayout.canSlide = canSlide;
        }
    }

    public void setSlideCallback(SlideCallback callback) {
        slideCallback = callback;
    }
}
