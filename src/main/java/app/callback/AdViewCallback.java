/*
 * Callback that takes one boolean through onChanged; BooleanCallbackAdapter feeds night-mode
 * changes into it.
 */
package app.callback;

import app.zenbezo.SchemeCallback;

public interface AdViewCallback extends SchemeCallback {
    public void onChanged(boolean value);
}
