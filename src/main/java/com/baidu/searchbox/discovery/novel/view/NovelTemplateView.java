/*
 * Base layout whose three constructors each call initialize, which in turn calls the subclass's
 * setupViews. Because this runs inside the superclass constructor, subclass field initializers
 * have not yet run when setupViews executes.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class NovelTemplateView extends RelativeLayout {

    public NovelTemplateView(Context context) {
        super(context);
        initialize();
    }

    public NovelTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public NovelTemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public void initialize() {
        setupViews();
    }

    public abstract void setupViews();
}
