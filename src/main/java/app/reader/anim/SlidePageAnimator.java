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
	public void drawPage(Canvas canvas) {
		Bitmap fore = getTurningBitmap();
		Bitmap back = getFrameBitmap();

		if (fore == null || back == null) {
			return;
		}

		// orientation must be non-null here, unlike in the parent, which treats null as horizontal.
		if (orientation.horizontal) {// horizontal
			// x is the offset of the moving edge from the threshold; positive x reveals the fore
			// page on the left, negative x on the right.
			int x = currentX - startX;

			// For example, with viewWidth 1000 and x = 300, fore fills 0 to 300 and back pixels 0 to
			// 700 are drawn at 300 to 1000.
			leftRect.set(x > 0 ? 0 : viewWidth + x, 0, x > 0 ? x : viewWidth,
					viewHeight);

			rightSrcRect.set(x > 0 ? 0 : -x, 0, x > 0 ? viewWidth - x
					: viewWidth, viewHeight);

			rightDestRect.set(x > 0 ? x : 0, 0,
					x > 0 ? viewWidth : viewWidth + x, viewHeight);
		} else {
			int y = currentY - startY;

			leftRect.set(0, y > 0 ? 0 : viewHeight + y, viewWidth,
					y > 0 ? y : viewHeight);

			rightSrcRect.set(0, y > 0 ? 0 : -y, viewWidth,
					y > 0 ? viewHeight - y : viewHeight);
			rightDestRect.set(0, y > 0 ? y : 0, viewWidth,
					y > 0 ? viewHeight : viewHeight + y);
		}

		canvas.drawBitmap(fore, leftRect, leftRect, paint);

		canvas.drawBitmap(back, rightSrcRect, rightDestRect, paint);
	}
}
