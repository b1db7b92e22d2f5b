/*
 * Adapts an AdViewCallback to NightModeListener, passing each night-mode flag unchanged to
 * onChanged.
 */
package app.callback;

import app.theme.listener.NightModeListener;

public final class BooleanCallbackAdapter implements NightModeListener {

    public final AdViewCallback listener;

    public BooleanCallbackAdapter(AdViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        listener.onChanged(isNightMode);
    }
}
