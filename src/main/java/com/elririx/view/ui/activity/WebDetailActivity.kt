/*
 * Shows a web page inside a toolbar activity. It builds a NormalWebViewUtil on the root layout of
 * whichever of two bindings was inflated, applies the view model's text zoom and display flags,
 * then loads the model's URL unless the view model's feedback check handles it. The activity is
 * also the util's callback, so page start and finish events come back here to reset and run three
 * script injectors and to update the view model. The toolbar, the back key and link handling
 * record a leave reason in the view model, and onDestroy reports the finish mode. EventBus
 * registration starts in beforeDataBinding and ends in onDestroy, and a text-changed event
 * re-applies the zoom.
 */
package com.elririx.view.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.news.utils.BaiduCpuUtils
import com.elririx.view.R
import com.elririx.view.component.web.NormalWebViewUtil
import com.elririx.view.component.webwidget.ShouldOverrideUrlUtil
import com.elririx.view.databinding.ActivityVideoWebDetailContainerBinding
import com.elririx.view.databinding.ActivityWebDetailContainerBinding
import com.elririx.view.databinding.WidgetToastBinding
import com.elririx.view.eventbus.onTextChanged
import com.elririx.view.injecter.BaiduJavascriptInject
import com.elririx.view.injecter.MangGuoJavascriptInject
import com.elririx.view.injecter.XiGuaJavascriptInject
import com.elririx.view.main.MainDataModel
import com.elririx.view.ui.activity.base.BaseToolbarActivity
import com.elririx.view.ui.activity.model.WebDetailViewModel
import com.elririx.view.ui.fragment.datamodel.DopamDataModel
import com.elririx.view.ui.pop.TextSizePopWindow

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * initViewModel accepts both the plain and the video container binding, and toolbarVideo is
 * protected, so a subclass can supply the video layout and its toolbar.
 */
