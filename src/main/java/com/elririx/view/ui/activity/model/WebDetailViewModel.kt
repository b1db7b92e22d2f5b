/*
 * Tracks a single web detail screen's reading session and reports it as tracking events when the
 * user leaves a page. The host calls onPageStarted and onPageFinished as pages load, recordScroll
 * as scroll events arrive from injected JavaScript, and goBack before navigating back. Each page
 * start after the first sends the leave events for the previous page, then shifts the current URL
 * into fromUrl and resets the per-page timers and flags. Scroll statistics are written both from
 * the caller's thread and from a delayed RxJava callback, so both sides lock on the view model.
 */
package com.elririx.view.ui.activity.model

import android.net.Uri
import android.webkit.WebView
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.foundation.utils.SystemUtils
import com.elririx.view.component.web.NormalWebViewUtil
import com.elririx.view.configkcs.AppSettingsProvider
import com.elririx.view.configkcs.TextSizeSettingsProvider
import com.elririx.view.injecter.BaiduJavascriptInject
import com.elririx.view.injecter.RabbitFeedBackUtil
import com.elririx.view.main.KnewView
import com.elririx.view.main.MainDataModel
import com.elririx.view.ui.fragment.datamodel.DopamDataModel
import com.elririx.view.utils.EventDurationUtils
import com.elririx.view.utils.TextSizeUtils
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class WebDetailViewModel(val state: SavedStateHandle) : ViewModel() {

    /**
     * Reset on every page start; both prepareTime and durationTime are measured from it.
     */
    private var loadingTimeStart = System.currentTimeMillis()
    private var prepareTime = 0L
    private var durationTime = 0L
    var homeInjectSuccess = false
    var isWebViewOnPageStarted = false
    var pageTitle: String? = null
    var finishActivityMode = FinishActivityMode.NONE
    var leaveType = LeaveType.NONE
    var systemBackstageTimes = 0

    /**
     * Only the first onPageStarted skips sending leave events, because no earlier page exists yet.
     */
    private var firstIn = true
    /**
     * One-shot override of fromPage, set by goBack and cleared on the next page start.
     */
    private var fromPageTmp: FromType? = null

    private var fromPage = FromType.LIST_TO_DETAIL
    private var fromUrl = ""
    /**
     * URL of the page currently shown; it becomes fromUrl when the next page starts.
     */
    private var fromUrlTmp = webDetailDataModel.url

    private var maxScrollY = 0.0
    private var maxScrollPercent = 0.0
    private val minScrollInterval = 500L

    val showRightDeleteImg = ObservableBoolean(true)
    val isShowTextSizeChangeImg = ObservableBoolean(TextSizeSettingsProvider.model?.enable_font_scale == true)

    var scrollTimes = 0
    var scrollTimeMillisStart = 0L
    private val scrollList = CopyOnWriteArrayList<RecordScrollBean>()
    private var scrollPercent: Double? = 0.0
    var scrollPercentStart: Double? = 0.0

    companion object {
        val DETAIL_URL_HOST = listOf("doris.yidianzixun.com", "cpu.baidu.com", "t.ynet.cn", "page.om.qq.com")

        /**
         * A null setting does not disable the toast; only an explicit false does.
         */
        val isWifiToastShow: Boolean? = AppSettingsProvider.model?.metadata?.isTrue("is_wifi_toast_show")
        /**
         * Lives in the companion, so the remaining toast count is shared by every instance in the
         * process.
         */
        var wifiToastNum: Int = AppSettingsProvider.model?.metadata?.getInt("wifi_toast_num") ?: 0
        val wifiToastContent = AppSettingsProvider.model?.metadata?.getString("wifi_toast_content")
    }

    data class RecordScrollBean(val persentStart: String, val persentEnd: String, val timeStampStart: String, val timeStampEnd: String)

    /**
     * Read from the saved state on every access; if the key is missing, a default model with a
     * fixed URL is returned.
     */
    val webDetailDataModel: WebDetailDataModel
        get() = state.get<WebDetailDataModel>("bundle_web_detail_data_model") ?:
                              WebDetailDataModel(url = "https://www.baidu.com")

    /**
     * Schedules a check 500 ms after each event. If no newer event has changed the percent by
     * then, the pause ends a scroll segment. For example, events at 0.2 (t=0), 0.3 (t=100) and
     * 0.35 (t=200) store start 0.2 at t=0. The checks at t=500 and t=600 see a newer percent and
     * do nothing. The check at t=700 matches and records a 0.2 to 0.35 segment.
     */
    @Synchronized
    fun recordScroll(eventData: BaiduJavascriptInject.JsEventData) {
        maxScrollY = maxScrollY.coerceAtLeast(eventData.scrollInfo?.y ?: 0.0)
        maxScrollPercent = maxScrollPercent.coerceAtLeast(eventData.scrollInfo?.percent ?: 0.0)
        scrollPercent = eventData.scrollInfo?.percent
        // A zero start time means no segment is open, so this event opens one.
        if (scrollTimeMillisStart == 0L) {
            scrollPercentStart = scrollPercent
            scrollTimeMillisStart = System.currentTimeMillis()
        }
        //滑动位置在minScrollInterval毫秒后未变化则记录滑动事件
        Observable.just(scrollPercent ?: 0.0).delay(minScrollInterval, TimeUnit.MILLISECONDS).subscribe {
            // The delayed callback runs on another thread, so it takes the same lock as
            // recordScroll.
            synchronized(this@WebDetailViewModel) {
                if (scrollPercent == it) {
                    scrollTimes++
                    scrollList.add(RecordScrollBean("${scrollPercentStart}","${it}","${scrollTimeMillisStart}","${System.currentTimeMillis()}"))
                    // Closes the segment so the next scroll event opens a new one.
                    scrollTimeMillisStart = 0
                }
            }
        }
    }

    fun checkRabbitFeedBack(normalWebViewUtil: NormalWebViewUtil): Boolean {
        return RabbitFeedBackUtil.addFeedBackParamsAndGo(
            normalWebViewUtil,
            KnewView.application,
            webDetailDataModel.url
        )
    }

    /**
     * The leave event must go out before onResetParams, because it reads the old loadingTimeStart,
     * URL and flags of the page being left.
     */
    fun onPageStarted(url: String) {
        onSendPageEvent(url)
        onResetParams()
    }

    private fun onSendPageEvent(url: String?) {
        if (!firstIn) {
            upLeaveDetailPageEvent()
        }

        // On later starts the previous page counts as detail-to-detail, unless goBack has set a
        // back-navigation origin.
        if (!firstIn) {
            fromPage = FromType.DETAIL_TO_DETAIL

            if (fromPageTmp != null) {
                fromPage = fromPageTmp!!
                fromPageTmp = null
            }

            // The page just left becomes the origin, and the new URL becomes the current one.
            fromUrl = fromUrlTmp
            fromUrlTmp = url ?: ""
        }

        firstIn = false
    }

    private fun onResetParams() {
        homeInjectSuccess = false
        isWebViewOnPageStarted = true
        loadingTimeStart = System.currentTimeMillis()

        finishActivityMode = FinishActivityMode.NONE
        leaveType = LeaveType.NONE
    }

    /**
     * Only the first finish after a start sets prepareTime; later finish callbacks for the same
     * load are ignored.
     */
    fun onPageFinished() {
        if (isWebViewOnPageStarted) {
            isWebViewOnPageStarted = false
            prepareTime = System.currentTimeMillis() - loadingTimeStart
        }
    }

    /**
     * Marks the next page start as a back navigation and turns the finish mode into a leave type.
     * SWIPE_BACK and NONE both map to LeaveType.NONE.
     */
    fun goBack() {
        fromPageTmp = FromType.BACK_TO_DETAIL
        leaveType = when (finishActivityMode) {
            FinishActivityMode.TOOL_BAR_BACK -> LeaveType.TOOL_BAR_BACK
            FinishActivityMode.SYSTEM_KEY_BACK -> LeaveType.SYSTEM_KEY_BACK
            else -> LeaveType.NONE
        }
    }

    //非Wifi网络时的toast提示
    fun checkWifiShowToast(): Boolean {
        // The checks run in order: the setting, the remaining count, then the content. Only a
        // non-WIFI connection uses up one of the remaining showings.
        if (isWifiToastShow == false) {
            return false
        }
        if (wifiToastNum <= 0) {
            return false
        }
        if (wifiToastContent.isNullOrEmpty()) {
            return false
        }
        val connectivityStatusName = SystemUtils.connectivityStatusName(
            KnewView.application
        )
        if (connectivityStatusName != "WIFI") {
            wifiToastNum -= 1
            return true
        }
        return false
    }

    /**
     * Duration values are whole seconds by integer division, so 12345 ms is sent as 12. Nothing is
     * sent when realIndex is negative.
     */
    fun upLeaveDetailPageEvent(exitBy: String = "") {
        durationTime = System.currentTimeMillis() - loadingTimeStart

        if (webDetailDataModel.realIndex >= 0) {
            val addParamsBuilder = EventTracking.EventBuilder("leave_detail_page")
                .addParam("interface", "/article/baidu")
                .addParam("class", javaClass.simpleName)
                .addParam("url", fromUrlTmp)
                .addParam("from_page", fromPage.toString())
                .addParam("from_url", fromUrl)
                .addParam("content_category", MainDataModel.realCategoryModels(webDetailDataModel.realIndex).title)
                .addParam("content_channel", MainDataModel.realChannelModel(webDetailDataModel.realIndex).keyword)
                .addParam("prepare_time", prepareTime / 1000)
                .addParam("duration", durationTime / 1000)
                .addParam("now_url", fromUrlTmp)
                .addParam("title", pageTitle)
                .addParam("max_scroll_y", maxScrollY)
                .addParam("max_scroll_percent", maxScrollPercent)
                .addParam("scroll_times", scrollTimes)
                .addParam("scroll_duration_list", JsonUtils.serialize(scrollList))
                .addParam("read_more_clicked", false)
                .addParam("isAdDetail", checkIsAdDetail())
                .addParam("js_injection", JsonUtils.serialize(mapOf("homeInjectSuccess" to homeInjectSuccess)))
                .addParam("exit_by", exitBy)

            // Item fields are added only when a current item model exists. Metadata values become
            // strings, or null when missing or of the wrong type.
            DopamDataModel.dopamItemModel?.apply {
                val metadata = newsContentModel?.metadata
                addParamsBuilder
                    .addParam("news_id", newsId)
                    .addParam("rd_reason", metadata?.get("rd_reason")?.toString())
                    .addParam("public_time", time)
                    .addParam("keywords", metadata?.get("keywords")?.toString())
                    .addParam("abtests", metadata?.get("abtests") as? String)
                    .addParam("read_count", metadata?.get("read_count")?.toString())
                    .addParam("digg_count", metadata?.get("digg_count")?.toString())
                    .addParam("comment_count", read_count)
                    .addParam("tag", metadata?.get("tags") as? String)
                    .addParam("author", metadata?.get("author") as? String)
                    .addParam("video_length", metadata?.get("video_length")?.toString())
                    .addParam("previous", "list")
            }

            addParamsBuilder.send(KnewView.application, immediately = true)

            // Here prepare_time is sent in milliseconds, while stay_duration_long is in seconds.
            EventTracking.EventBuilder("leave_web_page")
                .addParam("class", javaClass.simpleName)
                .addParam("content", webDetailDataModel.comeFromFragmentName)
                .addParam("from_page", fromPage.toString())
                .addParam("prepare_time", prepareTime)
                .addParam("stay_duration_long", durationTime / 1000)
                .addParam("stay_section", EventDurationUtils.eventDuration(durationTime))
                .addParam("isAdDetail", checkIsAdDetail().toString())
                .addParam("exit_by", exitBy)
                .addParam("leave_page", leaveType.toString())
                .addParam("system_backstage_times", systemBackstageTimes.toString())
                .send(KnewView.application, immediately = true)
        }
    }

    /**
     * Any URL whose host is not in DETAIL_URL_HOST counts as an ad detail page.
     */
    private fun checkIsAdDetail(): Boolean {
        return !DETAIL_URL_HOST.contains(Uri.parse(fromUrlTmp).host)
    }

    /**
     * textZoom is a percentage of the default text size. Its value comes from
     * TextSizeUtils.getWebSize, given the configured setting and the listed percentages.
     */
    fun setWebTextZoomInDetail(webView: WebView) {   //网页字体大小调整
        webView.settings.textZoom = TextSizeUtils.getWebSize(
            TextSizeSettingsProvider.model?.web_zoom_in_detail,
            100,
            100,
            120,
            140,
            160
        )
    }

    enum class FromType {
        LIST_TO_DETAIL, DETAIL_TO_DETAIL, BACK_TO_DETAIL
    }

    /**
     * Set by the host screen to record how the user is closing it; goBack reads it.
     */
    enum class FinishActivityMode {
        NONE, TOOL_BAR_BACK, SWIPE_BACK, SYSTEM_KEY_BACK
    }

    enum class LeaveType {
        NONE, TOOL_BAR_BACK, SYSTEM_KEY_BACK, DETAIL_TO_DETAIL
    }
}
