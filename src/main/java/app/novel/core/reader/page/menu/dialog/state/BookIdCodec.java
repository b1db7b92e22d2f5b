package app.novel.core.reader.page.menu.dialog.state;

import tts.dialog.DialogActions;

/**
 * Holds the pay popup the speech player shows (set when the popup is opened), so the purchase
 * result can close it.
 */
public final class BookIdCodec {
    public static DialogActions dialog;

    private BookIdCodec() {
    }

    /** Forgets the popup. */
    public static void release() {
        dialog = null;
    }
}