open class WebDetailActivity : BaseToolbarActivity<ViewDataBinding>(),
                          NormalWebViewUtil.NormalWewViewUtilsCallBack {

    /**
     * Assigned in initViewModel. The lifecycle overrides and callbacks below use it without a
     * check, so initViewModel must run before them.
     */
    lateinit var normalWebViewUtil: NormalWebViewUtil

    /**
     * The three injectors are created by addJavascriptInjected at the end of initViewModel.
     * onPageStarted and onPageFinished read them.
     */
    private lateinit var baiduJavascriptInject: BaiduJavascriptInject

    private lateinit var mangGuoJavascriptInject: MangGuoJavascriptInject

    private lateinit var xiGuaJavascriptInject: XiGuaJavascriptInject

    val viewModel: WebDetailViewModel by viewModels()

    /**
     * Stays null here. onJsEvent only touches it through safe calls, so video events do nothing
     * when no subclass sets it.
     */
    protected var toolbarVideo: Toolbar? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_web_detail_container
    }

    override fun activityName(): String {
        return viewModel.webDetailDataModel.comeFromFragmentName
    }

    /**
     * Overwrites the shared previous category and channel names before binding. Registration lets
     * onTextChanged receive events, and it is undone in onDestroy.
     */
    override fun beforeDataBinding() {
        super.beforeDataBinding()
        MainDataModel.previousCategoryName = "detail"
        MainDataModel.previousChannelName = "detail"
        EventBus.getDefault().register(this)
    }

    override fun initViewModel() {
        // Picks the root layout by binding type. Only the plain binding also gets the page title
        // and view model for data binding, and any other binding type throws.
        val mRootLayout: ViewGroup = when (dataBinding) {
            is ActivityWebDetailContainerBinding -> {
                (dataBinding as ActivityWebDetailContainerBinding).also {
                    it.pageTitle = viewModel.webDetailDataModel.pageTitle
                    it.webDetailViewModel = viewModel
                }.rootLayout
                    .also { normalWebViewUtil = NormalWebViewUtil(this, this) }
            }
            is ActivityVideoWebDetailContainerBinding -> {
                (dataBinding as ActivityVideoWebDetailContainerBinding).rootLayout
                    .also { normalWebViewUtil = NormalWebViewUtil(this, this) }
            }
            else -> {
                throw NullPointerException()
            }
        }
        // init runs before the util is added to the root layout. The source and progress flags are
        // then copied from the data model.
        normalWebViewUtil.apply {
            init()
            addToViewGroupWithWebSource(mRootLayout)
            normalWebWidgetUtil.isShowWebSource = viewModel.webDetailDataModel.isShowWebSource
            normalWebWidgetUtil.isShowWebProgress = viewModel.webDetailDataModel.isShowWebProgress
        }
        // Runs after the util exists, because changeWebTextZoom writes to normalWebView.settings.
        changeWebTextZoom()
        normalWebViewUtil.normalWebWidgetUtil.sourceTextColor =
                ResourcesCompat.getColor(resources, R.color.webSourceTvColor, theme)
        // When the feedback check returns true, nothing is loaded here. Otherwise the URL first
        // passes through checkNeedAddParams.
        if (viewModel.checkRabbitFeedBack(normalWebViewUtil).not()) {
            val newUrl = BaiduCpuUtils.checkNeedAddParams(viewModel.webDetailDataModel.url)
            Log.e("asd", "加载url--$newUrl")
            normalWebViewUtil.loadUrl(newUrl)
        }
        checkWifiShowToast()
        addJavascriptInjected()
    }

    /**
     * A stored zoom is applied directly and hides the size-change image. Without one, the view
     * model chooses and sets the zoom on the web view. Init, the EventBus event and the size popup
     * all call this.
     */
    private fun changeWebTextZoom() {
        val webTextZoom = viewModel.webDetailDataModel.webTextZoomSize
        if (webTextZoom != null) {
            normalWebViewUtil.normalWebView.settings.textZoom = webTextZoom
            viewModel.isShowTextSizeChangeImg.set(false)
        } else {
            viewModel.setWebTextZoomInDetail(normalWebViewUtil.normalWebView)
        }
    }

    override fun initExtra() {
        if (dataBinding is ActivityWebDetailContainerBinding) {
            // Only the plain binding has a toolbar. Its navigation click records TOOL_BAR_BACK as
            // both finish mode and leave type, then goes through onBackPressed so the same video
            // and history checks apply.
            super.setupToolbar((dataBinding as ActivityWebDetailContainerBinding).toolbar)
            (dataBinding as ActivityWebDetailContainerBinding).toolbar.setNavigationOnClickListener {
                viewModel.finishActivityMode =
                        WebDetailViewModel.FinishActivityMode.TOOL_BAR_BACK
                viewModel.leaveType = WebDetailViewModel.LeaveType.TOOL_BAR_BACK
                onBackPressed()
            }
        }
    }

    private fun addJavascriptInjected() {
        // Only this injector reports events, through onJsEvent. The other two take just the util.
        baiduJavascriptInject =
                BaiduJavascriptInject(normalWebViewUtil) { this.onJsEvent(it) }
        mangGuoJavascriptInject = MangGuoJavascriptInject(normalWebViewUtil)
        xiGuaJavascriptInject = XiGuaJavascriptInject(normalWebViewUtil)
    }

    override fun onBackPressed() {
        // Order matters: with a full-screen video open and web history present, the first back
        // press only leaves the video, the next one steps back in history, and the activity closes
        // only when neither applies.
        when {
            normalWebViewUtil.videoCanGoBack() -> normalWebViewUtil.videoGoBack()
            normalWebViewUtil.canGoBack()      -> this.goBack()
            else                               -> super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        normalWebViewUtil.onResume()
    }

    override fun onPause() {
        super.onPause()
        normalWebViewUtil.onPause()
        // Counts every pause of the page.
        viewModel.systemBackstageTimes++
    }

    override fun onDestroy() {
        super.onDestroy()
        normalWebViewUtil.onDestroy()
        // Reports whichever finish mode the toolbar or back-key handlers last set.
        viewModel.upLeaveDetailPageEvent(viewModel.finishActivityMode.toString())
        EventBus.getDefault().unregister(this)
        DopamDataModel.onDestroy()
    }

    /**
     * Closes directly. It skips the video and history checks in onBackPressed and records no
     * finish mode.
     */
    fun finishActivity(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Records the back-key reason first, then passes the key to super so normal back handling
        // continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.finishActivityMode =
                    WebDetailViewModel.FinishActivityMode.SYSTEM_KEY_BACK
            viewModel.leaveType = WebDetailViewModel.LeaveType.SYSTEM_KEY_BACK
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onJsEvent(jsEventData: BaiduJavascriptInject.JsEventData) {
        // Event names not listed here are ignored. The full-screen pair toggles toolbarVideo,
        // homeClicked closes the page, and homeOnClickInjected marks the home hook as in place.
        when (jsEventData.eventName) {
            "scrolled"            -> viewModel.recordScroll(jsEventData)
            "videoNotFullScreen"  -> toolbarVideo?.visibility = View.VISIBLE
            "videoFullScreen"     -> toolbarVideo?.visibility = View.GONE
            "homeClicked"         -> this.finish()
            "homeOnClickInjected" ->
                viewModel.homeInjectSuccess = true
        }
    }

    override fun doUpdateVisitedHistory(url: String?) {

    }

    override fun onHideCustomView() {
        // Re-applies the status bar setup when the custom (full-screen) view is dismissed.
        initStatusBar()
    }

    override fun onProgressChanged(newProgress: Int) {

    }

    override fun onReceivedIcon(icon: Bitmap) {

    }

    override fun onReceivedTitle(title: String) {
        viewModel.pageTitle = title
    }

    override fun onPageStarted(url: String) {
        Log.e("asd", "onPageStarted--$url")
        viewModel.onPageStarted(url)
        // Resets the injector on each new page so that onPageFinished can inject it again.
        baiduJavascriptInject.reset()
    }

    override fun onPageFinished(url: String) {
        Log.e("asd", "onPageFinished--$url")
        // Each finished page sets the widget background to black before the injectors run.
        normalWebViewUtil.normalWebWidgetUtil.backgroundColor = Color.BLACK
        baiduJavascriptInject.startInjecter(url)
        mangGuoJavascriptInject.startInjecter(url)
        xiGuaJavascriptInject.startInjecter(url)
        viewModel.onPageFinished()
    }

    override fun shouldOverrideUrlLoading(url: String): Boolean {
        // The util's result is returned unchanged. When it is false the link stays in this page,
        // and the leave is recorded as DETAIL_TO_DETAIL.
        return ShouldOverrideUrlUtil.handleThirdApp(this, url).also {
            if (!it) {
                viewModel.leaveType = WebDetailViewModel.LeaveType.DETAIL_TO_DETAIL
            }
        }
    }

    private fun goBack() {
        // The view model is updated before the web view navigates back.
        viewModel.goBack()
        normalWebViewUtil.goBack()
    }

    private fun checkWifiShowToast() {
        if (viewModel.checkWifiShowToast()) {
            showToast()
        }
    }

    /**
     * Builds a long toast from a custom layout, with its message taken from
     * WebDetailViewModel.wifiToastContent.
     */
    private fun showToast() {
        val binding = DataBindingUtil.inflate<WidgetToastBinding>(LayoutInflater.from(this),
                                                                  R.layout.widget_toast,
                                                                  null,
                                                                  false)
        binding.msg = WebDetailViewModel.wifiToastContent
        val toast = Toast(this)
        toast.view = binding.root
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result so requests started by the util receive it.
        normalWebViewUtil.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Delivered on the main thread. The event's content is unused, and it only re-applies the
     * stored or chosen zoom.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTextChanged(e: onTextChanged) {
        changeWebTextZoom()
    }

    @Suppress("UNUSED_PARAMETER")
    fun clickTextSizeChangePop(view: View) {
        // The popup's callback re-applies the zoom once a size is picked. The click is also sent
        // as a tracking event.
        val customPopup = TextSizePopWindow(this@WebDetailActivity) {
            changeWebTextZoom()
        }
        customPopup.setPopupGravity(Gravity.BOTTOM)
        customPopup.showPopupWindow()
        EventTracking.EventBuilder("about_us_activity_btn_clicks")
            .addParam("name", "字体大小")
            .send(this@WebDetailActivity, true)
    }

}
