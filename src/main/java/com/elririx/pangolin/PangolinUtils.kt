/*
 * Starts the Pangolin ad, content and novel SDKs from PangolinFragmentProvider.model, builds the
 * Fragment for each Pangolin channel type, and picks per-channel settings. The ids are copied into
 * private fields when the object is first touched, and checkAppId gates both init and
 * createFragmentForViewPager on them. hasInitComplete becomes true either when the content SDK
 * reports back or as soon as the ids are found missing.
 */
package com.elririx.pangolin

import android.app.Application
import android.content.Context

import com.bytedance.novel.pangolin.NovelConfig
import com.bytedance.novel.pangolin.NovelSDK
import com.bytedance.novel.pangolin.PangolinDocker
import com.bytedance.novel.pangolin.data.NovelRecordInfo
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.utils.MetadataUtils
import com.elririx.lib.news.models.NewsChannelModel
import com.elririx.pangolin.fragment.PangolinGridVideoFragment
import com.elririx.pangolin.fragment.PangolinImmersiveVideoFragment
import com.elririx.pangolin.fragment.PangolinNewsTabsFragment
import com.elririx.pangolin.fragment.PangolinNovelFragment
import com.elririx.pangolin.fragment.PangolinOneTabFragment
import com.elririx.view.configkcs.PangolinFragmentProvider
import com.elririx.view.configkcs.PangolinFragmentProvider.PangolinFragmentSettings.Settings
import com.elririx.view.main.KnewView
import com.elririx.view.ui.fragment.basefragment.KnewBaseFragment
import com.orhanobut.logger.Logger

object PangolinUtils {
    const val hasPangolinSDK = true

    /**
     * These values are read once, when the object is first accessed. If the model is still null at
     * that moment, they stay empty for the rest of the process and every checkAppId call fails.
     */
    private val appId = PangolinFragmentProvider.model?.app_id ?: ""
    private val adAppId = PangolinFragmentProvider.model?.ad_app_id ?: ""
    private val partner = PangolinFragmentProvider.model?.partner ?: ""
    private val secureKey = PangolinFragmentProvider.model?.secure_key ?: ""
    private val jsonFileName = PangolinFragmentProvider.model?.json_file_name ?: ""

    private var hasInit = false
    var hasInitComplete: Boolean = false

    /**
     * Returns true when Pangolin must not be used, because the content app id or the ad app id is
     * empty. It also sets hasInitComplete, so code waiting on readiness stops waiting even though
     * nothing was initialized.
     */
    private fun checkAppId(): Boolean {
        if (appId.isEmpty()) {
            Logger.t("lib_views").d("穿山甲内容无法初始化:pangolin_configs没有配置")
            hasInitComplete = true
            return true
        }
        if (adAppId.isEmpty()) {
            Logger.t("lib_views").d("穿山甲内容无法初始化:pangolin_configs没有配置")
            hasInitComplete = true
            return true
        }
        return false
    }

    /**
     * 初始化穿山甲SDK
     */
    fun init(app: Application, onEvent: (() -> Unit)? = null) {
        Logger.t("lib_views")
            .d("穿山甲内容 开始 初始化:${System.currentTimeMillis()}")
        // The config check runs before the hasInit guard, so when ids are missing every call
        // returns here and hasInit stays false.
        if (checkAppId()) return
        if (hasInit) return
        hasInit = true

        TTAdSdk.init(
            app,
            TTAdConfig.Builder()
                .appId(adAppId)
                .useTextureView(true)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .asyncInit(true)
                .build()
        )
        DPSdk.init(
            app,
            jsonFileName,
            DPSdkConfig
                .Builder()
                .debug(false)
                .needInitAppLog(true)
                .partner(partner)
                .secureKey(secureKey)
                .appId(appId)
                .preloadDraw(true)
                .initListener {
                    // The caller's callback runs before hasInitComplete is set, so code inside
                    // onEvent still sees false.
                    onEvent?.invoke()
                    hasInitComplete = true
                    Logger.t("lib_views")
                        .d("穿山甲内容 结束 初始化:${System.currentTimeMillis()}")
                }
                .build()
        )

        // initNovel and the history upload run right after DPSdk.init returns, without waiting for
        // the listener above.
        initNovel()
        // 上报历史阅读小说
        upHistoricalReadingNovelName()
    }

