/*
 * Shows an ad's own view inside a frame: assigning dopamItemModel replaces all children with the
 * view its advertising returns, or leaves the frame empty for null.
 */
package com.elririx.view.component.dopamList

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class DopamAdContainerLayout @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    var dopamItemModel: DopamItemModel? = null
        set(value) {
            removeAllViews()
            value?.advertising?.view(context)?.let { addView(it) }
            field = value
        }
}
