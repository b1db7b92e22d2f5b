package app.reader.stats;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.novel.core.menu.BookInfoHelper;
import app.engine.text.page.metrics.LayoutMetrics;

/**
 * Anchors the reader's {@code getMenuLayout()} layout either above {@code getMainLayout()} or to the parent bottom.
 */
public class BottomLayoutTask implements Runnable {
    public final boolean anchorAbove;

    public BottomLayoutTask(DanmuGuide guide, boolean anchorAbove) {
        this.anchorAbove = anchorAbove;
    }

    @Override
    public void run() {
        FBReader reader = BookInfoHelper.getReader();
        if (reader == null) {
            return;
        }
        RelativeLayout layout = reader.getMenuLayout();
        // Only a visible layout is re-anchored.
        if (layout.getVisibility() != View.VISIBLE) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) layoutParams;
            // Above getMainLayout() with a 2.5dp bottom margin, or at the parent bottom with 7.5dp. The
            // opposite rule is removed first because RelativeLayout keeps both rules.
            if (anchorAbove) {
                RelativeLayout anchor = reader.getMainLayout();
                lp1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The left margin is kept and the top and right margins are zeroed.
                lp1.setMargins(lp1.leftMargin, 0, 0, LayoutMetrics.toPixels(R.dimen.dimen_2_5dp));
                lp1.addRule(RelativeLayout.ABOVE, anchor.getId());
            } else {
                lp1.removeRule(RelativeLayout.ABOVE);
                lp1.setMargins(lp1.leftMargin, 0, 0, LayoutMetrics.toPixels(R.dimen.dimen_7_5dp));
                lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            layout.setLayoutParams(lp1);
            layout.invalidate();
        }
    }
}
