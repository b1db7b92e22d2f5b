package app.bridge2;

import app.zenbezo.SchemeCallback;
import app.novel.offline.ExtService;

/**
 * Static holder for the ExtService. It stays null until something assigns it.
 */
public abstract class ExtServiceHolder implements SchemeCallback {
    public static ExtService service;
}
