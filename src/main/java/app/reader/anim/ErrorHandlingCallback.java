/*
 * Completion callback for a chapter load. It clears the cache's cancelled flag and shows the
 * sdcardError message for status 4. When the load returns a non-negative integer, it sends the
 * reader model to the chapter at index. It then always resets and repaints the widget.
 */
package app.reader.anim;


import app.reader.model.ChapterCache;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.textview.ReaderModel;
import app.task.queue.ResultCallback;
import app.util.CidUtils;
public class ErrorHandlingCallback implements ResultCallback {
    public final ChapterCache model;
    public final ReaderModel callback;
    public final int index;
    public final ZLAndroidWidget widget;

    public ErrorHandlingCallback(ZLAndroidWidget widget, ChapterCache model, ReaderModel callback, int index) {
        this.widget = widget;
        this.model = model;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onResult(int status, Object... results) {
        // This is cleared before any status check, so every outcome, success or failure, ends the
        // cancelled state.
        model.cancelled = false;
        if (status == 4) {
            CidUtils.showError(CidUtils.getResString("sdcardError"));
        }
        // -1 means no usable result. It changes only for status 0 with exactly one result: status
        // 0 with {3} gives 3 and navigates, while status 0 with two results does not.
        int result_value = -1;
        if (status == 0) {
            if (results != null && results.length == 1) {
                // The cast expects the single result to be an Integer.
                result_value = (Integer) results[0];
            }
        }
        if (result_value >= 0) {
            // Opens the chapter with a position key joined from three zeros.
            callback.gotoChapter(index, ChapterCache.joinKey(0, 0, 0));
        }
        widget.reset();
        widget.requestRepaint();
    }
}
