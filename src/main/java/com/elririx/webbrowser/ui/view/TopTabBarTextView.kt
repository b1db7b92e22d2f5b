/*
 * Provides the plain text form of the top tab label, with no red dot. It uses the same top_bar
 * size, typeface and selected and unselected colours as TopTabBarFrameLayout. Size and typeface
 * are applied when the view attaches to a window, and the host switches the colour through
 * onTabSelected and onTabUnselected.
 */
package com.elririx.webbrowser.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import com.elririx.view.utils.DimensionUtils
import com.elririx.webbrowser.ApplicationLike
import com.elririx.webbrowser.R
import com.elririx.webbrowser.configkcs.TextViewSettingsProvider

class TopTabBarTextView : AppCompatTextView {

    /**
     * A missing or non-numeric config value gives 18, which is truncated to whole sp before
     * conversion.
     */
    private val textSizeBySetting: Float =
        (TextViewSettingsProvider.model?.top_bar?.text_size?.toFloatOrNull() ?: 18f)
    /**
     * Bold only when the configured value is "1", and normal otherwise.
     */
    private val typeFace: Int = TextViewSettingsProvider.model?.top_bar?.type_face?.let {
        if (it == "1") {
            Typeface.BOLD
        } else {
            Typeface.NORMAL
        }
    } ?: Typeface.NORMAL

    /**
     * A missing or unparseable colour string falls back to appColor.
     */
    private fun getTextColorSelect() = try {
        Color.parseColor(TextViewSettingsProvider.model?.top_bar?.text_color_select)
    } catch (e: Exception) {
        context.resources.getColor(R.color.appColor)
    }

    /**
     * A missing or unparseable colour string falls back to tabItemTextColor.
     */
    private fun getTextColorUnSelect() = try {
        Color.parseColor(TextViewSettingsProvider.model?.top_bar?.text_color_un_select)
    } catch (e: Exception) {
        context.resources.getColor(R.color.tabItemTextColor)
    }

    constructor(ctx: Context) : this(ctx, null)

    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(ctx, attrs, defStyle)

    /**
     * Applied on each attach, so any size or typeface set earlier from XML or code is overwritten.
     * The sp value is converted by sp2px, because setTextSize is given pixels.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DimensionUtils.sp2px(
                ApplicationLike.instance,
                textSizeBySetting.toInt()
            ).toFloat()
        )
        setTypeface(Typeface.defaultFromStyle(typeFace))
    }

    fun onTabSelected() {
        setTextColor(getTextColorSelect())
    }

    fun onTabUnselected() {
        setTextColor(getTextColorUnSelect())
    }
}
