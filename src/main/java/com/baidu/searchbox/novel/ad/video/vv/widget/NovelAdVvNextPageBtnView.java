/*
 * Next-page button over a video ad: a single text view whose stroked background and text colour
 * switch between night and day in refreshAppearance.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdVvNextPageBtnView extends BaseNovelCustomView {

    public TextView nextPageText;

    public NovelAdVvNextPageBtnView(Context context, AttributeSet attrs) {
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
        this.nextPageText = (TextView) findViewById(R.id.tv_next_page);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onBind() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_next_page_btn;
    }

    @Override
    public void refreshAppearance() {
        boolean isNightMode = isNightMode();
        // When findViews has not found the text view, a refresh does nothing.
        if (this.nextPageText != null) {
            this.nextPageText.setBackgroundResource(isNightMode ?
                    R.drawable.novel_bg_shape_stroke_color_7fffffff_corners_4 :
                    R.drawable.novel_bg_shape_stroke_color_ffffffff_corners_4);
            // The text colour uses the same night and day values as the remain-time text and the
            // download button label.
            this.nextPageText.setTextColor(isNightMode ? Integer.MAX_VALUE : -1);
        }
    }
}
