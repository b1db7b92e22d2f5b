/*
 * Runnable that repaints the widget's pay panel when one exists.
 */
package app.reader.anim;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ViewRepaintTask implements Runnable {
    public final ZLAndroidWidget widget;

    @Override
    public void run() {
        // The panel is looked up when the task runs, so it reflects the widget's state at that
        // moment.
        if (null != ZLAndroidWidget.payPanelOf(this.widget)) {
            ZLAndroidWidget.payPanelOf(this.widget).repaint();
        }
    }

    public ViewRepaintTask(ZLAndroidWidget widget) {
        this.widget = widget;
    }
}
