package app.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class SlidePageAnimator extends ScrollAnimator {
	public final Paint paint;

	public Rect leftRect;
	public Rect rightSrcRect;
	public Rect rightDestRect;

	public SlidePageAnimator(PageBitmapCache pageBitmapCache) {
		super(pageBitmapCache);

		this.paint = new Paint();

		this.leftRect = new Rect();
		this.rightSrcRect = new Rect();
		this.rightDestRect = new Rect();
	}

	@Override
	public void drawPages(Canvas canvas) {
		Bitmap fore = getBackBitmap();
		Bitmap back = getFrontBitmap();

		if (fore == null || back == null) {
			return;
		}

		// direction must be non-null here, unlike in the parent, which treats null as horizontal.
		if (direction.horizontal) {// horizontal
			// x is the offset of the moving edge from the threshold; positive x reveals the fore
			// page on the left, negative x on the right.
			int x = endX - thresholdX;

			// For example, with width 1000 and x = 300, fore fills 0 to 300 and back pixels 0 to
			// 700 are drawn at 300 to 1000.
			leftRect.set(x > 0 ? 0 : pageWidth + x, 0, x > 0 ? x : pageWidth,
					pageHeight);

			rightSrcRect.set(x > 0 ? 0 : -x, 0, x > 0 ? pageWidth - x
					: pageWidth, pageHeight);

			rightDestRect.set(x > 0 ? x : 0, 0,
					x > 0 ? pageWidth : pageWidth + x, pageHeight);
		} else {
			int y = endY - thresholdY;

			leftRect.set(0, y > 0 ? 0 : pageHeight + y, pageWidth,
					y > 0 ? y : pageHeight);

			rightSrcRect.set(0, y > 0 ? 0 : -y, pageWidth,
					y > 0 ? pageHeight - y : pageHeight);
			rightDestRect.set(0, y > 0 ? y : 0, pageWidth,
					y > 0 ? pageHeight : pageHeight + y);
		}

		canvas.drawBitmap(fore, leftRect, leftRect, paint);

		canvas.drawBitmap(back, rightSrcRect, rightDestRect, paint);
	}
}
