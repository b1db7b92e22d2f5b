/*
 * Text styling for the top bar (separate selected and unselected colours) and for a list's title
 * and subtitle, filled from remote config.
 */
package com.elririx.webbrowser.umeng

data class TextViewSettings(var top_bar: TopBarTextSetting,
                            var dopam_list_title: TextSetting,
                            var dopam_list_sub_title: TextSetting) {

    data class TopBarTextSetting(var text_size: String,
                                 var text_color_select: String,
                                 var text_color_un_select: String,
                                 var type_face: String)

    /**
     * Same as TopBarTextSetting, but with a single colour.
     */
    data class TextSetting(var text_size: String,
                           var text_color: String,
                           var type_face: String)
}
