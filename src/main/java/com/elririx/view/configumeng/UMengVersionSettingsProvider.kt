/*
 * Keeps a settings-version model read from remote config under one fixed key. The model is parsed
 * when the object is first accessed and parsed again on each ReloadEvent, which is handled on the
 * main thread.
 */
package com.elririx.view.configumeng

import com.elririx.lib.foundation.remote_config.ReloadEvent
import com.elririx.lib.foundation.remote_config.UMRemoteConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object UMengVersionSettingsProvider {
  private const val UMENG_SETTINGS_VERSION = "umeng_settings_version"
  var model: UMengSettingsVersionModel? = null

  fun reload(): Boolean {
    model = UMRemoteConfig.parse(UMENG_SETTINGS_VERSION, UMengSettingsVersionModel::class.java)
    // True only when parsing yields a model; a failed reload also replaces any earlier model with
    // null.
    return model != null
  }

  init {
    reload()

    EventBus.getDefault().register(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReloadConfig(evt: ReloadEvent): Boolean {
    return reload()
  }
}
