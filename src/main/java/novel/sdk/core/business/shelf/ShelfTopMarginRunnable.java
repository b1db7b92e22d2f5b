/*
 * Sets a view's top margin once, skipping the work when the margin is already non-zero. Inside
 * NovelHomeActivity on the "person" tab the margin is the status bar height. On other tabs it is
 * the top bar's bottom edge, and if the bar has no height yet a TopMarginLayoutListener is
 * attached to retry later. Under any other context the margin is set to 0.
 */
package novel.sdk.core.business.shelf;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import novel.shelf.guide.NovelHelper;
import novel.ad.util.ScreenUtils;

/**
 * 任务回调，设置topMargin为顶部的高度
 */
public final class ShelfTopMarginRunnable implements Runnable {
    public final View view;
    public ShelfTopMarginRunnable(View v) {
        view = v;
    }

    @Override
    public void run() {
        // A non-zero margin means it was already applied, so running again does nothing.
        if (NovelHelper.getMarginLayoutParams(view).topMargin != 0) {
            return;
        }
        int top = 0;
        Context context = view.getContext();
        if (context instanceof NovelHomeActivity) {
            NovelHomeActivity activity = (NovelHomeActivity) context;
            String schema = activity.getCurrentTab();
            if (!TextUtils.isEmpty(schema)) {
                if ("person".equals(schema)) {
                    if (view.getContext() instanceof NovelHomeActivity) {
                        top = ScreenUtils.getStatusBarHeight();
                        NovelHelper.setTopMargin(view, top);
                    }
                    return;
                }
            }
            View header = activity.getTopBarView();
            if (header == null) {
                return;
            }
            // Equal top and bottom means the bar has zero height (not laid out yet), so top stays
            // 0 and the layout listener below takes over.
            if (header.getTop() != header.getBottom()) {
                top = header.getBottom();
            }
            if (top == 0) {
                header.addOnLayoutChangeListener(new TopMarginLayoutListener(view));
                return;
            }
        }
        // Reached with 0 when the context is not a NovelHomeActivity, or with the top bar's bottom
        // otherwise.
        NovelHelper.setTopMargin(view, top);
    }
}
