/*
 * Remaining-time label of a video ad. The text is not set in this class; the view only looks up
 * the text view and recolours it for night or day mode.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdVvRemainTimeView extends BaseNovelCustomView {

    public TextView remainTimeText;

    public NovelAdVvRemainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseAttrs(AttributeSet attrs) {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void findViews() {
        this.remainTimeText = (TextView) findViewById(R.id.tv_ad_remain_time);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onBind() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_remain_time;
    }

    @Override
    public void refreshAppearance() {
        boolean isNightMode = isNightMode();
        // When findViews has not found the label, a refresh does nothing.
        if (this.remainTimeText != null) {
            this.remainTimeText.setTextColor(isNightMode ?
                    Integer.MAX_VALUE : -1);
        }
    }
}
