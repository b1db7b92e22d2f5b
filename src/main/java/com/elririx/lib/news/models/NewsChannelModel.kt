/*
 * Describes one news channel: a title, a Type that picks which content source the channel shows,
 * and a metadata bag from which every other setting is read on each access. The getters only look
 * up keys. Turning strings into numbers or acting on a flag is left to the caller.
 */
package com.elririx.lib.news.models

import com.elririx.lib.foundation.models.MetadataModel

import java.io.Serializable

data class NewsChannelModel(
    var title: String,
    var type: Type,
    var metadata: MetadataModel
) : Serializable {

    enum class Type : Serializable {
        URL,
        BAIDU_CPU,
        DOPAM,
        MYTT,
        WEBVIEW,

        YILAN_FEED,
        YILAN_FEED_SINGLE,
        YILAN_H5, YILAN_SMALL_VIDEO,
        YILAN_SMALL_KUAI_SHOU_VIDEO,

        PANGOLIN_IMMERSIVE_VIDEO,
        PANGOLIN_GRID_VIDEO,
        PANGOLIN_NEWS_TABS,
        PANGOLIN_ONE_TAB,
        PANGOLIN_NOVEL,

        KUAISHOU_FEED,
        KUAISHOU_FEED_HORIZONTAL,
        KUAISHOU_FEED_CONTENT_PAGE,

        BAIDU_SDK_CPU,
        BAIDU_SDK_NATIVE_CPU,
        BAIDU_SDK_NOVEL,

    }

    /**
     * A channel without a url entry gets about:blank, so this getter never returns null.
     */
    val url get() = metadata.getString("url") ?: "about:blank"
    val keyword get() = metadata.getString("keyword")
    val scid get() = metadata.getString("scid")
    val isShowWebSource get() = metadata.isTrue("is_show_web_source")
    /**
     * Progress shows unless metadata marks this key false, whereas the isTrue-based flags hold
     * only when their key is marked true.
     */
    val isShowWebProgress get() = !metadata.isFalse("is_show_web_progress")
    val webDetailStyle get() = metadata.getString("web_detail_style")
    val isFirstInChooseFragment get() = metadata.isTrue("is_first_in_choose_fragment")
    /**
     * The three ad settings stay as strings, so parsing them and choosing a default for a missing
     * value fall to the caller.
     */
    val minAdInterval get() = metadata.getString("min_ad_interval")
    val avgAdInterval get() = metadata.getString("avg_ad_interval")
    val preventAdIfFetchTimesLessThen get() = metadata.getString("prevent_ad_if_fetch_times_less_then")
    val isTransparentTopTabBar get() = metadata.isTrue("is_transparent_top_tab_bar")
    val isShowFloatingBtn get() = metadata.isTrue("is_show_floating_btn")
    val noRecommendTitle: String? get() = metadata.getString("no_recommend_title")
    val isNoRecommendNoShow: Boolean get() = metadata.isTrue("is_no_recommend_no_show")
    val isAppBarLayoutNarrow get() = metadata.isTrue("is_app_bar_layout_narrow")
    val redDotShow: Boolean get() = metadata.isTrue("red_dot_show")
    val redDotShowTimesPreDay get() = metadata.getInt("red_dot_show_times_pre_day")
    val redDotShowDays get() = metadata.getInt("red_dot_show_days")
    val redDotId get() = metadata.getString("red_dot_id")
    val baiduCpuAppId get() = metadata.getString("baidu_cpu_appid")
}
