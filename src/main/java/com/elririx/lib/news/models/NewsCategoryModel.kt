/*
 * Describes one news category: its title, its icon URLs, its channel list and a metadata bag from
 * which the display flags are derived.
 */
package com.elririx.lib.news.models

import com.elririx.lib.foundation.models.MetadataModel

import java.io.Serializable

data class NewsCategoryModel(
    var title: String,
    var icon: Icon,
    var channels: List<NewsChannelModel>,
    var metadata: MetadataModel
) : Serializable {
    data class Icon(
        var tag: String,
        var normalUrl: String? = null, var selectedUrl: String? = null
    ) : Serializable

    /**
     * Flags are read from metadata on each access and are not cached, so assigning a new metadata
     * changes every result.
     */
    val isOpenInNewWindow: Boolean get() = metadata.isTrue("is_open_in_new_window")
    val badgeValue: String? get() = metadata.getString("badge_value")
    val isResetBadgeOnExit: Boolean get() = metadata.isTrue("is_reset_badge_on_exit")
    val isDropDownRefresh: Boolean get() = metadata.isTrue("is_drop_down_refresh")
    val isHiddenToolBar: Boolean get() = metadata.isTrue("is_hidden_tool_bar")
    val noRecommendTitle: String? get() = metadata.getString("no_recommend_title")
    val isNoRecommendNoShow: Boolean get() = metadata.isTrue("is_no_recommend_no_show")
}
