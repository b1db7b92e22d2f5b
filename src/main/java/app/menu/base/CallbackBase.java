package app.menu.base;

import app.zenbezo.SchemeCallback;

/**
 * Scheme callback that is also told when it is attached.
 */
public interface CallbackBase extends SchemeCallback {
    void onAttach();

}
