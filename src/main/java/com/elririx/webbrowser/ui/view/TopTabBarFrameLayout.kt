/*
 * Renders one top tab bar item as a text label with a red dot badge, styled from the top_bar text
 * settings. The host calls setText first, and then setRedDot and the selection callbacks. The
 * channel title from setText becomes the suffix of every preference key, so each channel keeps its
 * own red dot counters. checkRedDot decides whether the dot is shown by reading and updating those
 * stored counters, and onTabSelected hides the dot again.
 */
package com.elririx.webbrowser.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.elririx.view.datastore.DataStoreUtils.read
import com.elririx.view.datastore.DataStoreUtils.removeSync
import com.elririx.view.datastore.DataStoreUtils.save
import com.elririx.view.datastore.DataStoreUtils.saveSync
import com.elririx.view.utils.DimensionUtils
import com.elririx.webbrowser.ApplicationLike
import com.elririx.webbrowser.R
import com.elririx.webbrowser.configkcs.TextViewSettingsProvider
import com.elririx.webbrowser.databinding.WidgetTopTabBarBinding
import com.orhanobut.logger.Logger

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TopTabBarFrameLayout : FrameLayout {

    /**
     * The configured size string is parsed as a float, and a missing or non-numeric value gives
     * 18. It is truncated to whole sp in onDraw, so a value of 16.5 draws as 16 sp.
     */
    private val textSizeBySetting: Float =
        (TextViewSettingsProvider.model?.top_bar?.text_size?.toFloatOrNull() ?: 18f)
    /**
     * Only the configured value "1" selects bold; any other value, or none at all, stays normal.
     */
    private val typeFace: Int = TextViewSettingsProvider.model?.top_bar?.type_face?.let {
        if (it == "1") {
            Typeface.BOLD
        } else {
            Typeface.NORMAL
        }
    } ?: Typeface.NORMAL
    /**
     * Assigned in the constructor before any other member reads it.
     */
    private lateinit var widgetTopTabBarBinding: WidgetTopTabBarBinding

    // 当前的channel ，保存本地状态时用
    private var channelTitle = ""
    // 红点ID生效状态
    private var redDotId = ""

    // 红点配置需要的参数
    private var redDotShow = false
    /**
     * Limit on distinct display days for one red dot ID, 0 when not configured; a stored day count
     * above it hides the dot.
     */
    private var redDotShowDays = 0
    /**
     * Per-day display limit, 0 when not configured; the dot stays hidden once today's stored count
     * is greater than this.
     */
    private var redDotShowTimesPreDay = 0

    /**
     * If the configured string is missing or is not a colour Color.parseColor accepts, the
     * exception is caught and the appColor resource is used.
     */
    private fun getTextColorSelect() = try {
        Color.parseColor(TextViewSettingsProvider.model?.top_bar?.text_color_select)
    } catch (e: Exception) {
        context.resources.getColor(R.color.appColor)
    }

    /**
     * Same fallback rule as the selected colour, but using tabItemTextColor.
     */
    private fun getTextColorUnSelect() = try {
        Color.parseColor(TextViewSettingsProvider.model?.top_bar?.text_color_un_select)
    } catch (e: Exception) {
        context.resources.getColor(R.color.tabItemTextColor)
    }

    constructor(ctx: Context) : this(ctx, null)

    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(ctx, attrs, defStyle) {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without a parent and then added as the only child, so the binding's root sits
        // directly inside this frame.
        widgetTopTabBarBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.widget_top_tab_bar,
            null,
            false
        )
        addView(widgetTopTabBarBinding.root)
    }

    /**
     * Reapplies the size and typeface on each draw. The size goes through sp2px and is set in
     * pixels, so the configured number behaves as sp.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        widgetTopTabBarBinding.topTabBarTv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DimensionUtils.sp2px(
                ApplicationLike.instance,
                textSizeBySetting.toInt()
            ).toFloat()
        )
        widgetTopTabBarBinding.topTabBarTv.typeface = Typeface.defaultFromStyle(typeFace)
    }

    fun setText(text: String) {
        widgetTopTabBarBinding.topTabBarTv.text = text
        // Kept as the key suffix for the red dot preferences, so call this before setRedDot;
        // otherwise the counters are stored under an empty title.
        channelTitle = text
    }

    fun onTabSelected() {
        widgetTopTabBarBinding.topTabBarTv.setTextColor(getTextColorSelect())
        // Selecting a tab hides its dot, and only a later setRedDot call can show it again.
        widgetTopTabBarBinding.imgRedDot.visibility = View.INVISIBLE
    }

    fun onTabUnselected() {
        widgetTopTabBarBinding.topTabBarTv.setTextColor(getTextColorUnSelect())
    }

    fun setRedDot(
        redDotShow: Boolean?,
        redDotShowTimesPreDay: Int?,
        redDotShowDays: Int?,
        redDotId: String?
    ) {
        // Null arguments become false, 0 and empty, so a null redDotShow keeps the dot off.
        this.redDotShow = redDotShow ?: false
        this.redDotShowTimesPreDay = redDotShowTimesPreDay ?: 0
        this.redDotShowDays = redDotShowDays ?: 0
        this.redDotId = redDotId ?: ""
        // Only turns the dot on; a false result leaves the current visibility unchanged.
        if (checkRedDot()) {
            widgetTopTabBarBinding.imgRedDot.visibility = View.VISIBLE
        }
    }

    /**
     * Returns whether the dot should show now. When the result is true, it also records this
     * showing in the per-channel day and count preferences.
     */
    private fun checkRedDot(): Boolean {
        // 未定义就不显示了
        if (!redDotShow) {
            return false
        }
        val channelRedDotId = stringPreferencesKey("$RED_DOT_ID${channelTitle}")
        val channelShowDay = stringPreferencesKey("$SHOW_DAY${channelTitle}")
        val channelDisPlayDays = intPreferencesKey("$DISPLAY_DAYS${channelTitle}")
        val channelTimesPreDay = intPreferencesKey("$TIMES_PRE_DAY${channelTitle}")

        // A new red dot ID restarts the counting by clearing the stored day, day count and per-day
        // count. This also happens on first use, where the stored ID is empty.
        if (read(channelRedDotId, "") != redDotId) {
            Logger.d("${channelTitle}频道的红点 两次的版本不同 需要清空记录")
            save(channelRedDotId, redDotId)
            removeSync(channelShowDay)
            removeSync(channelDisPlayDays)
            removeSync(channelTimesPreDay)
        }

        // A stored day that differs from today means a new day, so today's count starts over at 0.
        if (read(channelShowDay, "") != getToday()) {
            saveSync(channelTimesPreDay, 0)
            Logger.d("${channelTitle}频道的红点 第二天 清空每天显示次数记录")
        }

        // 如果今天显示大于了  则不显示
        val timesPreDay = read(channelTimesPreDay, 0)
        // The check runs before the count is increased. With a limit of 2, stored counts 0, 1 and
        // 2 still show, and the dot hides once the count reaches 3.
        if (timesPreDay > redDotShowTimesPreDay) {
            Logger.d("${channelTitle}频道的红点 今天的显示次数$timesPreDay 大于 配置的 不显示")
            return false
        }

        val displayDays = read(channelDisPlayDays, 0)
        if (read(channelDisPlayDays, 0) > redDotShowDays) {
            Logger.d("${channelTitle}频道的红点 显示天数$displayDays 大于 配置的 不显示")
            return false
        }

        // 保存今天的显示日期，并累加显示天数
        if (read(channelShowDay, "") != getToday()) {
            save(channelShowDay, getToday())
            save(channelDisPlayDays, read(channelDisPlayDays, 0) + 1)
            addNum(channelDisPlayDays)
        }

        // 保存显示次数 +1
        addNum(channelTimesPreDay)
        return true
    }

    /**
     * Reads the stored integer (0 if absent), adds one and saves it back.
     */
    private fun addNum(prefKey: Preferences.Key<Int>) {
        val i = read(prefKey, 0) + 1
        save(prefKey, i)
    }

    companion object {
        private const val RED_DOT_ID = "channel.red_dot_id:"
        private const val SHOW_DAY = "channel.show_day:"
        private const val DISPLAY_DAYS = "channel.display_days:"
        private const val TIMES_PRE_DAY = "channel.times_pre_day:"

        /**
         * Formats the current date as yyyy-MM-dd. The stored show day is compared with this string
         * to detect a new calendar day.
         */
        fun getToday(): String {
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        }
    }
}
