/*
 * Same logic as AuthFailureTask: a false result finishes the activity from AuthInfo at once, and a
 * true one runs NovelAdUtils.checkNetworkAndLoad before finishing.
 */
package app.novel.guide.listeners;

import app.novel.reader.NovelAdUtils;
import app.novel.ad.BoolCallback;

public class AuthSuccessTask implements BoolCallback {
    public final AuthInfo host;

    public AuthSuccessTask(AuthInfo host) {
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
