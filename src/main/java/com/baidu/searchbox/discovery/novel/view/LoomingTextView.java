/*
 * Draws a TextView's text through a horizontal linear gradient whose local matrix shifts a little
 * on each frame, so a bright band sweeps across the text. onSizeChanged builds the shader and the
 * matrix. onDraw animates only once they exist, and then it schedules its own redraw every 20 ms.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class LoomingTextView extends TextView {

    /**
     * These are ARGB ints: both ends have a zero alpha byte and the middle is opaque, so only the
     * band near the middle shows; being static, they are shared by every instance.
     */
    public static int gradientStart = 0xFDACAC;
    public static int gradientMiddle = 0xFFFDACAC;
    public static int gradientEnd = 0xFDACAC;

    public LinearGradient gradient;
    public Matrix gradientMatrix;

    public long lastUpdateTime;
    public int width = 0;
    public int gradientOffsetY = 0;
    public float translateX = 0;
    public int step = 5;

    public LoomingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoomingTextView(Context context) {
        super(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Only this constructor scales the step by density, truncating it, so density 2.75 gives 2
        // px; XML-inflated views keep 5.
        step = (int) (1.0f * dm.density);
    }

    public void resetAnimation() {
        translateX = 0;
        lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (gradientMatrix != null) {
            double deltaX = 0;
            long deltaTime = System.currentTimeMillis() - lastUpdateTime;
            if (deltaTime > 30) {
                // The speed follows the position: at translateX 0 the sine is 0 and one step is
                // taken, and at 0.75 × width it peaks at two steps (width 200, step 5: 10 px at
                // 150); frames under 30 ms apart move nothing.
                deltaX = ((float) Math.sin(translateX * Math.PI / (width * 1.5)) + 1.0f) * step;

                lastUpdateTime = System.currentTimeMillis();
            }
            translateX += deltaX;
            if (translateX >= width * 1.5) {
                translateX = 0;
            }

            gradientMatrix.setTranslate(translateX, 0);
            gradient.setLocalMatrix(gradientMatrix);
            postInvalidateDelayed(20);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        if (width > 0) {
            gradient = new LinearGradient(-width / 2, -gradientOffsetY, 0, 0,
                    new int[] { gradientStart, gradientMiddle, gradientEnd }, new float[] { 0, 0.2f, 1 },
                    Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
            gradientMatrix = new Matrix();
        }
    }

    /**
     * Sets the color used at both ends of the looming gradient.
     */
    public void setLoomingColor(int color) {
        // These are static fields, so the change reaches all instances, but only shaders built by
        // a later onSizeChanged use the new color.
        gradientStart = color;
        gradientEnd = color;
    }
}
