/*
 * Timer side of LoadingView. Message 1, queued by showInternal when autoHide is true, reports a
 * load failure to the reader app found through the shown task's view.
 */
package app.reader.menu;

import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.lang.ref.WeakReference;

/**
 * Fires the loading timeout for LoadingView; the weak reference lets the view be collected while
 * a message is pending.
 */
public class LoadingHandler extends Handler {
    public WeakReference<LoadingView> ownerRef;

    public LoadingHandler(LoadingView view) {
        ownerRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ownerRef == null) {
            return;
        }
        LoadingView owner = ownerRef.get();
        if (owner == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                // Clearing queued duplicates means one timeout produces at most one failure
                // report.
                owner.handler.removeMessages(1);
                // Both the task holder and the looked-up reader app must be non-null; otherwise
                // the timeout ends with no report.
                if (owner.item != null &&
                        IxleTiaView.getFbReaderAppOf(owner.item.task.view) != null) {
                    IxleTiaView.getFbReaderAppOf(owner.item.task.view).reportLoadFailure();
                }
                break;
        }
    }
}
