/*
 * A text view styled from the dopam_list_sub_title entry of TextViewSettingsProvider.model. Size
 * and weight are read once when the view is constructed; colour is read on each attach. All three
 * are applied in onAttachedToWindow, so they override any set in XML.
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

class DopamListSubTitleTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(ctx, attrs, defStyle) {

    /**
     * A missing or non-numeric text_size gives 14f; a fractional value such as "15.7" is cut to 15
     * by toInt() before the sp-to-pixel conversion.
     */
    private val textSizeBySetting = TextViewSettingsProvider.model?.dopam_list_sub_title?.text_size?.toFloatOrNull() ?: 14f
    /**
     * Only the string "1" means bold; null or any other value gives normal weight.
     */
    private val typeFace = if (TextViewSettingsProvider.model?.dopam_list_sub_title?.type_face == "1") {
        Typeface.BOLD
    } else {
        Typeface.NORMAL
    }

    /**
     * Color.parseColor throws on a null or unparseable string, which falls back to
     * textColorReduced.
     */
    private fun getTextColor() = try {
        Color.parseColor(TextViewSettingsProvider.model?.dopam_list_sub_title?.text_color)
    } catch (e: Exception) {
        resources.getColor(R.color.textColorReduced)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DimensionUtils.sp2px(ApplicationLike.instance, textSizeBySetting.toInt()).toFloat()
        )
        setTypeface(Typeface.defaultFromStyle(typeFace))
        setTextColor(getTextColor())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
