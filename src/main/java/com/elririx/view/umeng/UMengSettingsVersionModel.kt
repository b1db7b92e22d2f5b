/*
 * Remote-config model with a single nullable version string.
 */
package com.elririx.view.umeng

data class UMengSettingsVersionModel(var version: String?)