    /**
     * 按类型生成穿山甲 Fragment
     */
    fun createFragmentForViewPager(type: NewsChannelModel.Type, realIndex: Int): KnewBaseFragment? {
        // Returns null when the config is missing or the type is not one of the five Pangolin
        // types. realIndex is passed unchanged to the chosen fragment's create.
        if (checkAppId()) return null
        if (type == NewsChannelModel.Type.PANGOLIN_IMMERSIVE_VIDEO) {
            return PangolinImmersiveVideoFragment.create(realIndex)
        } else if (type == NewsChannelModel.Type.PANGOLIN_GRID_VIDEO) {
            return PangolinGridVideoFragment.create(realIndex)
        } else if (type == NewsChannelModel.Type.PANGOLIN_NEWS_TABS) {
            return PangolinNewsTabsFragment.create(realIndex)
        } else if (type == NewsChannelModel.Type.PANGOLIN_ONE_TAB) {
            return PangolinOneTabFragment.create(realIndex)
        } else if (type == NewsChannelModel.Type.PANGOLIN_NOVEL) {
            return PangolinNovelFragment.create(realIndex)
        }
        return null
    }

    private fun initNovel() {
        // This reads the model again instead of using the cached appId field, and any missing
        // novel ad code id becomes an empty string.
        val novelAppId = PangolinFragmentProvider.model?.app_id ?: ""
        val threadCodeId =
            PangolinFragmentProvider.model?.novel_ad_code_id?.pre_ad_code_id ?: ""
        val tailCodeId =
            PangolinFragmentProvider.model?.novel_ad_code_id?.mid_ad_code_id ?: ""
        val interstitialCodeId =
            PangolinFragmentProvider.model?.novel_ad_code_id?.interstitial_code_id ?: ""
        val excitingCodeId =
            PangolinFragmentProvider.model?.novel_ad_code_id?.exciting_ad_code_id ?: ""
        val bannerAdCodeId =
            PangolinFragmentProvider.model?.novel_ad_code_id?.banner_ad_code_id ?: ""

        // initInnerOpenAdSdk(false) keeps the novel SDK from starting the ad SDK itself, since
        // init has already called TTAdSdk.init before this point.
        val config =
            NovelConfig.Builder()
                .appId(novelAppId)
                .appName(MetadataUtils.appName)
                .appVersionName(MetadataUtils.appVersionName)
                .appVersionCode(MetadataUtils.appVersionCode)
                .channel(Channel.value)
                .initInnerApplog(true)
                .initInnerOpenAdSdk(false)
                .siteId("")
                .preAdCodeId(threadCodeId)
                .midAdCodeId(tailCodeId)
                .interstitialCodeId(interstitialCodeId)
                .excitingAdCodeId(excitingCodeId)
                .bannerAdCodeId(bannerAdCodeId)
                .build()
        NovelSDK.attach(PangolinDocker(config), KnewView.application)
    }

    private fun upHistoricalReadingNovelName() {
        // The record arrives through a callback, and when it or its novel info is null the event
        // is still sent with a null name.
        NovelSDK.getNovelRecord { novelRecordInfo: NovelRecordInfo? ->
            EventTracking.EventBuilder("pangolin_event")
                .addParam("historical_reading_novel_name", novelRecordInfo?.novelInfo?.name)
                .send(KnewView.application, true)
        }
    }

    /**
     * The first pass returns the first settings whose channels contain channelTitle exactly, and
     * the second returns the first settings containing "__DEFAULT__". For example, with A =
     * ["__DEFAULT__"] and B = ["Tech"], "Tech" returns B even though A comes first, and "Sports"
     * returns A. Because forEach is inline, each return leaves the whole function.
     */
    fun getChannelSettings(channelTitle: String?): Settings? {
        // 1. 先找 channels 里匹配的 settings
        PangolinFragmentProvider.model?.settings?.forEach { settings ->
            settings.channels?.forEach { channelName ->
                if (channelName == channelTitle) {
                    return settings
                }
            }
        }
        // 2. 没找到再找 DEFAULT
        PangolinFragmentProvider.model?.settings?.forEach { settings ->
            settings.channels?.forEach { channelName ->
                if (channelName == "__DEFAULT__") {
                    return settings
                }
            }
        }
        return null
    }
}
