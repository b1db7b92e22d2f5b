/*
 * Builds a single-tab news feed fragment from the DPSdk widget, configured with ad code ids from
 * PangolinFragmentProvider's model and with per-channel settings looked up by channel title.
 * initFragment assembles DPWidgetNewsParams and attaches a listener whose callbacks each pass
 * their event name and data to upEvent; report results also show a toast, and favorite toggles are
 * mirrored into NewsCache. The created widget is kept in iDPWidget, and its fragment is what
 * initFragment returns. The settings properties query PangolinUtils again on every read, so
 * building the params performs four separate lookups.
 */
package com.elririx.pangolin.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.elririx.pangolin.NewsCache
import com.elririx.pangolin.PangolinUtils
import com.elririx.view.configkcs.PangolinFragmentProvider
import com.elririx.view.utils.ToastUtils

class PangolinOneTabFragment : PangolinBaseFragment() {


    /**
     * Each ad code id is read once, when the fragment instance is constructed. A missing model,
     * missing news_ad_code_id or missing field falls back to an empty string rather than null, so
     * the builder calls below always receive a non-null String.
     */
    private val mNewsListAdCodeId: String =
            PangolinFragmentProvider.model?.news_ad_code_id?.news_list_ad_code_id?:""
    private val mNewsFirstAdCodeId: String =
            PangolinFragmentProvider.model?.news_ad_code_id?.news_first_ad_code_id?:""
    private val mNewsSecondAdCodeId: String =
            PangolinFragmentProvider.model?.news_ad_code_id?.news_second_ad_code_id?:""
    private val mVideoFirstAdCodeId: String =
            PangolinFragmentProvider.model?.news_ad_code_id?.video_first_ad_code_id?:""
    private val mVideoSecondAdCodeId: String =
            PangolinFragmentProvider.model?.news_ad_code_id?.video_second_ad_code_id?:""
    private val mRelatedAdCodeId: String =
            PangolinFragmentProvider.model?.news_ad_code_id?.related_ad_code_id?:""
    private val mNewsDrawAdCodeId: String =
            PangolinFragmentProvider.model?.news_ad_code_id?.news_draw_ad_code_id?:""


    companion object {
        /**
         * realIndex travels in the arguments Bundle under the key "realIndex", so it survives
         * fragment recreation by the system, which a constructor parameter would not.
         */
        fun create(realIndex: Int): PangolinOneTabFragment {
            val pangolinOneTabFragment = PangolinOneTabFragment()
            val bundle = Bundle()
            bundle.putInt("realIndex", realIndex)
            pangolinOneTabFragment.arguments = bundle
            return pangolinOneTabFragment
        }
    }

