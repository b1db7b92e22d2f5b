/*
 * Abstract base for a menu tied to an ActivityHost: subclasses implement draw, key long-press and
 * multiple-key events report unhandled by returning false, and the lifecycle and restore hooks do
 * nothing unless overridden.
 */
package app.menu.callback;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import app.main.input.gesture.GestureHandler;

public abstract class MenuBase implements MenuMarker, ComponentCallbacks, KeyEvent.Callback, GestureHandler {

    public ActivityHost host;

    public MenuBase(ActivityHost host) {
        this.host = host;
    }

    public abstract void draw();

    public void restoreState(Bundle savedInstanceState) {
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Reaches the window through the host's Activity, so host must be set and must return an
     * Activity.
     */
    public final Window getWindow2() {
        Activity activity = host.getActivity();
        return activity.getWindow();
    }
}
