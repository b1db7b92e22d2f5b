/*
 * Handler that, on message 1, removes any other queued message 1 and calls the loading view's
 * cancel listener. The weak reference lets the view be collected while a message waits.
 */
package app.reader.menu;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CancelHandler extends Handler {
    public WeakReference<CancelableLoadingView> ownerRef;

    public CancelHandler(CancelableLoadingView dialog) {
        ownerRef = new WeakReference<>(dialog);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ownerRef == null) {
            return;
        }
        CancelableLoadingView self = ownerRef.get();
        if (self == null) {
            return;
        }
        switch (msg.what) {
        case 1:
            // Clearing queued duplicates keeps onCancel to one call per timeout.
            self.handler.removeMessages(1);
            if (self.cancelListener != null) {
                self.cancelListener.onCancel();
            }
            break;
        }
    }
}
