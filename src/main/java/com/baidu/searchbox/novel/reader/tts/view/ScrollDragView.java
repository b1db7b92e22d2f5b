/*
 * A ScrollView subclass with no behaviour of its own; each constructor only passes its arguments
 * on to ScrollView.
 */
package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling background behind the voice player's panel.
 */
public class ScrollDragView extends ScrollView {

    public ScrollDragView(Context context) {
        super(context);
    }

    /**
     * The context-and-attributes constructor is the one layout inflation calls for views declared
     * in XML.
     */
    public ScrollDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
