/*
 * On a click, asks the reader bridge to fetch the open book's catalog again, passing the view's
 * context, the book's novel id, the book and the primary view's page model.
 */
package app.reader.menu;

import android.view.View;

import app.reader.action.BookReaderBridge;
import app.reader.textview.ReaderModel;

/**
 * The chapter menu's retry button: the book's catalog is requested again.
 */
public class ChangeChapterReloadListener implements View.OnClickListener {
    public final ReaderMenuController controller;

    public ChangeChapterReloadListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        BookReaderBridge reader = controller.readerView;
        ReaderModel model = reader != null ? reader.primaryView : null;
        // With no reader, no primary view or no book, the click does nothing.
        if (model != null && reader.book != null) {
            reader.requestCatalogData(view.getContext(), reader.book.getNovelId(), reader.book, model.pageModel);
        }
    }
}
