/*
 * A web channel page inside a collapsing app bar. initView builds a NormalWebViewUtil around a
 * nested-scrolling web view and adds it to the root layout. initData then hides the source and
 * progress widgets, loads the view model's base URL and creates the two script injectors. The
 * fragment is also the util's callback, so page events come back here: onPageFinished runs both
 * injectors, and shouldOverrideUrlLoading sends links elsewhere. Resume, pause, back and refresh
 * are passed on to the util.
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
import com.elririx.view.component.web.NestedScrollWebView
import com.elririx.view.component.web.NormalWebViewUtil
import com.elririx.view.component.webwidget.ShouldOverrideUrlUtil
import com.elririx.view.databinding.FragmentContainerBinding
import com.elririx.view.injecter.MangGuoJavascriptInject
import com.elririx.view.injecter.XiGuaJavascriptInject
import com.elririx.view.ui.fragment.basefragment.KnewDataBindingBaseFragment
import com.elririx.view.ui.fragment.model.AppBarWebFragmentViewModel
import com.elririx.view.utils.RouteUtils

/**
 * 网页频道，放在可折叠的 AppBarLayout 下：网页用 NestedScrollWebView，滑动时带动宿主的 AppBar 折叠
 */
open class AppBarWebFragment : KnewDataBindingBaseFragment<FragmentContainerBinding>(),
    NormalWebViewUtil.NormalWewViewUtilsCallBack {

    override val layoutId: Int = R.layout.fragment_container

    private val viewModel: AppBarWebFragmentViewModel by viewModels()
    lateinit var normalWebViewUtil: NormalWebViewUtil

    private lateinit var xiGuaJavascriptInject: XiGuaJavascriptInject
    private lateinit var mangGuoJavascriptInject: MangGuoJavascriptInject

    companion object {
        /**
         * The index goes into the arguments, so it survives when the system recreates the
         * fragment.
         */
        fun create(realIndex: Int): AppBarWebFragment {
            val bundle = Bundle()
            bundle.putInt("realIndex", realIndex)
            val fragment = AppBarWebFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.initView(inflater, container, savedInstanceState)
        normalWebViewUtil = NormalWebViewUtil(requireActivity(), this)
        // The nested-scrolling web view is set before init(), so init() keeps it.
        normalWebViewUtil.normalWebView = NestedScrollWebView(requireActivity())
        normalWebViewUtil.init()
        normalWebViewUtil.addToViewGroupWithWebSource(dataBinding.rootLayout)
        return view
    }

    override fun initData() {
        // The channel page shows neither the source line nor the progress bar. Links it opens take
        // those settings from the channel model instead.
        normalWebViewUtil.normalWebWidgetUtil.isShowWebSource = false
        normalWebViewUtil.normalWebWidgetUtil.isShowWebProgress = false
        normalWebViewUtil.loadUrl(viewModel.baseUrl)
        mangGuoJavascriptInject = MangGuoJavascriptInject(normalWebViewUtil)
        xiGuaJavascriptInject = XiGuaJavascriptInject(normalWebViewUtil)
    }

    /**
     * Returns true only when the web view had history to step back through. Returning false leaves
     * the back press to the caller.
     */
    override fun onBackPress(): Boolean {
        val canGoBack = normalWebViewUtil.canGoBack()
        if (canGoBack) {
            normalWebViewUtil.goBack()
        }
        return canGoBack
    }

    override fun reFlush() {
        super.reFlush()
        normalWebViewUtil.reload()
    }

    override fun onResume() {
        super.onResume()
        normalWebViewUtil.onResume()
    }

    override fun onPause() {
        super.onPause()
        normalWebViewUtil.onPause()
    }

    override fun onPageStarted(url: String) {
    }

    /**
     * Both injectors receive the URL of every page that finishes loading.
     */
    override fun onPageFinished(url: String) {
        mangGuoJavascriptInject.startInjecter(url)
        xiGuaJavascriptInject.startInjecter(url)
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onReceivedTitle(title: String) {
    }

    /**
     * A link that may open in a new window goes to the detail page; other apps' links go to them.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        // When the view model accepts the URL, the link opens in the detail page. It passes the
        // channel's source, progress and style settings plus this page's name and index, and
        // returning true stops this web view from loading it.
        if (viewModel.canOpenNewUrl(url)) {
            RouteUtils.forwardToDetail(
                activity, url, "",
                viewModel.newsChannelModel.isShowWebSource,
                viewModel.newsChannelModel.isShowWebProgress,
                getPageName(), null, viewModel.realIndex, viewModel.newsChannelModel.webDetailStyle
            )
            return true
        }
        // Otherwise the third-app helper's result decides whether this web view loads the URL
        // itself.
        return ShouldOverrideUrlUtil.handleThirdApp(context, url)
    }

    override fun doUpdateVisitedHistory(url: String?) {
    }

    override fun onHideCustomView() {
    }

    override fun onReceivedIcon(icon: Bitmap) {
    }

    override fun addExtraParams(eventBuilder: EventTracking.EventBuilder) {
        // For example, a base URL with host a.b logs type a.b. A URL that parses without a host
        // falls back to the literal "url".
        val host = Uri.parse(viewModel.baseUrl).host
        eventBuilder.addParam("type", host ?: "url")
    }
}
