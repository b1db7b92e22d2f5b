/*
 * Draws a speech-bubble shape: a rectangle, with rounded or square corners, and a triangular arrow
 * on the side chosen by CornerSide. The constructor builds the outline paths once from the given
 * bounds and arrow settings, and draw only replays them, so changing fields afterwards does not
 * reshape the bubble. With a positive strokeWidth it builds two outlines. A full-size one is
 * filled with strokeColor, and one inset by strokeWidth is filled with color on top of it, so a
 * band of strokeColor shows as a border. appendOutline chooses between the rounded and the square
 * builder for each side.
 */
package app.ui.view.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BubbleDrawable extends Drawable {

    /**
     * Fill outline. It is inset by strokeWidth when a border is drawn, and is the full-size
     * outline otherwise.
     */
    public Path path;
    /**
     * Full-size outline painted under path in strokeColor. It is null unless strokeWidth was
     * positive at construction.
     */
    public Path strokePath;

    /**
     * Outline coordinates come from this rect, not from the Drawable's own bounds; it also gives
     * the intrinsic size.
     */
    public RectF bounds;

    /**
     * For LEFT and RIGHT this is the arrow's horizontal depth and arrowHeight its vertical span.
     * For TOP and BOTTOM arrowWidth is the span along the edge and arrowHeight the depth.
     */
    public float arrowWidth;
    /**
     * Side of the square oval box used for each corner arc; zero or less gives square corners.
     */
    public float cornerRadius;
    public float arrowHeight;
    /**
     * Position of the arrow's first base corner: an absolute y for LEFT and RIGHT, and a distance
     * from bounds.left for TOP and BOTTOM.
     */
    public float arrowOffset;

    /**
     * draw reads this to decide whether strokePath and strokePaint exist, so it must keep the sign
     * it had at construction.
     */
    public float strokeWidth;

    public Paint fillPaint;
    public Paint strokePaint;

    public BubbleDrawable(RectF bounds, float arrowWidth, float cornerRadius, float arrowHeight, float arrowOffset, float strokeWidth, int strokeColor, int color, CornerSide cornerSide) {
        path = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.bounds = bounds;
        this.arrowWidth = arrowWidth;
        this.cornerRadius = cornerRadius;
        this.arrowHeight = arrowHeight;
        this.arrowOffset = arrowOffset;
        this.strokeWidth = strokeWidth;

        fillPaint.setColor(color);

        // Points at the path that will get the full-size outline: the fill path when there is no
        // border, switched to strokePath below otherwise.
        Path conneP = path;

        if (strokeWidth > 0) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // FILL_AND_STROKE fills the whole full-size outline, so the border is whatever part of
            // it the inset fill path leaves uncovered.
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

            strokePaint.setColor(strokeColor);
            strokePath = new Path();

            // The fill path is inset by strokeWidth. With strokeWidth 2, for example, its top edge
            // lies 2 px below the stroke path's.
            appendOutline(cornerSide, path, strokeWidth);

            conneP = strokePath;
        }

        // Offset 0 gives the full-size outline.
        appendOutline(cornerSide, conneP, 0.0f);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill paint's alpha changes; the border keeps the alpha of strokeColor.
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter likewise applies only to the fill.
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the outline leaves the area around the arrow and the corners
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Truncates toward zero: a rect 120.7 wide reports 120.
        return (int) bounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) bounds.height();
    }

    @Override
    public void draw(Canvas canvas) {
        // The border is drawn first, so the fill drawn after it covers all but the outer band.
        if (strokeWidth > 0)
            canvas.drawPath(strokePath, strokePaint);

        canvas.drawPath(path, fillPaint);
    }

    /**
     * Adds one closed outline for cornerSide to target, inset by offset on every side. The rounded
     * branch runs only when cornerRadius is positive and offset does not exceed it; otherwise the
     * matching square builder runs. For example, cornerRadius 8 with strokeWidth 10 gives a square
     * inset fill inside a rounded border outline, while strokeWidth 4 keeps both rounded. Each
     * arcTo sweeps 90 degrees clockwise (270 is top, 0 right, 90 bottom, 180 left) in an oval box
     * whose sides are cornerRadius minus offset, and it joins the current point to the arc's start
     * with a straight segment.
     */
    public final void appendOutline(CornerSide cornerSide, Path target, float offset) {
        // A null cornerSide throws NullPointerException here, as an enum switch does.
        switch (cornerSide) {
            case LEFT:
                if (cornerRadius <= 0.0f || (offset > 0.0f && offset > cornerRadius)) {
                    appendLeftArrowPath(bounds, target, offset);
                    break;
                } else {
                    RectF rectF = bounds;
                    // Traced clockwise from the top edge, just right of the top-left corner. The
                    // body starts arrowWidth in from bounds.left because the arrow fills that
                    // strip.
                    target.moveTo(rectF.left + cornerRadius + arrowWidth + offset, rectF.top + offset);
                    // bounds.width() serves as the right edge here, which equals bounds.right only
                    // when bounds.left is 0.
                    target.lineTo(rectF.width() - cornerRadius - offset, rectF.top + offset);
                    target.arcTo(new RectF(rectF.right - cornerRadius, rectF.top + offset, rectF.right - offset, rectF.top + cornerRadius), 270.0f, 90.0f);
                    target.lineTo(rectF.right - offset, rectF.bottom - cornerRadius - offset);
                    target.arcTo(new RectF(rectF.right - cornerRadius, rectF.bottom - cornerRadius, rectF.right - offset, rectF.bottom - offset), 0.0f, 90.0f);
                    target.lineTo(rectF.left + cornerRadius + arrowWidth + offset, rectF.bottom - offset);
                    target.arcTo(new RectF(rectF.left + arrowWidth + offset, rectF.bottom - cornerRadius, rectF.left + arrowWidth + cornerRadius, rectF.bottom - offset), 90.0f, 90.0f);
                    // Runs down the body's left edge to the arrow's lower base corner, out to the
                    // tip, and back to the upper base corner. The tip moves in by twice offset and
                    // each base corner moves toward the arrow's middle by half offset, so the
                    // inset arrow sits inside the full one. With arrowOffset 30, arrowHeight 20
                    // and offset 2, the base runs from y 31 to y 49 and the tip is at y 40.
                    target.lineTo(rectF.left + arrowWidth + offset, (arrowHeight + arrowOffset) - (offset / 2.0f));
                    target.lineTo(rectF.left + offset + offset, (arrowHeight / 2.0f) + arrowOffset);
                    target.lineTo(rectF.left + arrowWidth + offset, arrowOffset + (offset / 2.0f));
                    target.lineTo(rectF.left + arrowWidth + offset, rectF.top + cornerRadius + offset);
                    target.arcTo(new RectF(rectF.left + arrowWidth + offset, rectF.top + offset, rectF.left + arrowWidth + cornerRadius, rectF.top + cornerRadius), 180.0f, 90.0f);
                    target.close();
                    break;
                }
            case RIGHT:
                if (cornerRadius <= 0.0f || (offset > 0.0f && offset > cornerRadius)) {
                    appendRightArrowPath(bounds, target, offset);
                    break;
                } else {
                    RectF rectF2 = bounds;
                    // Clockwise from the top-left corner. The body ends arrowWidth short of
                    // bounds.right, and the arrow is drawn on the way down the right edge.
                    target.moveTo(rectF2.left + cornerRadius + offset, rectF2.top + offset);
                    target.lineTo((rectF2.width() - cornerRadius) - arrowWidth - offset, rectF2.top + offset);
                    target.arcTo(new RectF((rectF2.right - cornerRadius) - arrowWidth, rectF2.top + offset, (rectF2.right - arrowWidth) - offset, rectF2.top + cornerRadius), 270.0f, 90.0f);
                    // The arrow base runs from y arrowOffset to arrowOffset plus arrowHeight, and
                    // the tip lies at the right edge less twice offset, mirroring the LEFT case.
                    target.lineTo((rectF2.right - arrowWidth) - offset, arrowOffset + (offset / 2.0f));
                    target.lineTo((rectF2.right - offset) - offset, (arrowHeight / 2.0f) + arrowOffset);
                    target.lineTo((rectF2.right - arrowWidth) - offset, (arrowOffset + arrowHeight) - (offset / 2.0f));
                    target.lineTo((rectF2.right - arrowWidth) - offset, rectF2.bottom - cornerRadius - offset);
                    target.arcTo(new RectF((rectF2.right - cornerRadius) - arrowWidth, rectF2.bottom - cornerRadius, (rectF2.right - arrowWidth) - offset, rectF2.bottom - offset), 0.0f, 90.0f);
                    target.lineTo(rectF2.left + arrowWidth + offset, rectF2.bottom - offset);
                    target.arcTo(new RectF(rectF2.left + offset, rectF2.bottom - cornerRadius, rectF2.left + cornerRadius, rectF2.bottom - offset), 90.0f, 90.0f);
                    // There is no explicit left edge: the straight segment that arcTo adds from
                    // the bottom-left arc's end forms it.
                    target.arcTo(new RectF(rectF2.left + offset, rectF2.top + offset, rectF2.left + cornerRadius, rectF2.top + cornerRadius), 180.0f, 90.0f);
                    target.close();
                    break;
                }
            case TOP:
                if (cornerRadius <= 0.0f || (offset > 0.0f && offset > cornerRadius)) {
                    appendTopArrowPath(bounds, target, offset);
                    break;
                } else {
                    RectF rectF3 = bounds;
                    // The body's top edge lies arrowHeight below bounds.top. Starting at
                    // min(arrowOffset, cornerRadius) keeps the start left of the arrow's base.
                    // With arrowOffset 4 and cornerRadius 12 the path starts 4 in rather than 12,
                    // so the edge does not double back to reach the base corner.
                    target.moveTo(rectF3.left + offset + Math.min(arrowOffset, cornerRadius), rectF3.top + arrowHeight + offset);
                    target.lineTo(rectF3.left + arrowOffset + (offset / 2.0f), rectF3.top + arrowHeight + offset);
                    // The tip is at the arrow's horizontal centre, pulled down by twice offset.
                    // For example, arrowOffset 20 and arrowWidth 16 put it at bounds.left plus 28.
                    target.lineTo(rectF3.left + (arrowWidth / 2.0f) + arrowOffset, rectF3.top + offset + offset);
                    target.lineTo((rectF3.left + arrowWidth + arrowOffset) - (offset / 2.0f), rectF3.top + arrowHeight + offset);
                    target.lineTo((rectF3.right - cornerRadius) - offset, rectF3.top + arrowHeight + offset);
                    target.arcTo(new RectF(rectF3.right - cornerRadius, rectF3.top + arrowHeight + offset, rectF3.right - offset, rectF3.top + cornerRadius + arrowHeight), 270.0f, 90.0f);
                    target.lineTo(rectF3.right - offset, (rectF3.bottom - cornerRadius) - offset);
                    target.arcTo(new RectF(rectF3.right - cornerRadius, rectF3.bottom - cornerRadius, rectF3.right - offset, rectF3.bottom - offset), 0.0f, 90.0f);
                    target.lineTo(cornerRadius + rectF3.left + offset, rectF3.bottom - offset);
                    target.arcTo(new RectF(rectF3.left + offset, rectF3.bottom - cornerRadius, rectF3.left + cornerRadius, rectF3.bottom - offset), 90.0f, 90.0f);
                    target.lineTo(rectF3.left + offset, rectF3.top + cornerRadius + arrowHeight + offset);
                    target.arcTo(new RectF(rectF3.left + offset, rectF3.top + arrowHeight + offset, rectF3.left + cornerRadius, rectF3.top + arrowHeight + cornerRadius), 180.0f, 90.0f);
                    target.close();
                    break;
                }
            case BOTTOM:
                if (cornerRadius <= 0.0f || (offset > 0.0f && offset > cornerRadius)) {
                    appendBottomArrowPath(bounds, target, offset);
                    break;
                } else {
                    RectF rectF4 = bounds;
                    // The body's bottom edge lies arrowHeight above bounds.bottom, and the
                    // clockwise trace crosses the arrow from right to left along it.
                    target.moveTo(rectF4.left + offset + cornerRadius, rectF4.top + offset);
                    target.lineTo(rectF4.width() - cornerRadius - offset, rectF4.top + offset);
                    target.arcTo(new RectF(rectF4.right - cornerRadius, rectF4.top + offset, rectF4.right - offset, rectF4.top + cornerRadius), 270.0f, 90.0f);
                    target.lineTo(rectF4.right - offset, (rectF4.bottom - arrowHeight) - cornerRadius - offset);
                    target.arcTo(new RectF(rectF4.right - cornerRadius, (rectF4.bottom - cornerRadius) - arrowHeight, rectF4.right - offset, (rectF4.bottom - arrowHeight) - offset), 0.0f, 90.0f);
                    target.lineTo((rectF4.left + arrowWidth + arrowOffset) - (offset / 2.0f), (rectF4.bottom - arrowHeight) - offset);
                    target.lineTo(rectF4.left + arrowOffset + (arrowWidth / 2.0f), (rectF4.bottom - offset) - offset);
                    target.lineTo(rectF4.left + arrowOffset + (offset / 2.0f), (rectF4.bottom - arrowHeight) - offset);
                    // Same min rule as TOP, so the edge after the arrow does not run back past its
                    // left base corner.
                    target.lineTo(rectF4.left + offset + Math.min(cornerRadius, arrowOffset), (rectF4.bottom - arrowHeight) - offset);
                    target.arcTo(new RectF(rectF4.left + offset, (rectF4.bottom - cornerRadius) - arrowHeight, rectF4.left + cornerRadius, (rectF4.bottom - arrowHeight) - offset), 90.0f, 90.0f);
                    target.lineTo(rectF4.left + offset, rectF4.top + cornerRadius + offset);
                    target.arcTo(new RectF(rectF4.left + offset, rectF4.top + offset, rectF4.left + cornerRadius, rectF4.top + cornerRadius), 180.0f, 90.0f);
                    target.close();
                    break;
                }
            default:
                return;
        }
    }

    /**
     * arrow pointing left
     * */
    public final void appendLeftArrowPath(RectF rectF, Path path, float offset) {
        // Square-cornered LEFT outline: a rectangle from bounds.left plus arrowWidth to the right
        // edge, with the same arrow notch and inset rules as the rounded branch.
        path.moveTo(rectF.left + offset + arrowWidth, rectF.top + offset);
        path.lineTo(rectF.width() - offset, rectF.top + offset);
        path.lineTo(rectF.right - offset, rectF.bottom - offset);
        path.lineTo(rectF.left + offset + arrowWidth, rectF.bottom - offset);
        path.lineTo(rectF.left + offset + arrowWidth, (arrowHeight + arrowOffset) - (offset / 2.0f));
        path.lineTo(rectF.left + offset + offset, (arrowHeight / 2.0f) + arrowOffset);
        path.lineTo(rectF.left + arrowWidth + offset, arrowOffset + (offset / 2.0f));
        path.lineTo(rectF.left + arrowWidth + offset, rectF.top + offset);
        path.close();
    }

    /**
     * arrow pointing right
     * */
    public final void appendRightArrowPath(RectF rectF, Path path, float offset) {
        // Square RIGHT outline, clockwise from the top-left corner; its arrow vertices match the
        // rounded branch.
        path.moveTo(rectF.left + offset, rectF.top + offset);
        path.lineTo((rectF.width() - arrowWidth) - offset, rectF.top + offset);
        path.lineTo((rectF.right - arrowWidth) - offset, arrowOffset + (offset / 2.0f));
        path.lineTo((rectF.right - offset) - offset, (arrowHeight / 2.0f) + arrowOffset);
        path.lineTo((rectF.right - arrowWidth) - offset, (arrowOffset + arrowHeight) - (offset / 2.0f));
        path.lineTo((rectF.right - arrowWidth) - offset, rectF.bottom - offset);
        path.lineTo(rectF.left + offset, rectF.bottom - offset);
        path.lineTo(rectF.left + offset, rectF.top + offset);
        path.close();
    }

    /**
     * arrow pointing top
     * */
    public final void appendTopArrowPath(RectF rectF, Path path, float offset) {
        // Square TOP outline. It starts at the arrow's left base, steps half an offset back to the
        // left, draws the arrow, goes round the body and returns to the start.
        path.moveTo(rectF.left + arrowOffset + offset, rectF.top + arrowHeight + offset);
        path.lineTo(rectF.left + arrowOffset + (offset / 2.0f), rectF.top + arrowHeight + offset);
        path.lineTo(rectF.left + arrowOffset + (arrowWidth / 2.0f), rectF.top + offset + offset);
        path.lineTo((rectF.left + arrowOffset + arrowWidth) - (offset / 2.0f), rectF.top + arrowHeight + offset);
        path.lineTo(rectF.right - offset, rectF.top + arrowHeight + offset);
        path.lineTo(rectF.right - offset, rectF.bottom - offset);
        path.lineTo(rectF.left + offset, rectF.bottom - offset);
        path.lineTo(rectF.left + offset, rectF.top + arrowHeight + offset);
        path.lineTo(rectF.left + arrowOffset + offset, rectF.top + arrowHeight + offset);
        path.close();
    }

    /**
     * arrow pointing bottom
     * */
    public final void appendBottomArrowPath(RectF rectF, Path path, float offset) {
        // Square BOTTOM outline, clockwise from the top-left corner. The arrow is drawn right to
        // left along the body's bottom edge, which lies arrowHeight above bounds.bottom.
        path.moveTo(rectF.left + offset, rectF.top + offset);
        path.lineTo(rectF.right - offset, rectF.top + offset);
        path.lineTo(rectF.right - offset, (rectF.bottom - arrowHeight) - offset);
        path.lineTo((rectF.left + arrowWidth + arrowOffset) - (offset / 2.0f), (rectF.bottom - arrowHeight) - offset);
        path.lineTo(rectF.left + arrowOffset + (arrowWidth / 2.0f), (rectF.bottom - offset) - offset);
        path.lineTo(rectF.left + arrowOffset + (offset / 2.0f), (rectF.bottom - arrowHeight) - offset);
        path.lineTo(rectF.left + arrowOffset + offset, (rectF.bottom - arrowHeight) - offset);
        path.lineTo(rectF.left + offset, (rectF.bottom - arrowHeight) - offset);
        path.lineTo(rectF.left + offset, rectF.top + offset);
        path.close();
    }

}
