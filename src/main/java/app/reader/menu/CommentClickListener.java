package app.reader.menu;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import com.example.novelaarmerge.R;

import app.novel.detail.ReaderMenuManager;
import app.reader.manager.BookInfo;

/**
 * The reader's "more" menu comment button: opens the book's comments (the menu's web comment item
 * when it has one, else the native comment page) and closes the menu.
 */
public class CommentClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView moreView;
    /** The book id the menu was opened for. */
    public final String bookId;

    public CommentClickListener(ReaderMarkMoreView moreView, String bookId) {
        this.moreView = moreView;
        this.bookId = bookId;
    }

    @Override
    public void onClick(View v) {
        BookInfo info = moreView.getBookInfo();
        if (!TextUtils.isEmpty(bookId)) {
            info.bookId = bookId;
        }
        MenuItem item = moreView.mMenuItemView;
        if (item == null) {
            item = new MenuItem(moreView.context, 4, moreView.context.getString(R.string.novel_comment), 0, 0);
        }
        ReaderMenuManager.forwardComment(ReaderMenuManager.getInstance(moreView.context), item, moreView.context, info);
        moreView.dismiss(true);
    }
}
