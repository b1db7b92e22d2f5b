/*
 * Bool callback that finishes the activity held in its AuthInfo on either result; only on success
 * does it first call NovelAdUtils.checkNetworkAndLoad.
 */
package app.novel.guide.listeners;

import app.novel.reader.NovelAdUtils;
import app.novel.ad.BoolCallback;

public class AuthFailureTask implements BoolCallback {
    public final AuthInfo host;

    public AuthFailureTask(AuthInfo host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
                host.activity.finish();
                return;
        }

        NovelAdUtils.checkNetworkAndLoad();
        host.activity.finish();
    }
}
