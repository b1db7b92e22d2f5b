/*
 * Hosts the SDK's CpuAdView in the fragment's root layout. initView resolves an app id and checks
 * the channel keyword, then builds the view with a listener that reports impressions, clicks and
 * load errors through upEvent; initData and reFlush ask it to load. Resume, pause and destroy are
 * passed on to the view. Back presses first try the view's own history through reflection and fall
 * back to the base behaviour once reflection fails.
 */
package com.elririx.baidu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.elririx.baidu.BaiDuSDKUtils
import com.elririx.view.main.MainDataModel
import com.orhanobut.logger.Logger

/**************************************************
 * BaiDuCpuAdFragment
 *
 *  描述：BaiDu CPU广告 Fragment
 **************************************************/
class BaiDuCpuAdFragment : BaiDuBaseFragment() {

    private fun getBaiduCpuAppId(): String {
        val s = baseFragmentViewModel.newsChannelModel.baiduCpuAppId
        if (!s.isNullOrEmpty()) {
            return s
        }
        // The channel's own app id wins; the global config is only consulted when it is null or
        // empty.
        val s1 = MainDataModel.configs.baiduCpuAppId
        if (!s1.isNullOrEmpty()) {
            return s1
        }
        return ""
    }

    private var mCpuView: CpuAdView? = null

    override fun reFlush() {
        super.reFlush()
        mCpuView?.requestData()
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.initView(inflater, container, savedInstanceState)

        if (getBaiduCpuAppId().isEmpty()) {
            Logger.e("BaiDuCpuAdFragment baiduCpuAppId is nullOrEmpty")
            return view
        }
        // Any early return leaves mCpuView null, so the later requestData and lifecycle calls do
        // nothing.
        val keyword = baseFragmentViewModel.newsChannelModel.keyword?.toLongOrNull()
        if (keyword == null){
            Logger.e("newsChannelModel.keyword is nullOrEmpty")
            return view
        }

        val param = CPUWebAdRequestParam.Builder()
            .setLpFontSize(CpuLpFontSize.REGULAR)
            .setCustomUserId(BaiDuSDKUtils.outerId)
            .build()

        val load = object : CpuAdView.CpuAdViewInternalStatusListener {
            override fun onAdImpression(impressionAdNums: String) {
                upEvent("onAdImpression", impressionAdNums)
            }

            override fun onAdClick() {
                upEvent("onAdClick")
            }

            override fun onContentImpression(impressionContentNums: String) {
                upEvent("onContentImpression", impressionContentNums)
            }

            override fun onContentClick() {
                upEvent("onContentClick")
            }

            override fun loadDataError(msg: String) {
                Logger.e("BaiDuCpuAdFragment--loadDataError--$msg")
                upEvent("loadDataError", msg)
            }
        }
        // A keyword that fits a Long but not an Int passes the check above yet falls back to
        // RECOMMEND_CHANNEL here.
        mCpuView = CpuAdView(
            activity,
            getBaiduCpuAppId(),
            baseFragmentViewModel.newsChannelModel.keyword?.toIntOrNull() ?: RECOMMEND_CHANNEL,
            param,
            load
        )
        // Clears earlier children so the container holds only this view.
        dataBinding.rootLayout.removeAllViews()
        dataBinding.rootLayout.addView(mCpuView)

        return view
    }

    override fun initData() {
        mCpuView?.requestData()
    }

    /**
     * Once any reflective call fails this stays false, and later back presses go straight to the
     * base handler.
     */
    var isReflexSuccess: Boolean = true

    override fun onBackPress(): Boolean {
        // Returns true when the view consumed the press by going back in its own history.
        return if (isReflexSuccess && mCpiViewCanGoBack()) {
            mCpiViewGoBack()
            true
        } else {
            super.onBackPress()
        }
    }

    // CpuAdView 没有公开的返回方法，通过反射调用
    private fun mCpiViewCanGoBack(): Boolean {
        try {
            // If mCpuView is null, the resulting exception is caught like a missing method, so
            // this returns false and disables reflection.
            val canGoBack = mCpuView!!.javaClass.getDeclaredMethod("canGoBack")
            canGoBack.isAccessible = true
            return canGoBack.invoke(mCpuView) as Boolean
        } catch (e: Exception) {
            isReflexSuccess = false
        }
        return false
    }

    private fun mCpiViewGoBack() {
        try {
            val goBack = mCpuView!!.javaClass.getDeclaredMethod("goBack")
            goBack.isAccessible = true
            goBack.invoke(mCpuView)
        } catch (e: Exception) {
            isReflexSuccess = false
        }
    }

    override fun onResume() {
        super.onResume()
        mCpuView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCpuView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCpuView?.onDestroy()
    }

    companion object {

        /**
         * 默认推荐频道
         */
        const val RECOMMEND_CHANNEL = 1022

        /**
         * The index is only stored in the arguments under "realIndex"; nothing in this class reads
         * it.
         */
        fun create(realIndex: Int): BaiDuCpuAdFragment {
            val fragment = BaiDuCpuAdFragment()
            val bundle = Bundle()
            bundle.putInt("realIndex", realIndex)
            fragment.arguments = bundle
            return fragment
        }
    }
}
