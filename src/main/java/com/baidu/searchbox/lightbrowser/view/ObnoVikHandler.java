/*
 * Turns load-result messages into light browser view callbacks, running on the thread whose Looper
 * the handler was built on.
 */
package com.baidu.searchbox.lightbrowser.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class ObnoVikHandler extends Handler {
    public final LightBrowserView view;

    public ObnoVikHandler(LightBrowserView obnoVikView) {
        this.view = obnoVikView;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        // For what 1, loading is finished before success is notified. Codes 2 and 3 both report
        // failure, passing arg1 through, and any other code is ignored.
        switch (message.what) {
            case 1:
                if (LightBrowserView.DEBUG) {
                    Log.d("LightBrowserView", "onLoadSuccess !! ");
                }
                this.view.finishLoading();
                LightBrowserView.notifyLoadSuccess(this.view);
                return;
            case 2:
            case 3:
                if (LightBrowserView.DEBUG) {
                    Log.d("LightBrowserView", "onLoadFailed !! ");
                }
                LightBrowserView.notifyLoadFailed(this.view, message.arg1);
                return;
            default:
                return;
        }
    }
}
