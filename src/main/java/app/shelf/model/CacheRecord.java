/*
 * Abstract cache entry holding an expiry flag, metadata, a flag-based policy, a version and a key.
 */
package app.shelf.model;

public abstract class CacheRecord {
    public boolean expired;
    public CacheMeta meta;
    public ShelfFlags policy;
    public int version;
    public String key;
}
