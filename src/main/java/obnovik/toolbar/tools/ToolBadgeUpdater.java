/*
 * Runnable that applies one parsed tool entry to the icon bar. It sets the tool text both as plain
 * text and as a SpannableString, then shows or hides item 10 according to the entry's visible
 * flag. ToolbarController.parseTools posts it for entries whose id maps to type 10.
 */
package obnovik.toolbar.tools;

import android.text.SpannableString;

import novel.sdk.browser.lightbrowser.model.ReaderBookInfo;

public class ToolBadgeUpdater implements Runnable {

    public final ToolbarController controller;
    public final ReaderBookInfo item;

    public ToolBadgeUpdater(ToolbarController controller, ReaderBookInfo item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void run() {
        // Does nothing when the icon bar is gone or the entry has no data. A visible value other
        // than "0" or "1" leaves visibility unchanged.
        if (this.controller.getPresenter() != null && this.item.data != null) {
            this.controller.getPresenter()
                    .setToolText(this.item.data.text);
            this.controller.getPresenter().setToolSpannableText(new SpannableString(
                    this.item.data.text));
            if ("0".equals(this.item.visible)) {
                this.controller.getPresenter()
                        .setItemVisible(10, false);
            } else if ("1".equals(this.item.visible)) {
                this.controller.getPresenter()
                        .setItemVisible(10, true);
            } else {
                return;
            }
        }
    }
}
