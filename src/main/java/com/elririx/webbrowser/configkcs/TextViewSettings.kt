/*
 * Holds remote text styling for the top bar and two list text views, with sizes, colors and
 * typefaces kept as strings.
 */
package com.elririx.webbrowser.configkcs

data class TextViewSettings(
    var top_bar: TopBarTextSetting,
    var dopam_list_title: TextSetting,
    var dopam_list_sub_title: TextSetting
) {
    /**
     * The top bar has separate colors for selected and unselected text.
     */
    data class TopBarTextSetting(
        var text_size: String,
        var text_color_select: String,
        var text_color_un_select: String,
        var type_face: String

    )

    data class TextSetting (
        var text_size: String,
        var text_color: String,
        var type_face: String
    )


}
