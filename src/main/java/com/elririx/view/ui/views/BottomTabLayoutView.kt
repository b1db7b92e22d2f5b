/*
 * Resizes a TabLayout's height to follow the app's text size level. Each draw compares
 * TextSizeUtils.textSizeType with a cached value. Only on the first draw, or after the value
 * changes, it adds a text height, an image height and a fixed margin, all in dp, converts the sum
 * with SystemUtils.dp2px and reassigns layoutParams. Heights come from
 * TextSizeSettingsProvider.model levels when they are present and from built-in defaults
 * otherwise. The none level is used whenever font scaling is not enabled.
 */
package com.elririx.view.ui.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout
import com.elririx.lib.foundation.utils.SystemUtils
import com.elririx.view.configkcs.TextSizeSettingsModel
import com.elririx.view.configkcs.TextSizeSettingsProvider
import com.elririx.view.utils.TextSizeUtils
import com.elririx.view.utils.TextSizeUtils.TextSizeType

class BottomTabLayoutView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TabLayout(ctx, attrs, defStyle) {

    /**
     * Fixed dp margin added once to the text and image heights.
     */
    private val MARGIN_HEIGHT = 10
    /**
     * Default text heights in dp for each level, used when the configured level has no value; the
     * _IMG values below serve image heights the same way.
     */
    private val NONE_HEIGHT_TV = 24
    private val SMALL_HEIGHT_TV = 22
    private val MIDDLE_HEIGHT_TV = 24
    private val BIG_HEIGHT_TV = 26
    private val HUGE_HEIGHT_TV = 28

    private val NONE_HEIGHT_IMG = 13
    private val SMALL_HEIGHT_IMG = 10
    private val MIDDLE_HEIGHT_IMG = 13
    private val BIG_HEIGHT_IMG = 15
    private val HUGE_HEIGHT_IMG = 18

    /**
     * Read once, when the view is constructed, so later model changes do not reach these two
     * fields; enable_font_scale is reread on every calculation.
     */
    private val textViewLevelHeight: TextSizeSettingsModel.Level? =
        TextSizeSettingsProvider.model?.bottom_tab_text_view
    private val imageViewLevelHeight: TextSizeSettingsModel.Level? =
        TextSizeSettingsProvider.model?.bottom_tab_image_view_height

    /**
     * Null until the first draw, so the first onDraw always applies a height.
     */
    private var cacheTextSizeType: TextSizeType? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs after the parent draw; the cache check keeps this from requesting a new layout on
        // every frame.
        changeWidthAndHeight()
    }

    /**
     * 根据文字大小档位调整底部栏的高度
     */
    private fun changeWidthAndHeight() {
        if (cacheTextSizeType == null || cacheTextSizeType != TextSizeUtils.textSizeType) {
            cacheTextSizeType = TextSizeUtils.textSizeType
            // With no settings model, font scaling counts as disabled, so 24 + 13 + 10 = 47 dp is
            // converted to pixels.
            layoutParams.height = SystemUtils.dp2px(
                getTextViewChangeHeightInPx() + getImageViewChangeHeightInPx() + MARGIN_HEIGHT
            )
            // Assigning the same object back goes through the View setter, which requests a new
            // layout; changing the height field alone does not.
            layoutParams = layoutParams
        }
    }

    private fun getTextViewChangeHeightInPx(): Int {
        if (TextSizeSettingsProvider.model?.enable_font_scale == true) {
            // NONE and any unmatched type fall to the else branch and use the none level.
            return when (TextSizeUtils.textSizeType) {
                TextSizeType.SMALL -> {
                    textViewLevelHeight?.small?.toInt() ?: SMALL_HEIGHT_TV
                }
                TextSizeType.MIDDLE -> {
                    textViewLevelHeight?.middle?.toInt() ?: MIDDLE_HEIGHT_TV
                }
                TextSizeType.BIG -> {
                    textViewLevelHeight?.big?.toInt() ?: BIG_HEIGHT_TV
                }
                TextSizeType.HUGE -> {
                    textViewLevelHeight?.huge?.toInt() ?: HUGE_HEIGHT_TV
                }
                else -> textViewLevelHeight?.none?.toInt() ?: NONE_HEIGHT_TV
            }
        } else {
            return textViewLevelHeight?.none?.toInt() ?: NONE_HEIGHT_TV
        }
    }

    private fun getImageViewChangeHeightInPx(): Int {
        if (TextSizeSettingsProvider.model?.enable_font_scale == true) {
            return when (TextSizeUtils.textSizeType) {
                TextSizeType.SMALL -> {
                    imageViewLevelHeight?.small?.toInt() ?: SMALL_HEIGHT_IMG
                }
                TextSizeType.MIDDLE -> {
                    imageViewLevelHeight?.middle?.toInt() ?: MIDDLE_HEIGHT_IMG
                }
                TextSizeType.BIG -> {
                    imageViewLevelHeight?.big?.toInt() ?: BIG_HEIGHT_IMG
                }
                TextSizeType.HUGE -> {
                    imageViewLevelHeight?.huge?.toInt() ?: HUGE_HEIGHT_IMG
                }
                else -> imageViewLevelHeight?.none?.toInt() ?: NONE_HEIGHT_IMG
            }
        } else {
            return imageViewLevelHeight?.none?.toInt() ?: NONE_HEIGHT_IMG
        }
    }
}
