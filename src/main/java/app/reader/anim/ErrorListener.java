/*
 * Chapter-load result callback that resets and repaints the widget only when its single parameter
 * equals the current page's chapter index. For result code 4 it first shows the "sdcardError"
 * toast. Results for other chapters, or with a different parameter count, are ignored, and a
 * non-Integer parameter throws ClassCastException.
 */
package app.reader.anim;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.textview.ReaderModel;
import app.task.queue.ResultCallback;
import app.util.CidUtils;

public class ErrorListener implements ResultCallback {

    public final ReaderModel readerModel;

    public final ZLAndroidWidget widget;

    public ErrorListener(ZLAndroidWidget zlAndroidWidget, ReaderModel readerModel) {
        this.widget = zlAndroidWidget;
        this.readerModel = readerModel;
    }

    @Override
    public void onResult(int resCode, Object... param) {
        if (readerModel != null && param != null && param.length == 1 && (Integer) param[0] == readerModel.currentPage.chapterIndex) {
            if (resCode == 4) {
                CidUtils.showToast(CidUtils.getString("sdcardError"));
            }
            widget.reset();
            widget.requestRepaint();
        }
    }
}
