/*
 * Handles a worker result for the model's pages. It needs a non-null model and exactly one result.
 * Code 8 cancels level-2 tasks on the dispatcher's runner, if there is one, and stops there. For
 * other codes results[0] is a page index. Only when it matches the current page is the widget
 * reset and repainted, after a storage-error toast for code 4.
 */
package app.reader.anim;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.load.TaskDispatcher;
import app.reader.textview.ReaderModel;
import app.task.queue.ResultCallback;
import app.task.queue.TaskWorker;
import app.util.CidUtils;

public class ReaderEventListener implements ResultCallback {
    public final TaskDispatcher reader2;
    public final ZLAndroidWidget widget;
    public final ReaderModel reader;
    
    public ReaderEventListener(ZLAndroidWidget widget, ReaderModel reader, TaskDispatcher reader2) {
        this.widget = widget;
        this.reader = reader;
        this.reader2 = reader2;
    }
    
    @Override
    public void onResult(final int code, final Object... results) {
        if (reader == null || results == null || results.length != 1) {
            return;
        }
        
        if (code == 8) {
            TaskWorker worker = reader2.runner;
            if (worker != null) {
                worker.cancelLevel(2);
            }
            return;
        }
        int wIdx = (int) results[0];
        // Results for other pages are dropped, including their code 4 errors, so no toast is shown
        // for them.
        if (wIdx == reader.currentPage.pageIndex) {
            if (code == 4) {
                CidUtils.showToast(CidUtils.getMessage("sdcardError"));
            }
            widget.reset();
            widget.requestRepaint();
        }
    }
}
