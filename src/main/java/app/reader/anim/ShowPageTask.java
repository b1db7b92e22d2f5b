/*
 * PageTask that asks the widget to show one page. An OutOfMemoryError from showPage goes to
 * errorCallback instead of propagating, and the task always ends finished so PageThread moves on.
 * The target is ignored and reported as 0.
 */
package app.reader.anim;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.page.PageItem;

/**
 * 重绘
 */
public class ShowPageTask extends PageTask {
    public PageItem page;
    public ZLAndroidWidget widget;
    public PageTaskListener errorCallback;

    public ShowPageTask(PageBitmapCache cache, ZLAndroidWidget widget, PageItem page, PageTaskListener errorCallback) {
        super(cache, null);
        this.widget = widget;
        this.page = page;
        this.errorCallback = errorCallback;
    }

    @Override
    public void execute() {
        if (widget != null && !finished) {
            try {
                widget.showPage(page);
            } catch (OutOfMemoryError e) {
                if (errorCallback != null) {
                    errorCallback.onFailure();
                }
            }
        }

        finished = true;
    }

    @Override
    public void setTarget(int target) {
    }

    @Override
    public int getTarget() {
        return 0;
    }
}
