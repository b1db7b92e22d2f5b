/*
 * Abstract base for slider drawing: it holds the host view, paints, colors, tick count and labels
 * that subclasses draw with, while subclasses supply all geometry and drawing. restoreState
 * refills these fields from a Bundle, and setCurrentIndex picks the selected tick.
 */
package app.font.slider;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

public abstract class SliderRenderer {
    /**
     * Geometry in subclasses reads this view's size and padding, so it has to be set before any
     * drawing call.
     */
    public View view;
    public boolean showShadow;
    /**
     * None of the paints is created in this class, so they must be assigned before a subclass
     * draws with them.
     */
    public Paint barPaint;
    public int barBgColor;
    public int barLineColor;
    public float barHeight;
    /**
     * Four ticks by default, matching the four default labels; restoreState can replace the count
     * and the labels separately.
     */
    public int tickCount = 4;
    public Paint textPaint;
    public String[] tickLabels = new String[]{"小", "中", "大", "特大"};
    public int textColor;
    public int textSize;
    public int thumbColorNormal;
    public int thumbColorPressed;
    public int shadowColor;
    public Paint normalThumbPaint;
    public Paint pressedThumbPaint;

    public int currentIndex;

    public abstract void applyAttributes(TypedArray array);

    abstract public void drawBarBackground(Canvas canvas);

    abstract public float getTickInterval();

    abstract public int getInitialIndex();

    abstract public int getMinIndex();

    abstract public float getThumbHalfWidth();

    abstract public float getThumbHalfHeight();

    abstract public void drawTicks(int currentIndex, Canvas canvas);

    abstract public float clampPosition(float posX, float leftCenter, float rightCenter);

    abstract public void drawThumb(float thumbCenterX, float thumbCenterY, boolean isPressed, Canvas canvas);

    public abstract float getLeftEdge();

    public abstract float getCenterY();

    public void restoreState(Bundle savedInstanceState) {
        // Each key falls back to the field's current value, so a partial Bundle overrides only
        // what it holds; the label array is replaced only when present, since getStringArray
        // returns null for a missing key.
        tickCount = savedInstanceState.getInt("tick_count", tickCount);
        String[] textArray = savedInstanceState.getStringArray("text_array");

        if (textArray != null) {
            tickLabels = textArray;
        }

        barHeight = savedInstanceState.getFloat("bar_bg_height", barHeight);
        barBgColor = savedInstanceState.getInt("bar_bg_color", barBgColor);
        barLineColor = savedInstanceState.getInt("bar_line_color", barLineColor);
        textSize = savedInstanceState.getInt("text_size", textSize);
        textColor = savedInstanceState.getInt("text_color", textColor);
        thumbColorNormal = savedInstanceState.getInt("thumb_color_normal", thumbColorNormal);
        thumbColorPressed = savedInstanceState.getInt("thumb_color_pressed", thumbColorPressed);
        showShadow = savedInstanceState.getBoolean("show_shadow", showShadow);
        shadowColor = savedInstanceState.getInt("shadow_color", shadowColor);
        currentIndex = savedInstanceState.getInt("current_index", currentIndex);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
