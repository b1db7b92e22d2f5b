/*
 * Shared UI values: a delay of 55 and the device's scaled touch slop in pixels, read once when the
 * class is initialized.
 */
package app.novel.reader;

import android.view.ViewConfiguration;

import app.browser.bridge.AppEnv;

public abstract class UiConstants {
    public static long delay = 55;
    public static int touchSlop = ViewConfiguration.get(AppEnv.getAppContext()).getScaledTouchSlop();
}
