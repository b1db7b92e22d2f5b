/*
 * Copies the position saved on VoiceControlFacade onto TtsBridge's current book and hands that
 * book to VoiceSession; when the bridge has no book, nothing happens.
 */
package app.reader.tts;

import android.text.TextUtils;

import app.reader.manager.BookInfo;

public class PositionUpdateTask implements Runnable {
    public final VoiceControlFacade owner;

    public PositionUpdateTask(VoiceControlFacade facade) {
        this.owner = facade;
    }

    @Override // java.lang.Runnable
    public void run() {
        BookInfo book = TtsBridge.getInstance().book;
        if (book != null) {
            // savedPosition starts at 0, so if saveTextAndSizeandPosition never ran, the book is
            // set to chapter 0; only a negative value is skipped.
            if (this.owner.savedPosition >= 0) {
                book.chapterIndex = this.owner.savedPosition;
            }
            if (!TextUtils.isEmpty(this.owner.savedSizeText)) {
                book.sizeText = this.owner.savedSizeText;
            }
            // savedText holds the chapter name taken by saveTextAndSizeandPosition, so book.text
            // receives that name; empty strings leave the book's fields as they are.
            if (!TextUtils.isEmpty(this.owner.savedText)) {
                book.text = this.owner.savedText;
            }
            VoiceSession.getInstance().setBookInfo(book);
        }
    }
}
