/*
 * An action-bar button that offers to add the current book to the shelf or, once it is there, to
 * go to the shelf. A book counts as on the shelf when the shelf manager returns a record for its
 * parsed id, and setBook uses that test to choose the label. While the view is attached to a
 * window it keeps two event listeners registered under its own keys. Clicks go to a listener built
 * around this view. Static accessors expose the listener, the book and the shelf test to code that
 * holds the view.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import app.eventbus.EventBusFactory;
import app.reader.manager.BookInfo;
import ad.source.AdSourceH;
import core.core.novel.reader.event.ReaderRegistryHolder;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.reader.NovelUtility;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.feature.bookshelf.callback.ActionBarCallback;
import app.novel.reader.bookshelf.listeners.ActionBarClickListener;
import app.novel.reader.bookshelf.listeners.ActionBarEventListener;
import app.novel.reader.bookshelf.listeners.ActionBarSecondaryListener;
import novel.ad.util.NovelUiUtils;

public class NovelAddToBookShelfActionBarView extends BaseNovelCustomView {

    /**
     * These keys identify this instance's bus registrations, so detaching can remove exactly the
     * two listeners added on attach.
     */
    public final Object addEventKey = new Object();
    public final Object removeEventKey = new Object();

    public TextView textView;
    public ActionBarListener listener;
    public BookInfo book;

    /**
     * False for a null book. Otherwise true only when the shelf manager returns a record for the
     * id parsed from bookId.
     */
    public final boolean isBookAdded(BookInfo book) {
       return book != null
               && NovelBookManager.getInstance().getBookById(NovelUtility.parseLongOrDefault(book.bookId)) != null;
    }

    public NovelAddToBookShelfActionBarView setListener(ActionBarListener listener) {
        this.listener = listener;
        if (listener != null) {
            isBookAdded(book);
            ActionBarCallback listenerImpl = (ActionBarCallback) listener;
        }
        return this;
    }

    /**
     * The label changes only here, and only once initViews has found the text view. A book set
     * earlier is stored, but its label is not shown until setBook runs again.
     */
    public NovelAddToBookShelfActionBarView setBook(BookInfo book) {
        this.book = book;
        if (textView != null) {
            // The label reads "go to shelf" when the book is on the shelf and "add to shelf"
            // otherwise.
            textView.setText(isBookAdded(book)?"去书架":"加入书架");
        }
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are registered on every attach. onDetachedFromWindow passes the same two
        // per-instance keys to the bus, so both are removed together and a later attach registers
        // fresh ones.
        NovelHelper.registerListener(addEventKey,
                AdSourceH.class,
                new ActionBarEventListener(this));
        NovelHelper.registerListener(removeEventKey,
                ReaderRegistryHolder.class,
                new ActionBarSecondaryListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusFactory.getInstance().unregister(addEventKey);
        EventBusFactory.getInstance().unregister(removeEventKey);
    }

    public NovelAddToBookShelfActionBarView(Context context) {
        super(context, null);
    }

    public NovelAddToBookShelfActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These static forms take the view as an argument and return its field, or its shelf check,
     * unchanged.
     */
    public static ActionBarListener getListener(NovelAddToBookShelfActionBarView view) {
        return view.listener;
    }

    public static boolean isBookAdded(NovelAddToBookShelfActionBarView view, BookInfo book) {
        return view.isBookAdded(book);
    }

    public static BookInfo getBook(NovelAddToBookShelfActionBarView view) {
        return view.book;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_add_to_book_shelf_textview;
    }

    @Override
    public void initViews() {
        this.textView = (TextView)this.findViewById(R.id.novel_add_to_book_shelf_text_view);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void updateTheme() {
        boolean isNight = isNightMode();
        // Night mode uses the lighter grey text. The background drawable is the same in both modes
        // and is resolved again on each update. The text view is not null-checked, so initViews
        // must have run first.
        this.textView.setTextColor(isNight ? 0xFF666666 : 0xFF403730);
        this.textView.setBackground(NovelUiUtils.getDrawableById(R.drawable.bdreader_action_bar_shelf_bg));
    }

    @Override
    public void initListeners() {
        // Clicks are handled by a listener built around this view, not by this class.
        this.setOnClickListener(new ActionBarClickListener(this));
    }

    @Override
    public boolean isThemeSupported() {
        return true;
    }

    /**
     * Marker subtype of ActionBarCallback; setListener stores listeners of this type.
     */
    public interface ActionBarListener extends ActionBarCallback {
    }
}
