/*
 * Abstract BroadcastReceiver base class whose static block reads AppEnv.isDebug when the class
 * loads.
 */
package app.novel.reader;

import android.content.BroadcastReceiver;

import app.browser.bridge.AppEnv;

public abstract class BaseReceiver extends BroadcastReceiver {

    static {
        boolean debug = AppEnv.isDebug;
    }
}
