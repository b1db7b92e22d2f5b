/*
 * Callback that ignores the event code and results: when the UI host, its activity and its widget
 * all exist, it resets and repaints the widget, and otherwise it does nothing.
 */
package app.reader.action;



import app.reader.state.ReaderUiHost;
import app.task.queue.ResultCallback;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ResetListener implements ResultCallback {

    public ResetListener(ChapterLoadListener chapterLoadListener) {
    }

    @Override
    public void onResult(int event, Object... objArr) {
        ReaderUiHost readerApplication = ReaderUiHost.mInstance;
        if (readerApplication == null || readerApplication.getActivity() == null) {
            return;
        }
        ZLAndroidWidget pageController = readerApplication.getWidget();
        if (pageController == null) {
            return;
        }
        pageController.reset();
        pageController.repaint();
    }
}
