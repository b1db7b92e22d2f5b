package app.reader.anim;

import novel.reader.core.scroll.state.ChapterKeys;
import novel.reader.core.scroll.state.ScrollDirection;

public abstract class ScrollAnimator extends PageAnimator {
	public ScrollAnimator(PageBitmapCache pageBitmapCache) {
		super(pageBitmapCache);
	}

	@Override
	public void tick(long now) {
		super.tick(now);
		if (!mode.animated) {
			return;
		}

		boolean scrollFinished;

		// With no direction set, the horizontal path is used, so scrolling defaults to horizontal.
		if (direction == null || direction.horizontal) {// 水平滚动
			endX = startX + (int) (distance * progressAt(now));

			int relative = mode == ScrollMode.AnimatedScrollingForward ? pageWidth
					: Math.abs(thresholdX - startX);
			// Forward animation ends once the offset passes a whole page; other animated modes end
			// once it passes the gap between start and threshold.
			scrollFinished = Math.abs(startX - endX) > relative;
		} else {// 垂直滚动
			endY = startY + (int) (distance * progressAt(now));

			int relative = mode == ScrollMode.AnimatedScrollingForward ? pageHeight
					: Math.abs(thresholdY - startY);
			scrollFinished = Math.abs(startY - endY) > relative;
		}

		if (scrollFinished) {
			finishScroll();
		}
	}

	@Override
	public ChapterKeys getScrollTarget(int x, int y) {
		if (direction == null) {
			return ChapterKeys.current;
		}

		// Only rightToLeft and up give a next or previous target; any other direction, or a touch
		// exactly on the threshold, stays on current.
		if (direction == ScrollDirection.rightToLeft) {
			if (thresholdX > x)
				return ChapterKeys.next;
			else if (thresholdX < x)
				return ChapterKeys.previous;
		} else if (direction == ScrollDirection.up) {
			if (thresholdY > y)
				return ChapterKeys.next;
			else if (thresholdY < y)
				return ChapterKeys.previous;
		}

		return ChapterKeys.current;
	}

	/**
	 * when x or y is null, it indicate to use reset value by initial
	 * value(negative or forward) strategy.
	 */
	@Override
	public void initScroll(Integer x, Integer y) {
		// A null coordinate is replaced by 3 pixels from the edge the scroll leaves from, e.g.
		// pageWidth 1080 and negative distance gives endX 1077, threshold 1080.
		if (direction == null || direction.horizontal) {
			endX = x != null ? x : (distance < 0 ? pageWidth - 3 : 3);
			endY = y != null ? y : 0;

			thresholdX = distance < 0 ? pageWidth : 0;
			thresholdY = 0;
		} else {
			endX = x != null ? x : 0;
			endY = y != null ? y : (distance < 0 ? pageHeight - 3 : 3);

			thresholdX = 0;
			thresholdY = distance < 0 ? pageHeight : 0;
		}
	}
}
