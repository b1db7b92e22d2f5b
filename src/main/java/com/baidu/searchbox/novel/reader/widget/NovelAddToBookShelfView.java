/*
 * A rounded badge that offers to add the open book to the shelf, or to go to the shelf once the
 * book is there. setBook stores the book and picks the label by asking the shelf manager for the
 * book's parsed id. setListener stores the callback and reports a display statistic whose value
 * depends on that same check. While the view is attached, two listeners stay registered under
 * per-instance keys and are removed on detach. The theme switches the root background and the text
 * colour between night and day.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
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
import app.novel.reader.feature.bookshelf.callback.ShelfCallback;
import app.novel.reader.bookshelf.listeners.BookShelfViewClickListener;
import app.novel.reader.bookshelf.listeners.BookShelfViewEventListener;
import app.novel.reader.bookshelf.listeners.BookShelfViewSecondaryListener;

public class NovelAddToBookShelfView extends BaseNovelCustomView {

    /**
     * Each instance has its own keys, so detaching one instance unregisters only its own
     * listeners.
     */
    public final Object addEventKey = new Object();
    public final Object removeEventKey = new Object();

    public RelativeLayout rootLayout;
    public TextView textView;
    public ShelfListener listener;
    public BookInfo book;

    /**
     * False for a null book. Otherwise true only when the shelf manager returns a record for the
     * id parsed from bookId.
     */
    public final boolean isBookAdded(BookInfo book) {
       return book != null
               && NovelBookManager.getInstance().getBookById(NovelUtility.parseLongOrDefault(book.bookId)) != null;
    }

    public NovelAddToBookShelfView setListener(ShelfListener listener) {
        this.listener = listener;
        // The statistic reads the stored book, so setBook must be called before setListener. With
        // no book set yet, the check is false and the report says "addshelf".
        if (listener != null) {
            boolean added = isBookAdded(book);
            ShelfCallback listenerImpl = (ShelfCallback) listener;
            // Reports "goshelf" when the book is already on the shelf and "addshelf" otherwise.
            NovelHelper.reportGidCidStat753("novel", "show", "reader_setting", added?"goshelf":"addshelf", null);
        }
        return this;
    }

    public NovelAddToBookShelfView setBook(BookInfo book) {
        this.book = book;
        // Until initViews has found the text view, only the field changes and no label is shown.
        if (textView != null) {
            // "去书架" means go to the shelf and "加入书架" means add to the shelf; the choice follows
            // the same shelf check used for the statistic.
            textView.setText(isBookAdded(book)?"去书架":"加入书架");
        }
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on every attach. onDetachedFromWindow passes the same two keys to
        // the bus, so both listeners are removed together.
        NovelHelper.registerListener(addEventKey,
                                     AdSourceH.class,
                                     new BookShelfViewEventListener(this));
        NovelHelper.registerListener(removeEventKey,
                                     ReaderRegistryHolder.class,
                                     new BookShelfViewSecondaryListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusFactory.getInstance().unregister(addEventKey);
        EventBusFactory.getInstance().unregister(removeEventKey);
    }

    public NovelAddToBookShelfView(Context context) {
        super(context, null);
    }

    public NovelAddToBookShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These static forms take the view as an argument and return its field, or its shelf check,
     * unchanged.
     */
    public static ShelfListener getListener(NovelAddToBookShelfView view) {
        return view.listener;
    }

    public static boolean isBookAdded(NovelAddToBookShelfView view, BookInfo book) {
        return view.isBookAdded(book);
    }

    public static BookInfo getBook(NovelAddToBookShelfView view) {
        return view.book;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_add_to_book_shelf;
    }

    @Override
    public void initViews() {
        this.rootLayout = (RelativeLayout) this.findViewById(R.id.novel_add_to_book_shelf_root_layout);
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
        // Night mode pairs the grey shape with near-black text; day mode pairs the dark shape with
        // white text. Neither view is null-checked, so initViews must already have set both.
        this.rootLayout.setBackgroundResource(isNight? R.drawable.novel_bg_shape_color_ff666666_left_corners_14 : R.drawable.novel_bg_shape_color_cc000000_left_corners_14);
        this.textView.setTextColor(isNight ? 0xFF030303 : 0xFFFFFFFF);
    }

    @Override
    public void initListeners() {
        // Clicks are handled by a listener built around this view.
        this.setOnClickListener(new BookShelfViewClickListener(this));
    }

    @Override
    public boolean isThemeSupported() {
        return true;
    }

    public interface ShelfListener extends ShelfCallback {
    }
}
