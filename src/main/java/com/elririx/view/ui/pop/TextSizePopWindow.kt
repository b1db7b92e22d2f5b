/*
 * Shows a popup where the user picks one of four text sizes. The layout is inflated through data
 * binding when the window is built. Each time the popup shows, a fresh TextSizeChangeModel is
 * bound, and its flags mirror the size currently held by TextSizeUtils. Choosing a size clears
 * every flag, sets the chosen one, stores the type in TextSizeUtils and then runs the optional
 * callback.
 */
package com.elririx.view.ui.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean

import com.elririx.view.R
import com.elririx.view.databinding.PopTextSizeChangedBinding
import com.elririx.view.utils.TextSizeUtils

import razerdp.basepopup.BasePopupWindow

/**
 * function is the optional callback that runs after each size choice.
 */
class TextSizePopWindow(context: Context, private val function: (() -> Unit) ? = null): BasePopupWindow(context) {

    lateinit var popTextSizeChangeBinding: PopTextSizeChangedBinding

    init {
        // Inflating here in init sets popTextSizeChangeBinding before onShowing reads it, because
        // reading the lateinit field first would throw.
        setContentView(onCreateContentView())
    }

    fun onCreateContentView(): View {
        popTextSizeChangeBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pop_text_size_changed,
            null,
            false
        )
        return popTextSizeChangeBinding.root
    }

    override fun onShowing() {
        super.onShowing()
        // Rebuilding the model on each show reads textSizeType again, so the marked option matches
        // the current setting.
        popTextSizeChangeBinding.textSizeChangeModel = TextSizeChangeModel(this, function)
    }

    class TextSizeChangeModel(private val textSizePopWindow: TextSizePopWindow, private val function: (() -> Unit) ? = null) {
        val selectSmallTextSize = ObservableBoolean(
            TextSizeUtils.textSizeType == TextSizeUtils.TextSizeType.SMALL
        )

        /**
         * NONE counts as middle, so the middle option appears selected when no size has been
         * chosen.
         */
        val selectMiddleTextSize = ObservableBoolean(
            TextSizeUtils.textSizeType == TextSizeUtils.TextSizeType.MIDDLE ||
                    TextSizeUtils.textSizeType == TextSizeUtils.TextSizeType.NONE
        )

        val selectBigTextSize = ObservableBoolean(
            TextSizeUtils.textSizeType == TextSizeUtils.TextSizeType.BIG
        )

        val selectHugeTextSize = ObservableBoolean(
            TextSizeUtils.textSizeType == TextSizeUtils.TextSizeType.HUGE
        )

        fun closePop(view: View) {
            textSizePopWindow.dismiss()
        }

        fun textSizeSmall(view: View) {
            // Calling reSet before set(true) leaves exactly one flag true, and all four handlers
            // use this same order.
            reSet()
            selectSmallTextSize.set(true)
            TextSizeUtils.setTestSizeType(TextSizeUtils.TextSizeType.SMALL)
            function?.invoke()
        }

        fun textSizeMiddle(view: View) {
            reSet()
            selectMiddleTextSize.set(true)
            TextSizeUtils.setTestSizeType(TextSizeUtils.TextSizeType.MIDDLE)
            function?.invoke()

        }

        fun textSizeBig(view: View) {
            reSet()
            selectBigTextSize.set(true)
            TextSizeUtils.setTestSizeType(TextSizeUtils.TextSizeType.BIG)
            function?.invoke()

        }

        fun textSizeHuge(view: View) {
            reSet()
            selectHugeTextSize.set(true)
            TextSizeUtils.setTestSizeType(TextSizeUtils.TextSizeType.HUGE)
            function?.invoke()

        }

        private fun reSet() {
            selectSmallTextSize.set(false)
            selectMiddleTextSize.set(false)
            selectBigTextSize.set(false)
            selectHugeTextSize.set(false)
        }
    }

}
