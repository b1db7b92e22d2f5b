package novel.sdk.core.business.shelf;

import android.view.View;

import novel.shelf.guide.NovelHelper;

/**
 * Waits for the home's top bar to be laid out, then gives the view a top margin of the bar's
 * bottom, once.
 */
public final class TopMarginLayoutListener implements View.OnLayoutChangeListener {
    public final View view;

    public TopMarginLayoutListener(View view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View header, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (top == bottom) {
            return;
        }
        header.removeOnLayoutChangeListener(this);
        NovelHelper.setTopMargin(view, bottom);
    }
}
