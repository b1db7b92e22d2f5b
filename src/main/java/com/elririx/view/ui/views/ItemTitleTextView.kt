/*
 * A text view whose size is set in pixels from DopamTextSizeUtils' title size each time it
 * attaches to a window, replacing any XML size. A later change appears only after the next attach.
 */
package com.elririx.view.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.elririx.view.utils.DopamTextSizeUtils

/**
 * 新闻列表条目标题：字号跟随列表字号设置
 */
class ItemTitleTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(ctx, attrs, defStyle) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DopamTextSizeUtils.titleTextSize.toFloat())
    }
}
