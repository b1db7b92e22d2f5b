/*
 * A banner that inflates widget_recommend into itself and gives the layout a RecommendViewModel
 * holding this view. It starts hidden when RecommendUtils reports recommendation on. Both actions
 * hide it: openRecommend first saves true, while close only hides.
 */
package com.elririx.view.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import com.elririx.view.R
import com.elririx.view.databinding.WidgetRecommendBinding
import com.elririx.view.utils.RecommendUtils

/**
 * 个性化推荐关闭时的提示条：一键开启推荐
 */
class RecommendOneClickOpenViewLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(ctx, attrs, defStyle) {

    private val binding: WidgetRecommendBinding =
        DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.widget_recommend, this, true)

    init {
        binding.recommendViewModel = RecommendViewModel(this)
        // This is checked once, at construction. A later change to the setting does not update a
        // banner that already exists.
        visibility = if (RecommendUtils.isRecommend()) View.GONE else View.VISIBLE
    }

    class RecommendViewModel(private val layout: View) : BaseObservable() {
        /**
         * 一键开启个性化推荐
         */
        fun openRecommend(view: View) {
            RecommendUtils.save(true)
            layout.visibility = View.GONE
        }

        /**
         * 关闭提示条
         */
        fun close(view: View) {
            layout.visibility = View.GONE
        }
    }
}
