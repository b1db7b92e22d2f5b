/*
 * When run, creates a host from AppEnv and syncs the stored uid using the stored context.
 */
package app.novel.reader;

import android.content.Context;

import app.browser.bridge.AppEnv;

public final class CloudSyncTask implements Runnable {
    public final Context context;
    public final String uid;

    public CloudSyncTask(Context ctx, String id) {
        context = ctx;
        uid = id;
    }

    @Override
    public void run() {
        AppEnv.createHost().sync(context, uid);
    }
}
