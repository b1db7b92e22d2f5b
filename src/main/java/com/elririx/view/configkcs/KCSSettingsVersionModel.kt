/*
 * Shape of the "settings_version" entry: one nullable version string.
 */
package com.elririx.view.configkcs

data class KCSSettingsVersionModel(
    var version: String?
)
