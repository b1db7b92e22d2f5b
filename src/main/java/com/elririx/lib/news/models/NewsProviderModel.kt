/*
 * Describes one provider setup: the main provider, its category list and a MetadataModel from
 * which Baidu settings are read by key.
 */
package com.elririx.lib.news.models

import com.elririx.lib.foundation.models.MetadataModel

/**
 * data class
 * 数据模型
 * ---------------------------------------------------
 */
data class NewsProviderModel(
        var majorProvider: NewsProvider,
        var newsCategoryModels: List<NewsCategoryModel>,
        var metadata: MetadataModel
) {

    /**
     * 新闻提供方
     * ---------------------------------------------------
     */
    enum class NewsProvider {
        BAIDU, DOPAM, MYTT
    }

    /**
     * 元数据
     * ---------------------------------------------------
     */
    val baiduCpuUrlPattern: String?
        // 百度cpu url模板
        get() = metadata.getString("baidu_cpu_url_pattern")

    /**
     * Both getters query metadata on every access and may return null.
     */
    val baiduCpuAppId: String?
        // 百度cpu appid
        get() = metadata.getString("baidu_cpu_appid")
}
