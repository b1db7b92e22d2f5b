/*
 * Three-button bottom bar for the book detail page: add to shelf, start reading and remove ads.
 * bind turns one BookDetailListener into a separate adapter for each button and binds every child
 * present in the layout to the same ReadingProgress. The remove-ad button reads the end point, and
 * the other two read the start point.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import app.shelf.model.ReadingProgress;
import app.core.lib.novel.detail.listener.BookDetailListener;
import app.core.lib.novel.detail.listener.AddToShelfAdapter;
import app.core.lib.novel.detail.listener.StartReadAdapter;
import app.core.lib.novel.detail.listener.RemoveAdAdapter;

public class NovelBookDetailBtn3View extends BaseNovelCustomView {

    public NovelBookDetailAddToShelfViewLarge addToShelfView;
    public NovelBookDetailStartReadViewLarge startReadView;
    public NovelBookDetailRemoveAdViewSmall removeAdView;

    public NovelBookDetailBtn3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
        //no op
    }

    /**
     * Listeners are set before bindData in each block, because a child's first bindData fires its
     * one-time onFirstBind. A missing child is skipped and the others still bind.
     */
    public void bind(ReadingProgress readingProgress, BookDetailListener listener){
        if(addToShelfView != null){
            addToShelfView.setListener(new AddToShelfAdapter(listener));
            addToShelfView.bindData(readingProgress);
        }
        if(startReadView != null){
            startReadView.setListener(new StartReadAdapter(listener));
            startReadView.bindData(readingProgress);
        }
        // The remove-ad child returns early when the progress has no end point, independent of the
        // other two buttons.
        if(removeAdView != null){
            removeAdView.setListener(new RemoveAdAdapter(listener));
            removeAdView.bindData(readingProgress);
        }
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void initViews() {
        // The casts require the layout to hold these view types under these ids, or initViews
        // throws.
        addToShelfView = (NovelBookDetailAddToShelfViewLarge) findViewById(R.id.btn_add_to_shelf);
        startReadView = (NovelBookDetailStartReadViewLarge) findViewById(R.id.btn_start_read);
        removeAdView = (NovelBookDetailRemoveAdViewSmall) findViewById(R.id.btn_remove_ad);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_bottom_btn_3;
    }

    @Override
    public void applyTheme() {

    }
}
