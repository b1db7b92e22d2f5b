/*
 * Callback for AuthAction's free-ad report; unlike AuthSuccessTask it does not return on false, so
 * that result finishes the activity and still reaches checkNetworkAndLoad and the second finish.
 */
package app.novel.guide.listeners;

import app.novel.reader.NovelAdUtils;
import app.novel.ad.BoolCallback;

public class GuideFinishCallback implements BoolCallback {
    public final AuthAction host;

    public GuideFinishCallback(AuthAction host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            host.activity.finish();
        }

        NovelAdUtils.checkNetworkAndLoad();
        host.activity.finish();
    }
}
