/*
 * Draws a bar from the left edge whose width is progress out of 100 of the view width, in a colour
 * read from a shared static string. setWebProgress clamps the value and keeps the bar visible only
 * while loading is under way; show and hide set visibility directly.
 */
package com.elririx.view.component.webwidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 网页加载进度条：按 0-100 的进度画一条横线，加载完成后隐藏
 */
class WebProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * 进度条颜色，宿主可在创建前统一修改
         */
        @JvmStatic
        var WEB_PROGRESS_COLOR = "#2483D9"
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var progress = 0
        private set

    fun setWebProgress(newProgress: Int) {
        // Clamped to 0..100, and visible only for 1..99: 150 becomes 100 and hides, -5 becomes 0
        // and hides, 42 shows.
        progress = newProgress.coerceIn(0, 100)
        visibility = if (progress in 1..99) VISIBLE else GONE
        invalidate()
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        // Resets progress, so a later show() draws an empty bar until the next setWebProgress.
        progress = 0
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Parsed on every draw, so a new WEB_PROGRESS_COLOR applies on the next redraw; a value
        // that fails to parse falls back to blue.
        paint.color = try {
            Color.parseColor(WEB_PROGRESS_COLOR)
        } catch (e: Exception) {
            Color.BLUE
        }
        // For width 1080 and progress 42 the bar ends at 453.6 px.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
    }
}
