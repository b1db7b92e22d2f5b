/*
 * Same start-read view as the large variant, but built from the exit-top layout. bindData sets the
 * current point's text and tag visibility, then queues a StartReadExitBinder holding this view and
 * the progress. On the first bind that has a current point it notifies the listener once through
 * StartReadExitCallback. A listener passed to setListener must therefore also implement that
 * callback interface.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import app.shelf.model.ReadingProgress;
import app.novel.detail.widget.StartReadExitBinder;
import novel.ad.util.NovelUiUtils;
import novel.base.lib.core.ui.callback.StartReadExitCallback;

public class NovelBookDetailStartReadViewLargeExitTop extends BaseNovelCustomView {

    public TextView textView;

    public View tagView;

    /**
     * Set on the first bind that has a current point whether or not a listener exists, so a
     * listener registered later misses the shown callback.
     */
    public boolean notified = false;

    public Listener listener;

    public NovelBookDetailStartReadViewLargeExitTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isThemeSupported() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_start_read_large_exit_top;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // Either lookup is null if the exit-top layout lacks the id, hence the guards below.
        textView = findViewById(R.id.tv_text);
        tagView = findViewById(R.id.iv_shuquan_tag);
    }

    @Override
    public void initData() {

    }

    @Override
    public void applyTheme() {
        if(null != textView) {
            textView.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_shape_book_detail_start_read_bg));
            textView.setTextColor(NovelUiUtils.getColorById(R.color.GC84));
        }
    }

    /**
     * Input without a currentPoint is ignored entirely, including for the one-time notification.
     */
    public void bindData(ReadingProgress readingProgress) {
        if(null != readingProgress && null != readingProgress.currentPoint) {
            if(null != textView) {
                textView.setText(readingProgress.currentPoint.content);
            }

            if(null != tagView) {
                tagView.setVisibility(readingProgress.currentPoint.showTip ? View.VISIBLE : View.GONE);
            }

            // Runs later on the view's queue, after the text and tag are already set.
            post(new StartReadExitBinder(this, readingProgress));

            // The listener is told only on the first bind
            if(!notified) {
                notified = true;
                // Throws ClassCastException if the listener does not also implement
                // StartReadExitCallback.
                if(null != listener) {
                    ((StartReadExitCallback) listener).onStartReadShown(readingProgress);
                }
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onStartReadExit(ReadingProgress readingProgress);
    }
}
