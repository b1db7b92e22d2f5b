/*
 * A layout that inflates a fixed XML resource into itself, then colours its two text views by the
 * reader's current theme. The constructor inflates the layout and calls initViews. initViews finds
 * timeView and descView and then calls applyThemeColors, so both fields are set before they are
 * coloured. applyThemeColors is public and can be called again later to recolour the views after
 * the reader theme changes.
 */
package com.baidu.searchbox.story.chapteradvert.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;
import app.reader.manager.ReaderManager;

public class NovelAdForceTimeView extends RelativeLayout {

    public TextView timeView;
    public TextView descView;

    public NovelAdForceTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() == 0) {
            return;
        }
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    public final int getLayoutId() {
        return R.layout.novel_layout_ad_video_force_time;
    }


    public void applyThemeColors() {
        try {
            // The theme name comes from the reader manager by the method name "getReaderTheme". A
            // case-insensitive match on "defaultDark" picks the dark colour pair; any other value,
            // including null, picks the light pair. Any exception, such as a failed cast or null
            // views, is caught and printed, and the colours stay as they were.
            String currentTheme = (String) ReaderManager.getInstance(getContext()).invokeMethod("getReaderTheme", new Object[0]);
            if (currentTheme != null && currentTheme.equalsIgnoreCase("defaultDark")) {
                timeView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_773210));
                descView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_666666));
            } else {
                timeView.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_FF6600));
                descView.setTextColor(NovelUiUtils.getColorById(R.color.novel_video_ad_btn_text_white));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void initViews() {
        timeView = (TextView) findViewById(R.id.tv_video_force_time);
        descView = (TextView) findViewById(R.id.tv_video_force_time_desc);
        applyThemeColors();
    }

}
