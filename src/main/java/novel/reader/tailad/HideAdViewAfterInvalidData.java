/*
 * Posted by AdDataCallback when the response is null or unparsed. It sets the root ad view to GONE
 * if the view exists.
 */
package novel.reader.tailad;

import android.view.View;

public class HideAdViewAfterInvalidData implements Runnable {
    public final AdDataCallback host;

    public HideAdViewAfterInvalidData(AdDataCallback host){
        this.host = host;
    }

    @Override
    public void run() {
        if(host.host.adRootView != null){
            host.host.adRootView.setVisibility(View.GONE);
        }
    }
}
