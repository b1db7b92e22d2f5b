/*
 * Ad listener whose success callback casts the result to an ad payload and hands it, with the
 * stored flag, to the bookshelf sync.
 */
package app.shelf.update;

import ad.data.bean.AdPayload;
import novel.ad.util.NovelUiUtils;
import novel.util.AdListener;

public final class ShelfLoadFallback implements AdListener {
    /**
     * Set once at construction; UpdateCheckTask passes whether this is the first shelf sync.
     */
    public final boolean empty;

    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess(Object obj) {
        AdPayload adPayload = (AdPayload) obj;
        boolean bool = empty;
        NovelUiUtils.syncBookShelf(adPayload, bool);
    }

    public ShelfLoadFallback(boolean bool) {
        super();
        this.empty = bool;
    }
}
