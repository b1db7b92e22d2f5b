/*
 * Shows the danmu guide only after a chain of checks passes, returning at the first that fails.
 * The reader must be active, the pay preview hidden, the reader present with its menu closed, and
 * the menu layout present and visible. It then picks the open or close guide according to the
 * user's danmu setting, shows it, and records it as shown.
 */
package app.reader.stats;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.novel.core.menu.BookInfoHelper;

/**
 * Shows the danmu guide after verifying reader and UI state.
 */
public class ReaderCheckTask implements Runnable {
    public final DanmuGuide panel;

    public ReaderCheckTask(DanmuGuide panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (!BookInfoHelper.isReaderActive()) {
            return;
        }
        if (BookInfoHelper.getPayPreviewController().isShown()) {
            return;
        }
        FBReader reader = BookInfoHelper.getReader();
        if (reader == null) {
            return;
        }
        if (reader.isMenuOpen()) {
            return;
        }
        RelativeLayout layout = reader.getMenuLayout();
        if (layout == null) {
            return;
        }
        if (layout.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean danmuOpen = BookInfoHelper.isDanmuUserOpen();
        DanmuGuide guideHelper = DanmuGuide.getInstance();
        Context context = reader.getApplicationContext();
        // The open and close guides are tracked separately, so after the user switches the setting
        // the other guide can still appear once.
        boolean guideShown = danmuOpen ? guideHelper.isOpenGuideShown(context) : guideHelper.isCloseGuideShown(context);
        if (guideShown) {
            // 已经显示过则不再显示
            return;
        }
        // The guide is marked only after showDanmuGuide returns, so a throw there leaves it
        // unmarked and a later run tries again.
        panel.showDanmuGuide(reader);
        if (danmuOpen) {
            DanmuGuide.getInstance().markOpenGuideShown(reader.getApplicationContext());
        } else {
            DanmuGuide.getInstance().markCloseGuideShown(reader.getApplicationContext());
        }
    }
}
