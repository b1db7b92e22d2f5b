/*
 * Ad listener that forwards a successful ad payload to the bookshelf sync together with its
 * first-sync flag; onError does nothing.
 */
package app.shelf.update;

import ad.data.bean.AdPayload;
import novel.ad.util.NovelUiUtils;
import novel.util.AdListener;

public final class ShelfLoadListener implements AdListener {
    public final boolean empty;

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess(Object obj) {
        // A result that is not an AdPayload throws ClassCastException here.
        AdPayload adPayload = (AdPayload) obj;
        boolean bool = empty;
        NovelUiUtils.syncBookShelf(adPayload, bool);
    }

    public ShelfLoadListener(boolean bool) {
        super();
        this.empty = bool;
    }
}
