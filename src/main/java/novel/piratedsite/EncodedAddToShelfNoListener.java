/*
 * Declines adding the book to the shelf when its view is clicked, then logs an "addedtoshelf_no"
 * click on the "reader_close_popup" page under "novel_encode", keyed by the book's gid.
 */
package novel.piratedsite;

import android.view.View;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import app.reader.manager.BookInfo;
import novel.shelf.guide.NovelHelper;

public class EncodedAddToShelfNoListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;
    public final BookInfo book;

    public EncodedAddToShelfNoListener(NovelPiratedDialogActivity activity, BookInfo book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        activity.onDeclineAddShelf(book);
        // Runs after the activity callback, so book must still be non-null here for book.gid.
        NovelHelper.reportEvent("novel_encode", "click", "reader_close_popup", "addedtoshelf_no", null, book.gid, null);
    }
}
