// Stand-in for the reading engine's character-storage failure (CachedCharStorageException).
package org.geometerplus.zlibrary.text.model;

public class CachedCharStorageException extends RuntimeException {
    public CachedCharStorageException(String message) {
        super(message);
    }
}
