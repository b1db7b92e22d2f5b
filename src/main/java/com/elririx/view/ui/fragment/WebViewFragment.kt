/*
 * Shows a web feed for one channel inside a fragment. A NormalWebViewUtil is built and attached to
 * the binding's root layout when the view is created, and it loads the view model's base URL once
 * the view exists. The fragment is the util's callback: when a page finishes, both script
 * injectors run, and each URL load is either routed to a detail screen, handed to the third-party
 * app check, or left to the web view. The fragment registers on the default EventBus in
 * initDataBefore and unregisters in onDestroy. It re-applies the view model's text zoom whenever
 * an onTextChanged event arrives.
 */
package com.elririx.view.ui.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.R
import com.elririx.view.component.web.NormalWebViewUtil
import com.elririx.view.component.webwidget.ShouldOverrideUrlUtil
import com.elririx.view.databinding.FragmentContainerBinding
import com.elririx.view.eventbus.onTextChanged
import com.elririx.view.injecter.MangGuoJavascriptInject
import com.elririx.view.injecter.XiGuaJavascriptInject
import com.elririx.view.ui.fragment.basefragment.KnewDataBindingBaseFragment
import com.elririx.view.ui.fragment.model.WebFragmentViewModel
import com.elririx.view.utils.RouteUtils
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class WebViewFragment : KnewDataBindingBaseFragment<FragmentContainerBinding>(),
        NormalWebViewUtil.NormalWewViewUtilsCallBack {

    override val layoutId: Int = R.layout.fragment_container

    private val viewModel: WebFragmentViewModel by viewModels()
    /**
     * Assigned in initView, so it may only be touched after the view is created; onResume, onPause
     * and the event handler all use it without a check.
     */
    lateinit var normalWebViewUtil: NormalWebViewUtil

    /**
     * Both injectors are created in initData and read in onPageFinished, so they must be assigned
     * before any page finishes loading.
     */
    private lateinit var xiGuaJavascriptInject: XiGuaJavascriptInject
    private lateinit var mangGuoJavascriptInject: MangGuoJavascriptInject

    companion object {
        /**
         * Stores realIndex in the arguments bundle under the key realIndex and builds the fragment
         * with its no-argument constructor, so the system can recreate it with the same arguments.
         */
        fun create(realIndex: Int): WebViewFragment {
            val bundle = Bundle()
            bundle.putInt("realIndex", realIndex)
            val webViewFragment = WebViewFragment()
            webViewFragment.arguments = bundle
            return webViewFragment
        }
    }

    override fun initDataBefore() {
        super.initDataBefore()
        // Runs from the base class's onCreate, before any view exists; paired with the unregister
        // in onDestroy, so the subscriber lives for the fragment's whole lifetime rather than just
        // its view.
        EventBus.getDefault().register(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.initView(inflater, container, savedInstanceState)
        normalWebViewUtil = NormalWebViewUtil(requireActivity(), this)
        normalWebViewUtil.init()
        normalWebViewUtil.addToViewGroupWithWebSource(dataBinding.rootLayout)
        return view
    }

    override fun initData() {
        //不需要Web自己的导航
        normalWebViewUtil.normalWebWidgetUtil.isShowWebSource = false
        normalWebViewUtil.normalWebWidgetUtil.isShowWebProgress = false
        normalWebViewUtil.loadUrl(viewModel.baseUrl)
        // Applied once after the first load is issued and again on every onTextChanged event, so
        // the zoom follows the current setting.
        viewModel.setWebTextZoomInFeed(normalWebViewUtil.normalWebView)

        addJavascriptInjected()
    }

    override fun onBackPress(): Boolean {
        val canGoBack = normalWebViewUtil.canGoBack()
        // Returns true only when the web history consumed the back press; false leaves the press
        // to the caller.
        if (canGoBack) {
            normalWebViewUtil.goBack()
        }
        return canGoBack
    }

    override fun reFlush() {
        super.reFlush()
        // super.reFlush counts the refresh in tabRefreshTimes, which the pause event later
        // reports.
        normalWebViewUtil.reload()
    }

    fun goToTop() {
        normalWebViewUtil.normalWebView.scrollTo(0, 0)
    }

    override fun onResume() {
        super.onResume()
        normalWebViewUtil.onResume()
    }

    override fun onPause() {
        super.onPause()
        normalWebViewUtil.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPageStarted(url: String) {
    }

    override fun onPageFinished(url: String) {
        //开始执行Javascript脚本
        mangGuoJavascriptInject.startInjecter(url)
        xiGuaJavascriptInject.startInjecter(url)
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onReceivedTitle(title: String) {

    }

    override fun shouldOverrideUrlLoading(url: String): Boolean {
        Logger.v("shouldOverrideUrlLoading---$url")
        // A URL the view model accepts opens a detail screen and returns true, so the web view
        // stays on the current page; otherwise the result of handleThirdApp decides, and because
        // of the short-circuit it is evaluated only in that case.
        if (viewModel.canOpenNewUrl(url)) {
            goToDetailActivity(url)
        }
        return viewModel.canOpenNewUrl(url) || ShouldOverrideUrlUtil.handleThirdApp(context, url)
    }

    override fun doUpdateVisitedHistory(url: String?) {
    }

    override fun onHideCustomView() {
    }

    override fun onReceivedIcon(icon: Bitmap) {
    }

    private fun addJavascriptInjected() {
        mangGuoJavascriptInject = MangGuoJavascriptInject(normalWebViewUtil)
        xiGuaJavascriptInject = XiGuaJavascriptInject(normalWebViewUtil)
    }

    /**
     * 去详情页
     */
    private fun goToDetailActivity(url: String) {
        // The detail screen takes its source-bar, progress-bar and style settings from the channel
        // model, not from this fragment's web view, whose bars are switched off.
        RouteUtils.forwardToDetail(
                activity, url, "",
                viewModel.newsChannelModel.isShowWebSource,
                viewModel.newsChannelModel.isShowWebProgress,
                getPageName(), null, viewModel.realIndex, viewModel.newsChannelModel.webDetailStyle)
    }

    override fun addExtraParams(eventBuilder: EventTracking.EventBuilder) {
        // Uses the host of the base URL as the type param; a URL with no host part gives null, and
        // the param falls back to the literal url.
        val host = Uri.parse(viewModel.baseUrl).host
        eventBuilder.addParam("type", host ?: "url")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTextChanged(evt: onTextChanged) {
        viewModel.setWebTextZoomInFeed(normalWebViewUtil.normalWebView)
    }
}
