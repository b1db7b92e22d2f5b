/*
 * Posted by AdDataCallback.onError. It hides the controller's root ad view on the main thread, and
 * does nothing if makeAdView has not inflated it.
 */
package novel.reader.tailad;

import android.view.View;

public class HideAdViewAfterFetchFailure implements Runnable {
    public final AdDataCallback host;

    public HideAdViewAfterFetchFailure(AdDataCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.host.adRootView != null) {
            host.host.adRootView.setVisibility(View.GONE);
        }
    }
}
