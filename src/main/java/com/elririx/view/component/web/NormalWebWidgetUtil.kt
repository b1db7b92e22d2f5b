/*
 * Inflates the web widget layout and binds this object to it as a layout variable. Property
 * setters apply each value to the bound views first and then store it: refresh mode, progress bar,
 * source text colour and background. The web view is added to the refresh layout.
 */
package com.elririx.view.component.web

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView

import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField

import com.elririx.view.R
import com.elririx.view.databinding.WidgetNormalWebBinding

class NormalWebWidgetUtil(ctx: Context) : BaseObservable() {

    /**
     * Although this is lazy, rootLayout reads it during construction, so the layout is inflated as
     * soon as the object is made.
     */
    private val binding: WidgetNormalWebBinding by lazy {
        DataBindingUtil.inflate<WidgetNormalWebBinding>(
            LayoutInflater.from(ctx), R.layout.widget_normal_web, null, false
        )
    }
    val rootLayout: View = binding.root
    var isShowWebProgress:Boolean = false
    var isShowWebSource: Boolean = false
        set(value) {
            binding.smartRefreshLayout.setEnableRefresh(value)
            binding.smartRefreshLayout.setEnablePureScrollMode(value)
            field = value
        }
    var webProgressNum = 0
        set(value) {
            // Progress reaches the bar only when showing is enabled; the stored number updates
            // either way.
            if (isShowWebProgress)binding.webProgress.setWebProgress(value)
            field = value
        }
    var sourceText: ObservableField<String> = ObservableField()
    var sourceTextColor: Int = Color.WHITE
        set(value) {
            binding.tvWebSource.setTextColor(value)
            field = value
        }
    var backgroundColor: Int = Color.WHITE
        set(value) {
            binding.root.setBackgroundColor(value)
            field = value
        }

    init {
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.normalWebWidgetUtil = this
        // The setter runs here, so refresh and pure scroll mode start enabled.
        isShowWebSource = true
        // The bar is hidden while isShowWebProgress is still false; only afterwards do progress
        // values start reaching it.
        completeProgress()
        isShowWebProgress = true
    }

    fun completeProgress() {
        binding.webProgress.hide()
    }

    fun addWeb2WebSourceGroup(NormalWebView: WebView) {
        binding.smartRefreshLayout.addView(NormalWebView)
    }

}
