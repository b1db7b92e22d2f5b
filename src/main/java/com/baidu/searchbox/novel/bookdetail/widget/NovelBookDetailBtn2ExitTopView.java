/*
 * Two-button bottom bar for the book detail page, exit-top variant, pairing an add-to-shelf view
 * with an exit-top start-read view. bind wraps one BookDetailListener in a separate adapter for
 * each button and gives both children the same ReadingProgress.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import app.shelf.model.ReadingProgress;
import app.core.lib.novel.detail.listener.BookDetailListener;
import app.core.lib.novel.detail.listener.AddToShelfAdapter;
import app.core.lib.novel.detail.listener.StartReadExitTopAdapter;

public class NovelBookDetailBtn2ExitTopView extends BaseNovelCustomView {

    public NovelBookDetailAddToShelfViewLarge addToShelfView;
    public NovelBookDetailStartReadViewLargeExitTop startReadView;

    public NovelBookDetailBtn2ExitTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
        //no op
    }

    /**
     * Each listener is set before bindData because a child's first bindData fires its one-time
     * onFirstBind. A child missing from the layout is skipped.
     */
    public void bind(ReadingProgress readingProgress, BookDetailListener listener){
        if(addToShelfView != null){
            addToShelfView.setListener(new AddToShelfAdapter(listener));
            addToShelfView.bindData(readingProgress);
        }
        if(startReadView != null){
            startReadView.setListener(new StartReadExitTopAdapter(listener));
            startReadView.bindData(readingProgress);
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
        // The casts require the layout to hold views of exactly these types under these ids, or
        // initViews throws.
        addToShelfView = (NovelBookDetailAddToShelfViewLarge) findViewById(R.id.btn_add_to_shelf);
        startReadView = (NovelBookDetailStartReadViewLargeExitTop) findViewById(R.id.btn_start_read);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_bottom_btn_2_exit_top;
    }

    @Override
    public void applyTheme() {

    }
}
