/*
 * Shows the reader's current point from a ReadingProgress as a themed "start read" view. The view
 * is built from its layout, and initViews caches the text and tag views. bindData fills the text
 * and the tag's visibility, then queues a StartReadBinder holding this view and the progress. On
 * the first successful bind it tells the registered listener through the StartReadCallback
 * interface, so a listener given to setListener must also implement that interface.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import app.shelf.model.ReadingProgress;
import app.novel.detail.widget.StartReadBinder;
import novel.ad.util.NovelUiUtils;
import novel.base.lib.core.ui.callback.StartReadCallback;

public class NovelBookDetailStartReadViewLarge extends BaseNovelCustomView {

    public TextView textView;

    public View tagView;

    /**
     * Set on the first bind that has a current point, even when no listener is set yet; a listener
     * added after that first bind never gets the shown callback.
     */
    public boolean notified = false;

    public Listener listener;

    public NovelBookDetailStartReadViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isThemeSupported() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_start_read_large;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // findViewById returns null when the layout lacks an id, which is why applyTheme and
        // bindData null-check these fields.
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
     * A null progress or null currentPoint makes this a no-op: the old text stays and notified is
     * left unchanged.
     */
    public void bindData(ReadingProgress readingProgress) {
        if(null != readingProgress && null != readingProgress.currentPoint) {
            if(null != textView) {
                textView.setText(readingProgress.currentPoint.content);
            }

            if(null != tagView) {
                tagView.setVisibility(readingProgress.currentPoint.showTip ? View.VISIBLE : View.GONE);
            }

            // post queues the binder on the view's message queue, so it runs after this method
            // returns rather than inline.
            post(new StartReadBinder(this, readingProgress));

            // The listener is told only on the first bind
            if(!notified) {
                notified = true;
                // The cast throws ClassCastException unless the listener also implements
                // StartReadCallback.
                if(null != listener) {
                    ((StartReadCallback) listener).onStartReadShown(readingProgress);
                }
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onStartRead(ReadingProgress readingProgress);
    }
}
