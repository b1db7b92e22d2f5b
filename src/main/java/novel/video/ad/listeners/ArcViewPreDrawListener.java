package novel.video.ad.listeners;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.discovery.novel.video.view.NovelArcBackgroundView;

public class ArcViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final NovelArcBackgroundView arcView;

    public ArcViewPreDrawListener(NovelArcBackgroundView arcView) {
        this.arcView = arcView;
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, so it runs once per registration. Returning true lets
        // the pending draw go ahead.
        arcView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Heights are set only once layout has given a non-zero size; otherwise nothing changes.
        if (arcView.getWidth() > 0 && arcView.getHeight() > 0) {
            if (NovelArcBackgroundView.getArc(arcView) != 0) {
                NovelArcBackgroundView.setArcHeight(arcView, NovelArcBackgroundView.getArc(arcView));
            }
            // A ratio (the view's arc degree) other than -1 overrides the configured height. For
            // example, a height of 400 with a ratio of 0.25 gives 100.
            if (NovelArcBackgroundView.getArcDegree(arcView) != -1.0f) {
                NovelArcBackgroundView.setArcHeight(arcView,
                        (int) (arcView.getHeight() * NovelArcBackgroundView.getArcDegree(arcView)));
            }
            // Falls back to 10% of the view's height (400 gives 40).
            if (NovelArcBackgroundView.getArcHeight(arcView) == 0) {
                NovelArcBackgroundView.setArcHeight(arcView,
                        (int) (arcView.getHeight() * 0.1f));
            }
        }
        return true;
    }
}
