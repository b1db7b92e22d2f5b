/*
 * Runnable that parseTools schedules on the UI thread for type-7 entries; it sets the tool's count
 * and enables or disables the tool from the entry's enable flag.
 */
package obnovik.toolbar.tools;

import android.text.TextUtils;

import novel.sdk.browser.lightbrowser.model.ReaderBookInfo;

public class ToolTextUpdater implements Runnable {

    public final ToolbarController controller;
    public final String toolNum;
    public final ReaderBookInfo item;

    public ToolTextUpdater(ToolbarController controller, String toolNum, ReaderBookInfo item) {
        this.controller = controller;
        this.toolNum = toolNum;
        this.item = item;
    }

    @Override
    public void run() {
        if (this.controller.getPresenter() == null) {
            return;
        }
        // An empty number is passed as null, so the toolbar treats it as no number.
        String num = "".equals(this.toolNum) ? null : this.toolNum;
        this.controller.getPresenter().setToolNum(num);
        // An enable value of "0" disables the tool and "1" enables it; any other value, including
        // null, leaves it as it is.
        if (TextUtils.equals("0", this.item.enable)) {
            this.controller.getPresenter().disableTool();
        } else if (TextUtils.equals("1", this.item.enable)) {
            this.controller.getPresenter().enableTool();
        }
    }
}
