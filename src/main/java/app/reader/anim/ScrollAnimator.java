package app.reader.anim;

import app.reader.engine.view.page.ChapterKeys;
import app.reader.engine.view.page.ScrollDirection;
public abstract class ScrollAnimator extends PageAnimator {
	public ScrollAnimator(PageBitmapCache pageBitmapCache) {
		super(pageBitmapCache);
	}

	@Override
	public void tick(long now) {
		super.tick(now);
		if (!scrollState.animated) {
			return;
		}

		boolean scrollFinished;

		// With no orientation set, the horizontal path is used, so scrolling defaults to horizontal.
		if (orientation == null || orientation.horizontal) {// 水平滚动
			currentX = animStartX + (int) (distance * progress(now));

			int relative = scrollState == ScrollMode.AnimatedScrollingForward ? viewWidth
					: Math.abs(startX - animStartX);
			// Forward animation ends once the offset passes a whole page; other animated modes end
			// once it passes the gap between start and threshold.
			scrollFinished = Math.abs(animStartX - currentX) > relative;
		} else {// 垂直滚动
			currentY = animStartY + (int) (distance * progress(now));

			int relative = scrollState == ScrollMode.AnimatedScrollingForward ? viewHeight
					: Math.abs(startY - animStartY);
			scrollFinished = Math.abs(animStartY - currentY) > relative;
		}

		if (scrollFinished) {
			reset();
		}
	}

	@Override
	public ChapterKeys getPageAt(int x, int y) {
		if (orientation == null) {
			return ChapterKeys.current;
		}

		// Only rightToLeft and up give a next or previous target; any other orientation, or a touch
		// exactly on the threshold, stays on current.
		if (orientation == ScrollDirection.rightToLeft) {
			if (startX > x)
				return ChapterKeys.next;
			else if (startX < x)
				return ChapterKeys.previous;
		} else if (orientation == ScrollDirection.up) {
			if (startY > y)
				return ChapterKeys.next;
			else if (startY < y)
				return ChapterKeys.previous;
		}

		return ChapterKeys.current;
	}

	/**
	 * when x or y is null, it indicate to use reset value by initial
	 * value(negative or forward) strategy.
	 */
	@Override
	public void onScrollTo(Integer x, Integer y) {
		// A null coordinate is replaced by 3 pixels from the edge the scroll leaves from, e.g.
		// viewWidth 1080 and negative distance gives currentX 1077, threshold 1080.
		if (orientation == null || orientation.horizontal) {
			currentX = x != null ? x : (distance < 0 ? viewWidth - 3 : 3);
			currentY = y != null ? y : 0;

			startX = distance < 0 ? viewWidth : 0;
			startY = 0;
		} else {
			currentX = x != null ? x : 0;
			currentY = y != null ? y : (distance < 0 ? viewHeight - 3 : 3);

			startX = 0;
			startY = distance < 0 ? viewHeight : 0;
		}
	}
}
