package novel.sdk.reader.ui.ad.data.store.check;

import app.novel.detail.ShelfBook;

/**
 * Shelf items stored under a negative gid (books kept for the speech player, "locked"): they open
 * only after the global speech-support check, which restores the positive id, and the player
 * knows them by the positive id.
 */
public final class BookIdCodec {

    private BookIdCodec() {
    }

    public static boolean needsVerify(ShelfBook book) {
        return book != null && book.gid < 0;
    }
}
