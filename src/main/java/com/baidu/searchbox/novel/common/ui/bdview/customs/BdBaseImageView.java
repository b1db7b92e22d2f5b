/*
 * ImageView with no behaviour of its own; its three constructors pass their arguments straight to
 * ImageView so the novel widgets have a common image base class.
 */
package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain image view the novel widgets build on.
 */
public class BdBaseImageView extends ImageView {

    public BdBaseImageView(Context context) {
        super(context);
    }

    public BdBaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdBaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
