/*
 * Paints a full-view overlay that splits the view into three zones along its height when vertical,
 * or along its width otherwise, highlights the middle zone, and centers one bitmap in each zone.
 * applyConfig stores orientation, the forward flag and the dim state, then recomputes the zone
 * ratios and decodes the bitmaps. configure and setDirection both call it with forward false.
 * onSizeChanged caches the view size and recomputes the ratios, and onDraw reads all of this
 * state.
 */
package org.geometerplus.android.fbreader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.novelaarmerge.R;

public class UserEduView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean vertical;
    public boolean dimmed;
    public boolean forward;
    public int width;
    public int height;
    public Bitmap preBitmap;
    public Bitmap centerBitmap;
    public Bitmap nextBitmap;
    /**
     * Zone boundaries as fractions of the split axis: the first zone ends at zoneStartRatio, the
     * middle one at zoneMiddleRatio, and the last at zoneEndRatio, which is only ever set to 1.0.
     */
    public float zoneStartRatio;
    public float zoneMiddleRatio;
    public float zoneEndRatio;

    public UserEduView(Context context) {
        this(context, null);
    }

    public UserEduView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public UserEduView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Each call decodes three new bitmaps and replaces the previous ones. The orientation picks
     * which drawable set is used.
     */
    public final void loadBitmaps() {
        int i;
        int i2;
        int i3;
        Resources resources = getResources();
        if (this.vertical) {
            i = R.drawable.bdreader_hot_area_pre_vertical;
            i2 = R.drawable.bdreader_hot_area_center_vertical;
            i3 = R.drawable.bdreader_hot_area_next_vertical;
        } else {
            i = R.drawable.bdreader_hot_area_pre_horizontal;
            i2 = R.drawable.bdreader_hot_area_center_horizontal;
            i3 = R.drawable.bdreader_hot_area_next_horizontal;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores no alpha channel and uses two bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // When forward is true, the first zone uses the same drawable as the third zone, so both
        // outer zones show the next-page image.
        this.preBitmap = BitmapFactory.decodeResource(resources, this.forward ? i3 : i, options);
        this.centerBitmap = BitmapFactory.decodeResource(resources, i2, options);
        this.nextBitmap = BitmapFactory.decodeResource(resources, i3, options);
    }

    public void configure(boolean vertical, boolean dimmed) {
        applyConfig(vertical, dimmed, false);
    }

    /**
     * onDraw dereferences all three bitmaps, so this must run before the first draw. Zone ratios
     * are recomputed here for the new orientation as well as in onSizeChanged.
     */
    public void applyConfig(boolean vertical, boolean dimmed, boolean forward) {
        this.vertical = vertical;
        // Vertical splits the height 3:5:3 (3/11 and 8/11), so a height of 1100 gives boundaries
        // at 300 and 800. Horizontal splits the width into thirds.
        this.zoneStartRatio = vertical ? 0.27272728f : 0.33333334f;
        this.zoneMiddleRatio = vertical ? 0.72727275f : 0.6666667f;
        this.zoneEndRatio = 1.0f;
        this.forward = forward;
        loadBitmaps();
        this.dimmed = dimmed;
        invalidate();
    }

    public void setDirection(boolean vertical) {
        applyConfig(vertical, false, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Full-view fill drawn first, so the highlight and bitmaps sit on top of it.
        canvas.drawColor(-654311424);
        float f;
        float f2;
        float f3;
        float f4;
        Paint paint;
        // Highlight the middle zone: a horizontal band when vertical, a vertical band otherwise
        if (this.vertical) {
            this.paint.setColor(1291845632);
            f = 0.0f;
            // The highlighted rectangle spans the middle zone. With height 1100 it covers y from
            // 300 to 800 across the full width.
            f2 = ((float) this.height) * this.zoneStartRatio;
            f3 = (float) this.width;
            f4 = ((float) this.height) * this.zoneMiddleRatio;
            paint = this.paint;
        } else {
            this.paint.setColor(1291845632);
            f = ((float) this.width) * this.zoneStartRatio;
            f2 = 0.0f;
            f3 = ((float) this.width) * this.zoneMiddleRatio;
            f4 = (float) this.height;
            paint = this.paint;
        }
        canvas.drawRect(f, f2, f3, f4, paint);
        this.paint.setColor(-16777216);
        if (this.vertical) {
            // Each bitmap is centered at the midpoint of its zone, (a + b) / 2 minus half the
            // bitmap size. With height 1100 and 100px-tall bitmaps, the tops land at
            // (300-100)/2=100, (1100-100)/2=500 and (1900-100)/2=900.
            canvas.drawBitmap(this.preBitmap, ((float) (this.width - this.preBitmap.getWidth())) / 2.0f, ((((float) this.height) * this.zoneStartRatio) - ((float) this.preBitmap.getHeight())) / 2.0f, this.paint);
            canvas.drawBitmap(this.centerBitmap, ((float) (this.width - this.centerBitmap.getWidth())) / 2.0f, ((((float) this.height) * (this.zoneStartRatio + this.zoneMiddleRatio)) - ((float) this.centerBitmap.getHeight())) / 2.0f, this.paint);
            canvas.drawBitmap(this.nextBitmap, ((float) (this.width - this.nextBitmap.getWidth())) / 2.0f, ((((float) this.height) * (this.zoneMiddleRatio + this.zoneEndRatio)) - ((float) this.nextBitmap.getHeight())) / 2.0f, this.paint);
        } else {
            canvas.drawBitmap(this.preBitmap, ((((float) this.width) * this.zoneStartRatio) - ((float) this.preBitmap.getWidth())) / 2.0f, ((float) (this.height - this.preBitmap.getHeight())) / 2.0f, this.paint);
            canvas.drawBitmap(this.centerBitmap, ((((float) this.width) * (this.zoneStartRatio + this.zoneMiddleRatio)) - ((float) this.centerBitmap.getWidth())) / 2.0f, ((float) (this.height - this.centerBitmap.getHeight())) / 2.0f, this.paint);
            canvas.drawBitmap(this.nextBitmap, ((((float) this.width) * (this.zoneMiddleRatio + this.zoneEndRatio)) - ((float) this.nextBitmap.getWidth())) / 2.0f, ((float) (this.height - this.nextBitmap.getHeight())) / 2.0f, this.paint);
        }
        // Dimming adds one more fill over everything already drawn, including the bitmaps.
        if (this.dimmed) {
            canvas.drawColor(-1728053248);
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Width and height stay 0 until the first size change, so any earlier draw collapses every
        // zone to zero size.
        this.width = getWidth();
        this.height = getHeight();
        // These ratios use whatever orientation is set at resize time. applyConfig sets the same
        // values, so the two can run in either order.
        if (this.vertical) {
            this.zoneStartRatio = 0.27272728f;
            this.zoneMiddleRatio = 0.72727275f;
        } else {
            this.zoneStartRatio = 0.33333334f;
            this.zoneMiddleRatio = 0.6666667f;
        }
        this.zoneEndRatio = 1.0f;
    }
}
