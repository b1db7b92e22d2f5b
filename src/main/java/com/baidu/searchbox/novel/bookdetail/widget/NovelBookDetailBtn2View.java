/*
 * Two-button bottom bar for the book detail page, pairing an add-to-shelf view with a standard
 * start-read view. bind turns one BookDetailListener into an adapter for each button and passes
 * both children the same ReadingProgress.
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

/**
 * 2按钮
 */
public class NovelBookDetailBtn2View extends BaseNovelCustomView {

    /**
     * Both fields are set in initViews and stay null when the layout lacks the id.
     */
    public NovelBookDetailAddToShelfViewLarge addToShelfView;
    public NovelBookDetailStartReadViewLarge startReadView;

    public NovelBookDetailBtn2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
        //no op
    }

    /**
     * Each listener goes in before bindData, because a child's first bindData is what fires its
     * one-time onFirstBind. Null children are skipped.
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
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void initViews() {
        // The casts require the layout to hold these exact view types under these ids.
        addToShelfView = (NovelBookDetailAddToShelfViewLarge) findViewById(R.id.btn_add_to_shelf);
        startReadView = (NovelBookDetailStartReadViewLarge) findViewById(R.id.btn_start_read);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_bottom_btn_2;
    }

    @Override
    public void applyTheme() {

    }
}
