/*
 * Play icon over a video ad cover. findViews looks up one image view, and refreshAppearance sets
 * its night or day drawable.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdVvPlayIconView extends BaseNovelCustomView {

    public ImageView playIcon;

    public NovelAdVvPlayIconView(Context context, AttributeSet attrs) {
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
        this.playIcon = (ImageView) findViewById(R.id.iv_play_icon);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onBind() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_play_icon;
    }

    @Override
    public void refreshAppearance() {
        boolean isNightMode = isNightMode();
        // When findViews has not found the icon, a refresh does nothing, so calling it before the
        // lookup throws no exception.
        if (this.playIcon != null) {
            this.playIcon.setImageResource(isNightMode ?
                    R.drawable.novel_ic_video_play_icon_night :
                    R.drawable.novel_ic_video_play_icon_day);
        }
    }
}
