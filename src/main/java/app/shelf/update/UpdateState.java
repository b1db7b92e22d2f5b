/*
 * Static shared state holding the last time and version, both -1 until set, plus a cache store.
 */
package app.shelf.update;

import app.shelf.model.CacheBackend;

public abstract class UpdateState {
    public static long lastTime = -1L;
    public static int lastVersion = -1;
    public static CacheBackend store;
}
