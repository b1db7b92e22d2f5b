/*
 * A view whose width follows the normal measure spec while its height is always the status bar
 * height from StatusBarUtils, whatever the height spec says. If the system dimension is missing,
 * the height is zero.
 */
package com.elririx.view.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.elririx.view.utils.StatusBarUtils

/**
 * 占位 View，高度等于状态栏高度
 */
class StatusBarView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(ctx, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            StatusBarUtils.getStatusBarHeight(context)
        )
    }
}
