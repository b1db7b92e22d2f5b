/*
 * Holds text and web zoom size settings read from remote config: one font scale flag plus a Level
 * per view kind, each Level giving a Double per size step.
 */
package com.elririx.view.configkcs

data class TextSizeSettingsModel(
    val enable_font_scale: Boolean? = null,

    val web_zoom_in_feed: Level? = null,
    val web_zoom_in_detail: Level? = null,

    val top_tab_text_view: Level? = null,
    val bottom_tab_image_view_width: Level? = null,
    val bottom_tab_image_view_height: Level? = null,
    val bottom_tab_text_view: Level? = null,

    val item_title_text_view: Level? = null,
    val item_sub_title_text_view: Level? = null,

    val normal_text_view: Level? = null,
) {
    /**
     * Every step is nullable with a null default, so callers must handle a missing step.
     */
    data class Level(
        val none: Double? = null,
        val small: Double? = null,
        val middle: Double? = null,
        val big: Double? = null,
        val huge: Double? = null,
    )
}
