/*
 * Builds a full-screen, swipeable short-video feed from the DP SDK's draw widget and returns the
 * widget's own fragment as this fragment's content. Display options are looked up by the current
 * channel's title in PangolinUtils' channel settings, and ad code ids come from
 * PangolinFragmentProvider's model. Every feed callback is forwarded to upEvent under its own
 * event name with the SDK's payload. Instances are made through create, which stores realIndex in
 * the arguments bundle.
 */
package com.elririx.pangolin.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.elririx.pangolin.PangolinUtils
import com.elririx.view.configkcs.PangolinFragmentProvider
import com.elririx.view.ui.fragment.model.BaseFragmentViewModel
import com.elririx.view.utils.ToastUtils

/**
 *
 * 小视频 Fragment
 **/
class PangolinImmersiveVideoFragment : PangolinBaseFragment() {
    /**
     * Each getter re-reads the settings for the channel title on every call; when no settings
     * exist or hide_close is null, the close button is hidden by default.
     */
    private fun getHideClose(): Boolean {
        val settings = PangolinUtils.getChannelSettings(baseFragmentViewModel.newsChannelModel.title)
        return settings?.hide_close?:true
    }

    /**
     * Falls back to showing the guide when there are no settings or show_guide is null.
     */
    private fun getShowGuide(): Boolean {
        val settings = PangolinUtils.getChannelSettings(baseFragmentViewModel.newsChannelModel.title)
        return settings?.show_guide?:true
    }

    /**
     * Falls back to style 1 when there are no settings or progress_bar_style is null.
     */
    private fun getProgressBarStyle(): Int {
        val settings = PangolinUtils.getChannelSettings(baseFragmentViewModel.newsChannelModel.title)
        return settings?.progress_bar_style?:1
    }

    /**
     * Read once when the fragment object is constructed, so later changes to the provider model do
     * not reach an existing instance; a missing model or id yields an empty string.
     */
    private val adCodeId = PangolinFragmentProvider.model?.video_ad_code_id?.ad_code_id?: ""
    private val nativeAdCodeId = PangolinFragmentProvider.model?.video_ad_code_id?.native_ad_code_id?: ""

    /**
     * A new params object and widget are built on every call, and iDPWidget is assigned before its
     * fragment is returned.
     */
    override fun initFragment(): Fragment {
        val params =  DPWidgetDrawParams.obtain()
            .adCodeId(adCodeId)
            .nativeAdCodeId(nativeAdCodeId)
            .adOffset(0)
            .hideClose(getHideClose(), null)
            .showGuide(getShowGuide())
            // only style 2 is passed through, anything else falls back to 1
            .progressBarStyle(if (getProgressBarStyle() == 2) 2 else 1)
        .listener(object : IDPDrawListener {
                override fun onDPRefreshFinish() {
                    upEvent("onDPRefreshFinish")
                }

                override fun onDPPageChange(position: Int) {
                    upEvent("onDPPageChange",map = mapOf("position" to position.toString()))
                }

                override fun onDPVideoPlay(p0: MutableMap<String, Any>?) {
                    upEvent("onDPVideoPlay",p0)
                }

                override fun onDPVideoPause(p0: MutableMap<String, Any>?) {
                    upEvent("onDPVideoPause",p0)
                }

                override fun onDPVideoContinue(p0: MutableMap<String, Any>?) {
                    upEvent("onDPVideoContinue",p0)
                }

                override fun onDPVideoCompletion(p0: MutableMap<String, Any>?) {
                    upEvent("onDPVideoCompletion",p0)
                }

                override fun onDPVideoOver(p0: MutableMap<String, Any>?) {
                    upEvent("onDPVideoOver",p0)
                }

                override fun onDPClose() {
                    upEvent("onDPClose")
                }

                override fun onDPReportResult(p0: Boolean, p1: MutableMap<String, Any>?) {
                    // The success flag is logged as the string "true" or "false", then the user
                    // gets a success or retry-later toast for the report.
                    upEvent("onDPReportResult",p1,hashMapOf("isSucceed" to p0.toString()))
                    if (p0) {
                        ToastUtils.toast("举报成功")
                    } else {
                        ToastUtils.toast("举报失败，请稍后再试")
                    }
                }

                override fun onDPRequestStart(p0: MutableMap<String, Any>?) {
                    upEvent("onDPRequestStart",p0)
                }

                override fun onDPRequestFail(p0: Int, p1: String?, p2: MutableMap<String, Any>?) {
                    // A null message becomes the literal string "null" through toString.
                    upEvent("onDPRequestFail",p2,hashMapOf( "code" to p0.toString(), "msg" to p1.toString()))
                }

                override fun onDPRequestSuccess(p0: MutableList<MutableMap<String, Any>>?) {
                    // Only the number of returned items is logged, not their contents; a null list
                    // logs a null size.
                    upEvent("onDPRequestSuccess",mapOf("size" to p0?.size))
                }

                override fun onDPClickAvatar(p0: MutableMap<String, Any>?) {
                    upEvent("onDPClickAvatar",p0)
                }

                override fun onDPClickAuthorName(p0: MutableMap<String, Any>?) {
                    upEvent("onDPClickAuthorName",p0)
                }

                override fun onDPClickComment(p0: MutableMap<String, Any>?) {
                    upEvent("onDPClickComment",p0)
                }

                override fun onDPClickLike(p0: Boolean, p1: MutableMap<String, Any>?) {
                    upEvent("onDPClickLike",p1,hashMapOf("isLike" to p0.toString()))
                }
            }).adListener(iDPAdListener)
        // The draw widget is built from the params chained above, including the listener and
        // iDPAdListener.
        iDPWidget = DPSdk.factory().createDraw(params)
        baseFr.realIndex
        return iDPWidget!!.fragment
    }

    companion object {
        /**
         * The row index is carried in the arguments bundle under the key "realIndex", so it is
         * restored with the fragment's arguments.
         */
        fun create(realIndex:Int):PangolinImmersiveVideoFragment{
            val fragment = PangolinImmersiveVideoFragment()
            fragment.arguments = Bundle().apply {
                putInt("realIndex",realIndex)
            }
            return fragment
        }
    }

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    val baseFr: BaseFragmentViewModel by viewModels()
}
