/*
 * Builds the news-tabs widget from the DP SDK and returns its fragment for hosting. Ad code IDs
 * are read from PangolinFragmentProvider's model once, when the instance is constructed. The
 * display settings are looked up by the current channel title on every access. initFragment feeds
 * both into a DPWidgetNewsParams builder and attaches a listener that forwards each SDK callback
 * to upEvent; favor callbacks also update NewsCache. It reads
 * baseFragmentViewModel.newsChannelModel, so that model must be ready before initFragment is
 * called.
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

import java.util.HashMap

class PangolinNewsTabsFragment : PangolinBaseFragment() {

    companion object {
        /**
         * Stores the tab index under the "realIndex" argument key; this class never reads it back.
         */
        fun create(realIndex: Int): PangolinNewsTabsFragment {
            val fragment = PangolinNewsTabsFragment()
            val bundle = Bundle()
            bundle.putInt("realIndex",realIndex)
            fragment.arguments = bundle

            return fragment
        }
    }


    /**
     * Each ad code ID falls back to an empty string when the provider model or its news_ad_code_id
     * block is null. Because these fields are set at construction, later changes to the model do
     * not reach an existing instance.
     */
    private var mNewsListAdCodeId: String =
        PangolinFragmentProvider.model?.news_ad_code_id?.news_list_ad_code_id ?: ""
    private var mNewsFirstAdCodeId: String =
        PangolinFragmentProvider.model?.news_ad_code_id?.news_first_ad_code_id ?: ""
    private var mNewsSecondAdCodeId: String =
        PangolinFragmentProvider.model?.news_ad_code_id?.news_second_ad_code_id ?: ""
    private var mVideoFirstAdCodeId: String =
        PangolinFragmentProvider.model?.news_ad_code_id?.video_first_ad_code_id ?: ""
    private var mVideoSecondAdCodeId: String =
        PangolinFragmentProvider.model?.news_ad_code_id?.video_second_ad_code_id ?: ""
    private var mRelatedAdCodeId: String =
        PangolinFragmentProvider.model?.news_ad_code_id?.related_ad_code_id ?: ""
    private var mNewsDrawAdCodeId: String =
        PangolinFragmentProvider.model?.news_ad_code_id?.news_draw_ad_code_id ?: ""



    /**
    是否允许在详情页保持屏幕常亮
     */
    private val allowDetailScreenOn: Boolean
        get() {
            // Settings are fetched again on each read, keyed by the channel title. The value
            // defaults to true when that title has no settings or the field is null.
            return PangolinUtils.getChannelSettings(baseFragmentViewModel.newsChannelModel.title)?.allow_detail_screen_on ?: true
        }

    /**
    是否在详情页显示锁屏按钮
     */
    private val allowDetailShowLock: Boolean
        get() {
            return PangolinUtils.getChannelSettings(baseFragmentViewModel.newsChannelModel.title)?.allow_detail_show_lock ?: true
        }

    /**
     * Same per-title lookup as the getters above, also defaulting to true, and passed straight to
     * the builder's showRefreshAnim.
     */
    private val showRefreshAnim: Boolean
        get() {
            return PangolinUtils.getChannelSettings(baseFragmentViewModel.newsChannelModel.title)?.show_refresh_anim ?: true
        }

    /**
    预加载的数量，不小于1，设置小于1则无预加载操作
     */
    private val offscreenPageLimit: Int
        get() {
            // Returns -1 when no settings exist, which the check in initFragment treats as "do not
            // set".
            return PangolinUtils.getChannelSettings(baseFragmentViewModel.newsChannelModel.title)?.offscreen_page_limit ?: -1
        }

    override fun initFragment(): Fragment {
        val params = DPWidgetNewsParams.obtain()
            .adNewsListCodeId(mNewsListAdCodeId)
            .adNewsFirstCodeId(mNewsFirstAdCodeId)
            .adNewsSecondCodeId(mNewsSecondAdCodeId)
            .adVideoFirstCodeId(mVideoFirstAdCodeId)
            .adVideoSecondCodeId(mVideoSecondAdCodeId)
            .adRelatedCodeId(mRelatedAdCodeId)
            .adNewsDrawCodeId(mNewsDrawAdCodeId)
            .allowDetailScreenOn(allowDetailScreenOn)
            .allowDetailShowLock(allowDetailShowLock)
            .showRefreshAnim(showRefreshAnim)

        // Only values of 1 or more reach the builder. For example, a setting of 0 or the -1
        // fallback leaves the SDK's own preload default in place, which matches the rule that a
        // value below 1 means no preload.
        if (offscreenPageLimit >= 1) {
            params.offscreenPageLimit(offscreenPageLimit)
        }

        // The category is applied only for a non-null, non-empty keyword; otherwise the builder
        // keeps whatever category it defaults to.
        if (!baseFragmentViewModel.newsChannelModel.keyword.isNullOrEmpty()) {
            params.channelCategory(baseFragmentViewModel.newsChannelModel.keyword)
        }

        // Every callback reports its own name to upEvent. The SDK's data map, when there is one,
        // goes as the second argument. Scalar callback arguments are turned into strings in a
        // third map.
        params.listener(object : IDPNewsListener {
            override fun onDPRefreshFinish() {
                upEvent("onDPRefreshFinish")
            }

            override fun onDPPageChange(position: Int) {
                // The page index is sent as text with no data map; for example, page 3 becomes
                // {"position": "3"}.
                upEvent("onDPPageChange", null, HashMap<String, String>().apply { put("position", position.toString()) })
            }

            override fun onDPVideoPlay(data: MutableMap<String, Any>?) {
                upEvent("onDPVideoPlay", data)
            }

            override fun onDPVideoPause(data: MutableMap<String, Any>?) {
                upEvent("onDPVideoPause", data)
            }

            override fun onDPVideoContinue(data: MutableMap<String, Any>?) {
                upEvent("onDPVideoContinue", data)
            }

            override fun onDPVideoCompletion(data: MutableMap<String, Any>?) {
                upEvent("onDPVideoCompletion", data)
            }

            override fun onDPVideoOver(data: MutableMap<String, Any>?) {
                upEvent("onDPVideoOver", data)
            }

            override fun onDPClose() {
                upEvent("onDPClose")
            }

            override fun onDPReportResult(isSucceed: Boolean, data: MutableMap<String, Any>?) {
                // The result is reported first and a toast follows: a success message when
                // isSucceed is true, and a "failed, please try again later" message otherwise.
                upEvent("onDPReportResult", data, HashMap<String, String>().apply { put("isSucceed", isSucceed.toString()) })
                if (isSucceed) {
                    ToastUtils.toast("举报成功")
                } else {
                    ToastUtils.toast("举报失败，请稍后再试")
                }
            }

            override fun onDPRequestStart(data: MutableMap<String, Any>?) {
                upEvent("onDPRequestStart", data)
            }

            override fun onDPRequestFail(
                code: Int,
                msg: String?,
                data: MutableMap<String, Any>?
            ) {
                upEvent(
                    "onDPRequestFail",
                    data,
                    HashMap<String, String>().apply {
                        put("code", code.toString())
                        // A null msg is converted by toString into the literal text "null", so the
                        // map never holds a null value.
                        put("msg", msg.toString())
                    })
            }

            override fun onDPRequestSuccess(data: MutableList<MutableMap<String, Any>>?) {
                // Only the item count is reported, not the items themselves; a null list puts a
                // null size into the map.
                upEvent(
                    "onDPRequestSuccess",
                    mapOf("size" to data?.size)
                )
            }

            override fun onDPClickAvatar(data: MutableMap<String, Any>?) {
                upEvent("onDPClickAvatar", data)
            }

            override fun onDPClickAuthorName(data: MutableMap<String, Any>?) {
                upEvent("onDPClickAuthorName", data)
            }

            override fun onDPClickComment(data: MutableMap<String, Any>?) {
                upEvent("onDPClickComment", data)
            }

            override fun onDPClickLike(isLike: Boolean, data: MutableMap<String, Any>?) {
                upEvent(
                    "onDPClickLike",
                    data,
                    HashMap<String, String>().apply { put("isLike", isLike.toString()) })
            }

            override fun onDPNewsItemClick(data: MutableMap<String, Any>?) {
                upEvent("onDPNewsItemClick", data)
            }

            override fun onDPNewsDetailEnter(data: MutableMap<String, Any>?) {
                upEvent("onDPNewsDetailEnter", data)
            }

            override fun onDPNewsDetailExit(data: MutableMap<String, Any>?) {
                upEvent("onDPNewsDetailExit", data)
            }

            override fun onDPNewsDetailExitOnce(data: MutableMap<String, Any>?) {
                upEvent("onDPNewsDetailExitOnce", data)
            }

            override fun onDPNewsScrollTop(data: MutableMap<String, Any>?) {
                upEvent("onDPNewsScrollTop", data)
            }

            override fun onDPNewsLike(
                data: MutableMap<String, Any>?,
                nativeData: IDPNativeData,
            ) {
                upEvent("onDPNewsLike", data)
            }

            override fun onDPNewsFavor(
                data: MutableMap<String, Any>?,
                nativeData: IDPNativeData?,
            ) {
                upEvent("onDPNewsFavor", data)
                // The cache follows the item's isFavor flag after the tap. True saves the item;
                // false or a null nativeData goes to removeFavorNews with that same nativeData.
                if (nativeData?.isFavor == true) { //收藏
                    NewsCache.saveFavorNews(nativeData)
                } else { //取消收藏
                    NewsCache.removeFavorNews(nativeData)
                }
            }

            override fun onDPNewsOtherA(data: MutableMap<String, Any>?) {
                upEvent("onDPNewsOtherA", data)
            }

            override fun onDPNewsOtherB(data: MutableMap<String, Any>?) {
                upEvent("onDPNewsOtherB", data)
            }

            override fun onDPNewsOtherC(data: MutableMap<String, Any>?) {
                upEvent("onDPNewsOtherC", data)
            }
        })
        // iDPAdListener comes from the base class and receives the widget's ad callbacks.
        params.adListener(iDPAdListener)
        // The created widget is kept in iDPWidget, and its fragment is the one returned for
        // hosting.
        iDPWidget = DPSdk.factory().createNewsTabs(params!!)
        return iDPWidget!!.fragment
    }
}
