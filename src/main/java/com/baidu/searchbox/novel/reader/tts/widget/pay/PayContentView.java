package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The body of the speech player's pay panel; its height is animated (property "viewHeight")
 * between the one-chapter and the several-chapter layouts.
 */
public class PayContentView extends FrameLayout {

    public PayContentView(Context context) {
        super(context);
    }

    public PayContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    public int getViewHeight() {
        return getHeight();
    }
}
