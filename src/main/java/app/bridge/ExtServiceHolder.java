package app.bridge;

import app.zenbezo.SchemeCallback;

/**
 * Static holder for the ExtService (the CallbackApi that app.novel.offline.FastClickGuard installs). It stays null until something assigns it.
 */
public abstract class ExtServiceHolder implements SchemeCallback {
    public static CallbackApi service;
}
