/*
 * Holds the news provider settings parsed from remote config, loading them when the object is
 * first used and again on every ReloadEvent, which EventBus delivers on the main thread. Each
 * successful parse also writes the major provider into Foundation metadata.
 */
package com.elririx.lib.news

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.ReloadEvent
import com.elririx.lib.news.models.NewsProviderModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object NewsProvider {
    private const val REMOTE_CONFIG_KEY = "news_configs"

    var model: NewsProviderModel? = null

    init {
        reload()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadConfig(evt: ReloadEvent): Boolean = reload()

    private fun reload(): Boolean {
        model = KnewRemoteConfig.parse(REMOTE_CONFIG_KEY, NewsProviderModel::class.java)

        model?.let {
            // record the major provider in the foundation metadata
            Foundation.setMetadata("major_provider", it.majorProvider.toString())
        }

        // True only when parsing produced a model; a failed parse replaces any earlier model with
        // null.
        return model != null
    }
}
