/*
 * On event 0 with exactly one BookInfo result, stores its extraInfo on the presenter and, when the
 * activity, widget and menu controller all exist, posts a MenuRefreshTask to the main looper so
 * the menu redraw happens on the UI thread.
 */
package app.reader.action;


import app.reader.state.ReaderUiHost;
import android.os.Handler;
import android.os.Looper;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.manager.BookInfo;
import app.reader.menu.ReaderMenuController;
import app.task.queue.ResultCallback;

public class MenuEventListener implements ResultCallback {
    public final BookReaderBridge controller;

    public MenuEventListener(BookReaderBridge readerPresenter) {
        this.controller = readerPresenter;
    }

    @Override
    public void onResult(int event, Object... objArr) {
        if (event == 0 && objArr != null && objArr.length == 1 && objArr[0] instanceof BookInfo) {
            String str = ((BookInfo) objArr[0]).extraInfo;
            this.controller.setExtraInfo(str);
            // The extra info is saved before these checks, so it is kept even when no UI exists to
            // refresh.
            ReaderUiHost readerApplication = ReaderUiHost.mInstance;
            if (readerApplication == null || readerApplication.getActivity() == null) {
                return;
            }
            ZLAndroidWidget widget = readerApplication.getWidget();
            if (widget == null) {
                return;
            }
            ReaderMenuController menuController = widget.getMenuController();
            if (menuController == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new MenuRefreshTask(this, menuController));
        }
    }
}
