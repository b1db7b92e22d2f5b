/*
 * Runnable that flushes the DanmuManager for the application context when it runs.
 */
package union.novel.sdk.core.stat.task;

import app.browser.bridge.AppEnv;
import comment.danmu.DanmuManager;

public final class ReportFlushTask implements Runnable {
    @Override
    public void run() {
        DanmuManager.getInstance(AppEnv.getAppContext()).flush();
    }
}
