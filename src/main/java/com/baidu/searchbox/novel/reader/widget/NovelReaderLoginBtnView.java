/*
 * A reader login button whose text colour and background come from theme resources. initViews
 * finds the button, and each theme update restyles it. Restyling does nothing until that lookup
 * has run.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;

public class NovelReaderLoginBtnView extends BaseNovelCustomView {

    public TextView loginButton;

    public NovelReaderLoginBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_login_btn;
    }

    @Override
    public void initViews() {
        this.loginButton = (TextView) findViewById(R.id.tv_login);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void updateTheme() {
        if (this.loginButton != null) {
            // The colour and drawable are resolved again on every update rather than cached, and
            // this uses the same resources as the new-user bonus label.
            this.loginButton.setTextColor(NovelUiUtils.getColorById(R.color.GC84));
            this.loginButton.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_shape_reader_btn_bg_nc1));
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean isThemeSupported() {
        return true;
    }
}
