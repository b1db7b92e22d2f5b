/*
 * Handles the buttons of the main menu popup shown over MainActivity, and every click handler
 * dismisses that popup before doing anything else. The handlers then open the bookmark dialog
 * through OperateViewModel, start a list activity, refresh the page, open a web detail page
 * through RouteUtils, or finish the activity. The feedback and about URLs are read once from the
 * app settings metadata, with the companion constants as fallbacks.
 */
package com.elririx.webbrowser.model.viewmodel

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.databinding.BaseObservable
import com.elririx.view.configkcs.AppSettingsProvider
import com.elririx.view.utils.RouteUtils
import com.elririx.view.utils.ToastUtils
import com.elririx.webbrowser.ui.activity.BookMarkListActivity
import com.elririx.webbrowser.ui.activity.DownloadListActivity
import com.elririx.webbrowser.ui.activity.HistoryListActivity
import com.elririx.webbrowser.ui.activity.MainActivity
import com.elririx.webbrowser.ui.view.OperatePopWindow

class DialogOperateViewModel(
    val activity: MainActivity,
    val operateViewModel: OperateViewModel,
    private val operatePopWindow: OperatePopWindow
) : BaseObservable() {

    companion object {
        private const val FEED_BACK_LOCA_URL = "https://support.qq.com/embed/phone/APP_ID"
        private const val ABOUT_US_LOCA_URL = "https://support.qq.com/embed/phone/APP_ID/faqs-more/"
    }

    /**
     * Read once when the view model is built, so a later settings change is not seen; when the
     * model, its metadata or the key yields null, the local constant is used.
     */
    private var feedBackUrl = AppSettingsProvider.model?.metadata?.getString("feed_back_url") ?: FEED_BACK_LOCA_URL
    private var aboutUsUrl = AppSettingsProvider.model?.metadata?.getString("about_us_url") ?: ABOUT_US_LOCA_URL

    //添加书签
    fun addBookMark(view: View) {
        // Because dismissal comes first in each handler, the popup closes even when a handler
        // returns early, as flushFeed does when offline.
        operatePopWindow.dismiss()
        operateViewModel.openBookMarkDialog()
    }

    //书签管理
    fun bookMarkManager(view: View) {
        operatePopWindow.dismiss()
        val intent = Intent(activity, BookMarkListActivity::class.java)
        activity.startActivity(intent)
    }

    //浏览历史
    fun webHistory(view: View) {
        operatePopWindow.dismiss()
        val intent = Intent(activity, HistoryListActivity::class.java)
        activity.startActivity(intent)
    }

    //下载历史
    fun downLoadHistory(view: View) {
        operatePopWindow.dismiss()
        val intent = Intent(activity, DownloadListActivity::class.java)
        activity.startActivity(intent)
    }

    //刷新页面
    fun flushFeed(view: View) {
        operatePopWindow.dismiss()
        // When there is no network, only a toast is shown and neither refresh path below runs.
        if (!isNetworkConnected(activity)) {
            ToastUtils.toast("网络存在问题,请检查网络")
            return
        }
        // reGetHomePage is tried first, and the current page is reloaded only when it returns
        // false, so at most one refresh happens per click.
        if (!operateViewModel.mainViewModel.reGetHomePage()) operateViewModel.mainViewModel.reload()
    }

    //意见反馈
    fun feedBack(view: View) {
        operatePopWindow.dismiss()
        // Opens feedBackUrl in a detail page with the source and progress bar hidden, text zoom at
        // 100 and realIndex of -1; aboutUs below uses the same settings with its own URL and
        // title.
        RouteUtils.forwardToDetail(
            activity,
            feedBackUrl,
            "意见反馈",
            isShowWebSource = false,
            isShowWebProgress = false,
            comeFromFragmentName = "意见反馈",
            textZoomSize = 100,
            realIndex = -1,
            webDetailStyle = "FeedBackActivity"
        )
    }

    //关于
    fun aboutUs(view: View) {
        operatePopWindow.dismiss()
        RouteUtils.forwardToDetail(
            activity,
            aboutUsUrl,
            "关于",
            isShowWebSource = false,
            isShowWebProgress = false,
            comeFromFragmentName = "关于",
            textZoomSize = 100,
            realIndex = -1,
            webDetailStyle = "ABoutUsActivity"
        )
    }

    //退出
    fun exit(view: View) {
        operatePopWindow.dismiss()
        // Finishing MainActivity closes the screen; nothing is saved here first.
        activity.finish()
    }

    //关闭弹窗
    fun closeDialog(view: View) {
        operatePopWindow.dismiss()
    }

    /**
     * A null context gives false, a missing active network info gives false, and otherwise the
     * result is that info's isAvailable flag.
     */
    fun isNetworkConnected(context: Context?): Boolean {
        context?.let {
            val mConnectivityManager =
                it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mNetworkInfo = mConnectivityManager.activeNetworkInfo
            mNetworkInfo?.let {
                return mNetworkInfo.isAvailable
            }
        }
        return false
    }
}
