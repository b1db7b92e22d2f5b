/*
 * Remove-ad button for the book detail page, filled from the end point of a ReadingProgress.
 * bindData sets the title, posts a RemoveAdBinder to the view's message queue and notifies the
 * listener once on the first bind. applyTheme reuses the add-to-shelf background drawable and the
 * NC1 text color.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.sdk.core.ui.detail.bottom.model.ButtonInfo;
import app.shelf.model.ReadingProgress;
import app.novel.detail.widget.RemoveAdBinder;
import novel.ad.util.NovelUiUtils;
import app.core.lib.novel.detail.listener.RemoveAdAdapter;

public class NovelBookDetailRemoveAdViewSmall extends BaseNovelCustomView {
    public TextView titleView;
    public RemoveAdListener listener;
    /**
     * Set on the first bindData even without a listener, and then that first-bind notification is
     * never sent.
     */
    public boolean listenerNotified = false;


    public NovelBookDetailRemoveAdViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
        //no op
    }

    public interface RemoveAdListener {
        void onRemoveAd(ReadingProgress readingProgress);
    }

    public void bindData(ReadingProgress readingProgress){
        // Nothing changes when the progress or its end point is missing, and the first-bind flag
        // stays unset.
        if(readingProgress == null) return;
        ButtonInfo endPoint = readingProgress.endPoint;
        if(endPoint == null) return;
        if(titleView != null){
            titleView.setText(endPoint.content);
        }
        // Posted rather than run now, so the binder runs on the view's queue after this call
        // returns.
        post(new RemoveAdBinder(NovelBookDetailRemoveAdViewSmall.this, readingProgress));
        // 只在首次绑定时通知监听者
        if(!listenerNotified){
            listenerNotified = true;
            // The listener must be a RemoveAdAdapter or this cast throws, and it must be set
            // before the first bindData to receive onFirstBind.
            if(listener != null){
                ((RemoveAdAdapter) listener).onFirstBind(readingProgress);
            }
        }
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
        // Stays null if the layout lacks the id; bindData and applyTheme both check for that.
        titleView = (TextView) findViewById(R.id.tv_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_remove_ad_small;
    }

    @Override
    public void applyTheme() {
        if(titleView != null) {
            titleView.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_shape_book_detail_add_to_shelf_bg));
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
        }
    }

    public void setListener(RemoveAdListener listener) {
        this.listener = listener;
    }
}
