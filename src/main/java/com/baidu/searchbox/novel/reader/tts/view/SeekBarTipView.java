/*
 * Tip bubble for a seek bar: showTip sets the text and makes the bubble visible, and
 * updateTipPosition shifts it through the container's left padding in proportion to progress. It
 * starts GONE, and theme changes reapply the text color and background.
 */
package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

public class SeekBarTipView extends BaseNovelCustomView {

    public TextView tipText;
    public RelativeLayout tipContainer;

    public SeekBarTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void initViews() {
        tipText = findViewById(R.id.novel_voice_tv_seekbar_tip);
        tipContainer = findViewById(R.id.novel_voice_rl_seekbar_tip_container);
        // Hidden until showTip is called.
        setVisibility(GONE);

        applyTipStyle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_voice_player_seekbar_tip_layout;
    }

    @Override
    public void applyTheme() {
        applyTipStyle();
    }

    public final void applyTipStyle() {
        if (tipText != null) {
            // Runs again on every theme change, so the colors follow the current theme.
            tipText.setTextColor(NovelUiUtils.getColorById(R.color.NC10));
            tipText.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_voice_seekbar_tip_bg));
        }
    }

    public void showTip(String tip) {
        if (tipText != null) {
            tipText.setText(tip);
        }
        setVisibility(VISIBLE);
    }

    public void updateTipPosition(int progress, int total) {
        if (tipText == null || tipContainer == null) {
            return;
        }
        int bg_width = tipContainer.getWidth();
        int text_width = tipText.getWidth();
        // Moves the tip across the free space, e.g. a 600 px container, a 100 px text, progress 30
        // and total 100 give (500 * 30) / 100 = 150 px; a total of 0 throws ArithmeticException.
        int offset = (bg_width - text_width) * progress / total;
        tipContainer.setPadding(offset, 0, 0, 0);
    }
}
