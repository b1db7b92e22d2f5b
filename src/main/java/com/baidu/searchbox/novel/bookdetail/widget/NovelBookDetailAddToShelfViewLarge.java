/*
 * Add-to-shelf button for the book detail page, filled from the start point of a ReadingProgress.
 * bindData sets the title and tag visibility, then posts an AddToShelfBinder to the view's message
 * queue. It tells the listener once about the first bind and registers a ShelfStatusCallback with
 * NovelHelper. The view unregisters from the event bus when it leaves the window.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import app.eventbus.EventBusFactory;
import novel.shelf.guide.NovelHelper;
import novel.sdk.core.ui.detail.bottom.model.ButtonInfo;
import app.shelf.model.ReadingProgress;
import ad.source.AdSourceOne;
import app.novel.detail.widget.AddToShelfBinder;
import app.novel.detail.widget.ShelfStatusCallback;
import novel.ad.util.NovelUiUtils;
import app.core.lib.novel.detail.listener.AddToShelfAdapter;

public class NovelBookDetailAddToShelfViewLarge extends BaseNovelCustomView {
    public TextView titleView;
    public View tagView;
    public AddToShelfListener listener;
    /**
     * Guards the one-time first-bind notification. It is set even when no listener is present, and
     * in that case the notification is lost for good.
     */
    public boolean listenerNotified = false;


    public NovelBookDetailAddToShelfViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
        //no op
    }

    public interface AddToShelfListener {
        void onAddToShelf(ReadingProgress readingProgress);
    }

    public void bindData(ReadingProgress readingProgress){
        // Nothing changes when the progress or its start point is missing.
        if(readingProgress == null) return;
        ButtonInfo startPoint = readingProgress.startPoint;
        if(startPoint == null) return;
        if(titleView != null){
            titleView.setText(startPoint.content);
        }
        //圈圈标签
        if(tagView != null){
            // The tag is visible only when the start point has showTip set.
            tagView.setVisibility(readingProgress.startPoint.showTip ? VISIBLE : GONE);
        }
        // Posted rather than run now, so the binder runs on the view's queue after this call
        // returns.
        post(new AddToShelfBinder(NovelBookDetailAddToShelfViewLarge.this, readingProgress));
        // 只在首次绑定时通知监听者
        if(!listenerNotified){
            listenerNotified = true;
            // The listener must be an AddToShelfAdapter or this cast throws, and it must be set
            // before the first bindData to receive onFirstBind.
            if(listener != null){
                ((AddToShelfAdapter) listener).onFirstBind(readingProgress);
            }
        }
        // This registration happens on every bindData call, not only the first one.
        NovelHelper.registerListener(this, AdSourceOne.class, new ShelfStatusCallback(this, readingProgress));
    }

    @Override
    public boolean shouldShowCover() {
        return true;
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void initViews() {
        // Either lookup can return null if the layout lacks the id; bindData and applyTheme check
        // for that.
        titleView = (TextView) findViewById(R.id.tv_text);
        tagView = findViewById(R.id.iv_shuquan_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_add_to_shelf_large;
    }

    @Override
    public void applyTheme() {
        if(titleView != null) {
            titleView.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_shape_book_detail_add_to_shelf_bg));
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
        }
    }

    public void setListener(AddToShelfListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //解注册
        EventBusFactory.getInstance().unregister(this);
    }
}
