package app.menu.base;

import app.zenbezo.SchemeCallback;

/**
 * Scheme callback told when the host has carried out the action it was given for.
 */
public interface CallbackBase extends SchemeCallback {
    void onSuccess();

}
