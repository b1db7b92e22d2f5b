/*
 * Turns the configured news categories and their channels into one flat list of pager entries.
 * Each entry records its category position, which is the bottom tab, and its channel position,
 * which is the top tab. realIndex maps the selected bottom and top tab pair to a flat pager index,
 * and the realIndex2* and real* methods map a flat index back to tabs and models. The first access
 * to this object builds the list, and reLoadPagerBeanList rebuilds it, resetting the selection to
 * the channel flagged as first.
 */
package com.elririx.view.main

import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.models.MetadataModel
import com.elririx.lib.news.NewsProvider
import com.elririx.lib.news.models.NewsCategoryModel
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.lib.news.models.NewsProviderModel
import com.elririx.lib.news.utils.BaiduCpuUtils
import com.elririx.view.configkcs.AppSettingsProvider
import com.elririx.view.utils.RecommendUtils

object MainDataModel {

    /**
     * The lazy value is computed once. When NewsProvider.model is null it falls back to an empty
     * Baidu provider, and later changes to NewsProvider.model are not seen, not even by
     * reLoadPagerBeanList.
     */
    val configs by lazy { NewsProvider.model ?: NewsProviderModel(NewsProviderModel.NewsProvider.BAIDU, arrayListOf(), MetadataModel()) }
    var topTabIndex = 0//上面
    var bottomTabIndex = 0//下面
    var firstTopTabIndex = 0//默认选中的 topTab 位置
    var firstBottomTabIndex = 0//默认选中的 bottomTab 位置
    private val pagerBeanList = arrayListOf<ItemBean>()
    val allNewsCategoryModels = arrayListOf<NewsCategoryModel>() // 返回所有的类目集合

    var previousChannelName = ""
    var previousCategoryName = ""

    val majorProvider: String
        get() = configs.majorProvider.toString()


    fun getPagerSize() = pagerBeanList.size

    fun getNewsCategoryModelsSize() = allNewsCategoryModels.size

    /**
     * Throws IndexOutOfBoundsException if no category survives the filtering.
     */
    fun getNowNewsCategoryModel() = allNewsCategoryModels[bottomTabIndex]

    /**
     * 重新加载配置
     */
    fun reLoadPagerBeanList(){
        initPagerBeanList()
    }

    /**
     * Both positions are indices after filtering, so they match the visible tabs rather than the
     * positions in the config.
     */
    data class ItemBean(
        val categoryPosition: Int,//当前所属的组别
        val channelPosition: Int, //当前组别，所属的位置
        val newsCategoryModels: NewsCategoryModel,
        val newsChannelModel: NewsChannelModel)

    /**
     * Linear scan over the entries. For example, with category A holding 2 channels and category B
     * holding 3, bottom 1 and top 2 give index 2 + 2 = 4. It returns 0 when nothing matches.
     */
    fun realIndex(): Int{
        for(i in pagerBeanList.indices){
            if(pagerBeanList[i].categoryPosition == bottomTabIndex
                && pagerBeanList[i].channelPosition == topTabIndex){
                return i
            }
        }
        return 0
    }

    fun realCategoryModels(realIndex: Int) = pagerBeanList[realIndex].newsCategoryModels

    fun realChannelModel(realIndex: Int) = pagerBeanList[realIndex].newsChannelModel

    fun realIndex2BottomTabIndex(realIndex: Int) = pagerBeanList[realIndex].categoryPosition

    fun realIndex2TopTabIndex(realIndex: Int) = pagerBeanList[realIndex].channelPosition

    private fun initPagerBeanList(){
        // Clearing first keeps a reload from adding the entries a second time.
        reSet()
        configs.newsCategoryModels
            .asSequence()
            .filter { !(!RecommendUtils.isRecommend() && it.isNoRecommendNoShow) }
            .forEachIndexed { index, it ->
                allNewsCategoryModels.add(it)
                // Channels use the same filter, so chanelIndex restarts at 0 within each kept
                // category.
                it.channels
                    .asSequence()
                    .filter { chanel -> !(!RecommendUtils.isRecommend() && chanel.isNoRecommendNoShow) }
                    .forEachIndexed{ chanelIndex, chanel ->
                        //处理百度cpu广告
                        checkBaiduUrlAndMake(chanel)
                        pagerBeanList.add(ItemBean(index, chanelIndex, it, chanel))
                        // When several channels carry this flag, the last one in iteration order
                        // wins, because each one overwrites the indices.
                        if(chanel.isFirstInChooseFragment){
                            firstBottomTabIndex = index
                            firstTopTabIndex = chanelIndex
                            bottomTabIndex = index
                            topTabIndex = chanelIndex
                        }
                    }
            }
    }

    private fun reSet(){
        topTabIndex = 0
        bottomTabIndex = 0
        firstTopTabIndex = 0
        firstBottomTabIndex = 0
        allNewsCategoryModels.clear()
        pagerBeanList.clear()
    }

    /**
     * The flag stays false unless the settings model and its metadata exist. The URL that is built
     * overwrites any existing url in the channel's metadata.
     */
    private fun checkBaiduUrlAndMake(newsChannelModel: NewsChannelModel){
        if (newsChannelModel.type == NewsChannelModel.Type.BAIDU_CPU){
            var needPreFixCpuBaiduUrl = false
            AppSettingsProvider.model?.metadata?.isTrue("baidu_cpu_url_not_add_params")?.let {
                needPreFixCpuBaiduUrl = it
            }
            newsChannelModel.metadata["url"] = BaiduCpuUtils.makeBaiduCpuUrl(
                NewsProvider.model, newsChannelModel.keyword!!, newsChannelModel.scid, needPreFixCpuBaiduUrl)
        }
    }

    /**
     * The pager list is built before major_provider is published, and both previous names then
     * start as "auto".
     */
    init {
        initPagerBeanList()
        Foundation.metadata["major_provider"] = majorProvider

        previousChannelName = "auto"
        previousCategoryName = "auto"
    }
}
