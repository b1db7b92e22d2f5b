/*
 * Caches a list from a primary supplier on first request, and falls back to a secondary supplier
 * when no primary is set.
 */
package app.lazy;

import java.util.List;

import app.supplier.Supplier;

public class LazyList<T> {
	public List<T> items;

    public Supplier<List<T>> primarySource;
    public Supplier<List<T>> fallbackSource;

    public static LazyList create() {
        return new LazyList();
    }

    public void setPrimarySource(Supplier<List<T>> supplier) {
        primarySource = supplier;
        // Clearing the cache makes the next getItems call fetch from the new supplier.
        items = null;
    }

    public List<T> getItems() {
        if (items != null)
            return items;

        if (primarySource != null) {
            // A null result is cached as null, so the primary supplier is asked again next time.
            items = primarySource.get();
            return items;
        }

        if (fallbackSource != null) {
            // This result is not cached, so the fallback is called on every request.
            return fallbackSource.get();
        }
        return null;
    }
}
