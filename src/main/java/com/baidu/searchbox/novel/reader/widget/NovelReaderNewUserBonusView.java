/*
 * A themed text label in the reader for a new-user bonus message. initViews finds the label,
 * updateTheme sets its colour and background, and setText changes its text. Both updateTheme and
 * setText do nothing until the label has been found.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

public class NovelReaderNewUserBonusView extends BaseNovelCustomView {

    public TextView bonusText;

    public NovelReaderNewUserBonusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_new_user_bonus;
    }

    @Override
    public void initViews() {
        this.bonusText = (TextView) findViewById(R.id.tv_text);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void updateTheme() {
        if (this.bonusText != null) {
            // Uses the same colour and background resources as the reader login button, resolved
            // again on every update.
            this.bonusText.setTextColor(NovelUiUtils.getColorById(R.color.GC84));
            this.bonusText.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_shape_reader_btn_bg_nc1));
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean isThemeSupported() {
        return true;
    }

    public void setText(String text) {
        // Text set before initViews has found the label is dropped, not stored.
        if (this.bonusText != null) {
            this.bonusText.setText(text);
        }
    }
}
