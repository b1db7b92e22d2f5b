/*
 * Shape of the "dis_like_settings" entry: an optional list of items, each with three nullable
 * fields.
 */
package com.elririx.view.configkcs

data class DisLikeSettingsModel (
    var items: List<NegativeFeedbackItem>? = null
) {
    data class NegativeFeedbackItem(
        var func: Int? = null,
        var text: String? = null,
        var data: String? = null
    )
}
