package com.baidu.searchbox.novel.common.ui.bdview.customs;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * Overrides how far to scroll to bring a focused child rect into view.
 */
public class ScrollView extends android.widget.ScrollView {

	// standard constructor
	public ScrollView(Context context) {
		super(context);
	}

	public ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.ScrollView#computeScrollDeltaToGetChildRectOnScreen(android
	 * .graphics.Rect)
	 */
	@Override
	public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// With no child there is nothing to scroll.
		if (getChildCount() == 0)
			return 0;

		int height = getHeight();
		int screenTop = getScrollY();
		int screenBottom = screenTop + height;

		int fadingEdge = getVerticalFadingEdgeLength();

		// leave room for top fading edge as long as rect isn't at very top
		if (rect.top > 0) {
			screenTop += fadingEdge;
		}

		// leave room for bottom fading edge as long as rect isn't at very
		// bottom
		if (rect.bottom < getChildAt(0).getHeight()) {
			screenBottom -= fadingEdge;
		}

		int scrollYDelta = 0;

		// the focused rect is below screen
		if (rect.top > screenBottom && rect.bottom > screenBottom && rect.top > screenTop) {
			scrollYDelta += rect.height() > height ? (rect.top - screenTop)
					: (rect.bottom - screenBottom);
			int bottom = getChildAt(0).getBottom();
			int distanceToBottom = bottom - screenBottom;
			scrollYDelta = Math.min(scrollYDelta, distanceToBottom);
		}

		// the focused rect is above screen
		else if (rect.bottom < screenTop && rect.top < screenTop && rect.bottom < screenBottom) {
			int targetOffsetY = (rect.height() > height ? (screenBottom - rect.bottom)
					: (screenTop - rect.top));
			scrollYDelta -= targetOffsetY;
			scrollYDelta = Math.max(scrollYDelta, -getScrollY());
		}
		return scrollYDelta;
	}

	
	

}
