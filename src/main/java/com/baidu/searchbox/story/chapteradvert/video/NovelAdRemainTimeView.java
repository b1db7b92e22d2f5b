/*
 * A deprecated layout that inflates its XML resource into itself. initViews then gives the
 * remaining-time row an animated layout transition, and remainTimeLayout is the only view it keeps
 * in a field.
 */
package com.baidu.searchbox.story.chapteradvert.video;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

@Deprecated
public class NovelAdRemainTimeView extends RelativeLayout {

    public LinearLayout remainTimeLayout;

    public NovelAdRemainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() == 0) {
            return;
        }
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    public final int getLayoutId() {
        return R.layout.novel_layout_ad_video_remain_time;
    }

    public final void initViews() {
        remainTimeLayout = (LinearLayout) findViewById(R.id.ll_remain_play_time_layout);
        TextView remainTimeView = (TextView) findViewById(R.id.tv_remain_time);
        findViewById(R.id.ll_goto_next_page_layout);
        // With this transition, adding or removing children of the row, or changing their
        // visibility, animates over 500 ms instead of happening at once.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(500);
        remainTimeLayout.setLayoutTransition(layoutTransition);
    }

}
