/*
 * Data class holding one nullable, mutable version string.
 */
package com.elririx.view.configumeng

data class UMengSettingsVersionModel(
  var version: String?
)
