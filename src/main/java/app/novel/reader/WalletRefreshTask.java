/*
 * When run, opens search through the ReaderManager bound to the application context.
 */
package app.novel.reader;

import app.browser.bridge.AppEnv;
import app.reader.manager.ReaderManager;

public final class WalletRefreshTask implements Runnable {
    @Override
    public void run() {
        ReaderManager mgr = ReaderManager.getInstance(AppEnv.getAppContext());
        mgr.openSearch();
    }
}
