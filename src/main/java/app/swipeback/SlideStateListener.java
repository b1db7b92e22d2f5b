package app.swipeback;

import android.view.View;

import com.baidu.searchbox.widget.NovelSlidingPaneLayout;

/**
 * Follows the swipe-back panel: the page beneath moves in step with the slide, a fully slid page
 * closes without a transition, and the page's own panel listeners are told too.
 */
public final class SlideStateListener implements NovelSlidingPaneLayout.PanelSlideListener {
    public final BaseActivity activity;
    public final int screenWidth;

    public SlideStateListener(BaseActivity activity, int screenWidth) {
        this.activity = activity;
        this.screenWidth = screenWidth;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // The page beneath starts a third of the width to the left and reaches 0 as the slide ends.
        BaseActivity.offsetActivity(activity, -(1f - slideOffset) * screenWidth / 3f);
        forward().onPanelSlide(panel, slideOffset);
    }

    @Override
    public void onPanelOpened(View panel) {
        forward().onPanelOpened(panel);
        if (activity.slideCallback != null) {
            activity.slideCallback.onSlideFinished();
        }
        BaseActivity.offsetActivity(activity, 0f);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onPanelClosed(View panel) {
        BaseActivity.offsetActivity(activity, 0f);
        forward().onPanelClosed(panel);
    }

    /** The page's own listeners, each skipped when not set. */
    private NovelSlidingPaneLayout.PanelSlideListener forward() {
        final NovelSlidingPaneLayout.PanelSlideListener first = BaseActivity.getPanelListener(activity);
        final NovelSlidingPaneLayout.PanelSlideListener second = BaseActivity.getSecondaryPanelListener(activity);
        return new NovelSlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View p, float offset) {
                if (first != null) {
                    first.onPanelSlide(p, offset);
                }
                if (second != null) {
                    second.onPanelSlide(p, offset);
                }
            }

            @Override
            public void onPanelOpened(View p) {
                if (first != null) {
                    first.onPanelOpened(p);
                }
                if (second != null) {
                    second.onPanelOpened(p);
                }
            }

            @Override
            public void onPanelClosed(View p) {
                if (first != null) {
                    first.onPanelClosed(p);
                }
                if (second != null) {
                    second.onPanelClosed(p);
                }
            }
        };
    }
}
