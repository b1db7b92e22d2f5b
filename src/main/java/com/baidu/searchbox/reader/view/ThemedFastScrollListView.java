/*
 * A ListView whose context is wrapped in a fast-scroll style, so API 11 and later take the thumb
 * from the theme. Before Honeycomb, reflection writes the style's thumb drawable into
 * AbsListView's private fast scroller.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.example.novelaarmerge.R;

import java.lang.reflect.Field;

/**
 * 兼容Honeycomb前和Honeycomb后的带FastScroll样式的ListView
 */
public class ThemedFastScrollListView extends ListView {
    public ThemedFastScrollListView(Context context) {
        // super must come first, so the themed wrapper is built inline. The setup step then reads
        // the style through the unwrapped context.
        super(new ContextThemeWrapper(context, R.style.bdreader_listview_fast_scroll));
        setupFastScrollForPreHoneycomb(context);
    }

    public ThemedFastScrollListView(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.bdreader_listview_fast_scroll),
                attrs);
        setupFastScrollForPreHoneycomb(context);
    }

    public ThemedFastScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(new ContextThemeWrapper(context, R.style.bdreader_listview_fast_scroll),
                attrs,
                defStyle);
        setupFastScrollForPreHoneycomb(context);
    }

    /**
     * 兼容低版本（API<11）的Overlay Scrolling，版本高于API 11的即可以使用Theme style
     *
     * @param context ListView所在的Context
     */
    private void setupFastScrollForPreHoneycomb(Context context) {
        // From Honeycomb on, the style applied through the wrapper is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return;
        }

        // AbsListView.mFastScroller of pre Honeycomb is a private field
        // so use reflection here
        try {
            Field fastScrollerField = AbsListView.class
                    .getDeclaredField("mFastScroller");
            fastScrollerField.setAccessible(true);
            Object fastScroller = fastScrollerField.get(this);

            // mThumbDrawable is looked up on the declared type of mFastScroller.
            Field thumbDrawableField = fastScrollerField.getType()
                    .getDeclaredField("mThumbDrawable");
            thumbDrawableField.setAccessible(true);

            // get style's drawable
            TypedArray styleAttrs = context.obtainStyledAttributes(
                    R.style.bdreader_listview_fast_scroll,
                    new int[] {android.R.attr.fastScrollThumbDrawable});
            // Index 0 matches the single attribute requested. The array is recycled right after
            // reading.
            Drawable thumbDrawable = styleAttrs.getDrawable(0);
            styleAttrs.recycle();
            // set to fast scroller
            if (thumbDrawable != null) {
                // A null drawable leaves the scroller's existing thumb in place.
                thumbDrawableField.set(fastScroller, thumbDrawable);
            }
        } catch (Exception e) {
            // Any reflection failure is only logged. The list keeps its default thumb.
            e.printStackTrace();
        }
    }

}
