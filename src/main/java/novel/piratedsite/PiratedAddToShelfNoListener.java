/*
 * Dialog-button version of the decline action: on click it ignores the dialog and button index,
 * declines adding the book through the activity, then logs "addedtoshelf_no" under "novel_hijack"
 * with the book's gid.
 */
package novel.piratedsite;

import android.content.DialogInterface;

import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import app.reader.manager.BookInfo;
import novel.shelf.guide.NovelHelper;

public class PiratedAddToShelfNoListener implements DialogInterface.OnClickListener {
    public final NovelPiratedDialogActivity activity;
    public final BookInfo book;

    public PiratedAddToShelfNoListener(NovelPiratedDialogActivity activity, BookInfo book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDeclineAddShelf(book);
        // Only the "novel_hijack" category separates this stat from the view-click decline
        // listener.
        NovelHelper.reportEvent("novel_hijack", "click", "reader_close_popup", "addedtoshelf_no", null, book.gid, null);
    }
}
