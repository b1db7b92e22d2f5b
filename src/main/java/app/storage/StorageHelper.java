/*
 * Adds no behaviour of its own: the constructor hands its DetailWebBridge and string unchanged to
 * StorageBase.
 */
package app.storage;

import app.data.StorageBase;
import app.novel.detail.DetailWebBridge;
import app.zenbezo.SchemeCallback;

public class StorageHelper extends StorageBase implements SchemeCallback {
    public StorageHelper(DetailWebBridge opener, String string) {
        super(opener, string);
    }
}
