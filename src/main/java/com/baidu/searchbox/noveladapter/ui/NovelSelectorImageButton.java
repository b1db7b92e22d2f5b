package com.baidu.searchbox.noveladapter.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Image button of the voice player's title bar; its drawable is a state selector.
 */
public class NovelSelectorImageButton extends ImageButton {

    public NovelSelectorImageButton(Context context) {
        super(context);
        setBackground(null);
    }

    public NovelSelectorImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
    }

    public NovelSelectorImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackground(null);
    }
}