    /**
     * The settings-derived values are read from the four private properties at build time, so
     * changes to channel settings after this call do not reach the created widget.
     */
    override fun initFragment(): Fragment {
        val params = DPWidgetNewsParams.obtain()
                .adNewsListCodeId(this.mNewsListAdCodeId)
                .adNewsFirstCodeId(this.mNewsFirstAdCodeId)
                .adNewsSecondCodeId(this.mNewsSecondAdCodeId)
                .adVideoFirstCodeId(this.mVideoFirstAdCodeId)
                .adVideoSecondCodeId(this.mVideoSecondAdCodeId)
                .adRelatedCodeId(this.mRelatedAdCodeId)
                .adNewsDrawCodeId(this.mNewsDrawAdCodeId)
                .allowDetailScreenOn(this.allowDetailScreenOn)
                .allowDetailShowLock(this.allowDetailShowLock)
                .showRefreshAnim(this.showRefreshAnim)
        // offscreenPageLimit yields -1 when no settings exist, so only values of 1 or more are
        // passed on. For example, 0 or -1 leaves the params without an explicit limit.
        if (this.offscreenPageLimit >= 1)
            params.offscreenPageLimit(this.offscreenPageLimit)
        // channelCategory is set only for a non-null, non-empty keyword. A null or empty keyword
        // leaves the category unset on the params.
        val keyWords = baseFragmentViewModel.newsChannelModel.keyword
        if (!keyWords.isNullOrEmpty()) {
            params.channelCategory(baseFragmentViewModel.newsChannelModel.keyword)
        }
        params.listener(object : IDPNewsListener {

            override fun onDPRefreshFinish() {
                upEvent("onDPRefreshFinish")
            }

            override fun onDPPageChange(position: Int) {
                // Extra fields go into a String-to-String map, so the Int position is stringified
                // before being passed to upEvent.
                val breakMap: HashMap<String, String> = HashMap<String, String>()
                breakMap.put("position", position.toString())
                upEvent("onDPPageChange", hashMap = breakMap)
            }

            override fun onDPVideoPlay(data: Map<String, Any>?) {
                upEvent("onDPVideoPlay", data)
            }

            override fun onDPVideoPause(data: Map<String, Any>?) {
                upEvent("onDPVideoPause", data)
            }

            override fun onDPVideoContinue(data: Map<String, Any>?) {
                upEvent("onDPVideoContinue", data)
            }

            override fun onDPVideoCompletion(data: Map<String, Any>?) {
                upEvent("onDPVideoCompletion", data)
            }

            override fun onDPVideoOver(data: Map<String, Any>?) {
                upEvent("onDPVideoOver", data)
            }

            override fun onDPClose() {
                upEvent("onDPClose")
            }

            // Logs the outcome with the SDK data first, then shows a success toast or a
            // retry-later failure toast depending on isSucceed.
            override fun onDPReportResult(isSucceed: Boolean, data: Map<String, Any>?) {
                val breakMap: HashMap<String, String> = HashMap<String, String>()
                breakMap.put("isSucceed", isSucceed.toString())
                upEvent("onDPReportResult", data, breakMap)
                if (isSucceed) {
                    ToastUtils.toast("举报成功")
                } else {
                    ToastUtils.toast("举报失败，请稍后再试")
                }
            }

            override fun onDPRequestStart(data: Map<String, Any>?) {
                upEvent("onDPRequestStart", data)
            }

            override fun onDPRequestFail(code: Int, msg: String?, data: Map<String, Any>?) {
                val breakMap: HashMap<String, String> = HashMap<String, String>()
                breakMap.put("code", code.toString())
                // Kotlin's toString on a null String? yields the text "null", so a missing message
                // is still recorded as a value rather than dropped.
                breakMap.put("msg", msg.toString())
                upEvent("onDPRequestFail", data, breakMap)
            }

            override fun onDPRequestSuccess(list: List<Map<String, Any>?>?) {
                // Only the item count is reported, not the items themselves. A null list produces
                // a map with a null "size" value.
                upEvent("onDPRequestSuccess", mapOf(Pair<String, Any?>("size", list?.size)))
            }

            override fun onDPClickAvatar(data: Map<String, Any>?) {
                upEvent("onDPClickAvatar", data)
            }

            override fun onDPClickAuthorName(data: Map<String, Any>?) {
                upEvent("onDPClickAuthorName", data)
            }

            override fun onDPClickComment(data: Map<String, Any>?) {
                upEvent("onDPClickComment", data)
            }

            override fun onDPClickLike(isLike: Boolean, data: Map<String, Any>?) {
                val breakMap: HashMap<String, String> = HashMap<String, String>()
                breakMap.put("isLike", isLike.toString())
                upEvent("onDPClickLike", data, breakMap)
            }

            override fun onDPNewsItemClick(data: Map<String, Any>?) {
                upEvent("onDPNewsItemClick", data)
            }

            override fun onDPNewsDetailEnter(data: Map<String, Any>?) {
                upEvent("onDPNewsDetailEnter", data)
            }

            override fun onDPNewsDetailExit(data: Map<String, Any>?) {
                upEvent("onDPNewsDetailExit", data)
            }

            override fun onDPNewsDetailExitOnce(data: Map<String, Any>?) {
                upEvent("onDPNewsDetailExitOnce", data)
            }

            override fun onDPNewsScrollTop(data: Map<String, Any>?) {
                upEvent("onDPNewsScrollTop", data)
            }

            // Only data is reported here; nativeData is unused, unlike in onDPNewsFavor.
            override fun onDPNewsLike(data: Map<String, Any>?, nativeData: IDPNativeData?) {
                upEvent("onDPNewsLike", data)
            }

            override fun onDPNewsFavor(data: Map<String, Any>?, nativeData: IDPNativeData?) {
                upEvent("onDPNewsFavor", data)
                // The == true comparison also covers a null nativeData. Null or false both take
                // the remove branch, so removeFavorNews can be called with null.
                if (nativeData?.isFavor == true) {
                    NewsCache.saveFavorNews(nativeData)
                } else {
                    NewsCache.removeFavorNews(nativeData)
                }
            }

            override fun onDPNewsOtherA(data: Map<String, Any>?) {
                upEvent("onDPNewsOtherA", data)
            }

            override fun onDPNewsOtherB(data: Map<String, Any>?) {
                upEvent("onDPNewsOtherB", data)
            }

            override fun onDPNewsOtherC(data: Map<String, Any>?) {
                upEvent("onDPNewsOtherC", data)
            }

        }).adListener(this.iDPAdListener)
        // The widget is stored in the shared iDPWidget field before its fragment is returned. The
        // !! throws a NullPointerException if the factory yields null.
        iDPWidget = DPSdk.factory().createNewsOneTab(params)
        return iDPWidget!!.fragment

    }

    /**
     * Each of these getters looks up the channel settings by the current channel title on every
     * access. When no settings are found, the boolean options default to true.
     */
    private val allowDetailScreenOn: Boolean
    get() {
        val settings = PangolinUtils.getChannelSettings(this.baseFragmentViewModel.newsChannelModel.title)
        return settings?.allow_detail_screen_on ?: true
    }

    private val allowDetailShowLock: Boolean
        get() {
            val settings = PangolinUtils.getChannelSettings(this.baseFragmentViewModel.newsChannelModel.title)
            return settings?.allow_detail_show_lock ?: true
        }

    private val showRefreshAnim: Boolean
        get() {
            val settings = PangolinUtils.getChannelSettings(this.baseFragmentViewModel.newsChannelModel.title)
            return settings?.show_refresh_anim ?: true
        }

    /**
     * -1 marks an absent setting. It is paired with the >= 1 check in initFragment, so the SDK
     * only receives positive limits.
     */
    private val offscreenPageLimit: Int
        get() {
            val settings = PangolinUtils.getChannelSettings(this.baseFragmentViewModel.newsChannelModel.title)
            return settings?.offscreen_page_limit ?: -1
        }

}
