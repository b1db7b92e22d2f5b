/*
 * Hosts Baidu's novel content view inside a fragment. initView resolves an app id, channel first
 * and then global config; without one it logs and returns the base view. Otherwise it runs the
 * novel SDK setup only if the SDK reports it is not initialized, so later instances skip that
 * block and keep the first app id and trace delegate. It then builds a CPUNovelAd keyed by
 * BaiDuSDKUtils.outerId and makes its novelView the only child of rootLayout. Reader and ad events
 * are forwarded to upEvent. initData is empty because all setup happens in initView.
 */
package com.elririx.baidu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.CPUNovelAd
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.NovelSDKConfig
import com.baidu.searchbox.novelinterface.NovelTraceApi
import com.baidu.searchbox.novelinterface.NovelTraceDelegate
import com.baidu.searchbox.novelinterface.info.NovelInfo
import com.elririx.baidu.BaiDuSDKUtils
import com.elririx.lib.foundation.utils.MetadataUtils
import com.elririx.view.main.KnewView
import com.elririx.view.main.MainDataModel
import com.orhanobut.logger.Logger

class BaiDuNovelFragment : BaiDuBaseFragment() {
    companion object {

        fun create(realIndex: Int): BaiDuNovelFragment {
            val baiDUAdFragment = BaiDuNovelFragment()
            val bundle = Bundle()
            bundle.putInt("realIndex", realIndex)
            baiDUAdFragment.arguments = bundle
            return baiDUAdFragment
        }
    }

    /**
     * Assigned only in initView, after an app id was found; otherwise it stays null.
     */
    private var mCpuView: View? = null

    //百度Novel广告号
    private val baiduCpuAppId: String
        get() {

            // Same fallback as in the CPU feed fragment: channel id, then config id, then an empty
            // string.
            val appId = baseFragmentViewModel.newsChannelModel.baiduCpuAppId
            if (!appId.isNullOrEmpty()) {
                return appId
            }

            val baiduCpuAppId = MainDataModel.configs.baiduCpuAppId
            if (!baiduCpuAppId.isNullOrEmpty()) {
                return baiduCpuAppId
            }

            return ""

        }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = super.initView(inflater, container, savedInstanceState)

        if(baiduCpuAppId.isEmpty()){
            Logger.e("BaiDuNovelFragment baiduCpuAppId is nullOrEmpty")
            return view
        }

        // The delegate is installed inside this check, so it is set only by the instance that
        // performs the initialization.
        if (!NovelSDKConfig.isInitNovelSDK()) {
            NovelSDKConfig.attachBaseContext(
                KnewView.application,
                baiduCpuAppId,
                MetadataUtils.appName
            )
            // Only feed duration and reader enter and quit are reported; feedShow and feedQuit are
            // ignored.
            NovelTraceApi.setTraceDelegate(object : NovelTraceDelegate {
                override fun feedDuration(p0: Float) {
                    upEvent("feedDuration", p0.toString())
                }

                override fun feedShow(p0: Long) {

                }

                override fun enterReader(novelInfo: NovelInfo?) {
                    // A null NovelInfo produces no event. Otherwise the novel name and reader
                    // duration are sent as strings.
                    novelInfo?.let {
                        upEvent(
                            "enterReader",
                            it.novelName,
                            it.readerDuration.toString()
                        )
                    }
                }

                override fun quitReader(novelInfo: NovelInfo?) {
                    novelInfo?.let {
                        upEvent(
                            "quitReader",
                            it.novelName,
                            it.readerDuration.toString()
                        )
                    }
                }

                override fun feedQuit(p0: Long) {

                }

            })
        }

        val cpuWebAdRequestParam = CPUWebAdRequestParam.Builder()
            .setCustomUserId(BaiDuSDKUtils.outerId)
            .build()
        // The listener reports clicks, impressions and read time; the duration is converted to a
        // string before upEvent.
        mCpuView = CPUNovelAd(activity, baiduCpuAppId, cpuWebAdRequestParam, object : CPUNovelAd.CpuNovelListener {

            override fun onAdClick() {
                upEvent("onAdClick")
            }

            override fun onAdImpression() {
                upEvent("onAdImpression")
            }

            override fun onReadTime(duration: Long) {
                upEvent("onReadTime", duration.toString())
            }
        }).novelView

        // Clears whatever the base initView put in rootLayout, so the novel view fills it alone.
        dataBinding.rootLayout.removeAllViews()

        // If novelView is null, rootLayout stays empty after the clear above.
        mCpuView?.let {
            dataBinding.rootLayout.addView(
                it,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        return view
    }

    override fun initData() {
    }
}
