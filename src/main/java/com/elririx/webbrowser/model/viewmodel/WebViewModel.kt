/*
 * Connects a list of web-view wrappers, used as tabs, to data-bound state for the main screen:
 * back and forward flags, the page title and the favicon. One tab at a time is the current one,
 * held in normalWebViewUtil. Page callbacks act on that current tab and save a history record when
 * a page finishes. Each tab keeps "home" and "last_url" strings in its metadataHash. Together with
 * mainViewModel's home flag, these decide the button states. addWebView must run before any other
 * call, because the current tab is lateinit.
 */
package com.elririx.webbrowser.model.viewmodel

import android.graphics.Bitmap
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.elririx.view.component.web.NormalWebViewUtil
import com.elririx.view.component.webwidget.ShouldOverrideUrlUtil
import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.ActivityMainBinding
import com.elririx.webbrowser.model.datamodel.BoxModel
import com.elririx.webbrowser.objectbox.HistoryBox
import com.elririx.webbrowser.ui.activity.DownloadListActivity
import com.elririx.webbrowser.ui.activity.MainActivity

/**
 * This instance is passed as both callbacks to every tab built in addWebView, so all tab events
 * arrive here and act on whichever tab is current.
 */
class WebViewModel(val activity: MainActivity,
                   val binding: ActivityMainBinding,
                   val mainViewModel: MainViewModel): BaseObservable(), NormalWebViewUtil.NormalWewViewUtilsCallBack,
    NormalWebViewUtil.NormalWewViewUtilsExtraCallBack {
    /**
     * The two metadata keys hold strings, and "home" is compared against the text "true", so a
     * missing key counts as not home.
     */
    companion object {
        const val ABOUT_BLANK = "about:blank"
        const val NO_DOWNLOAD_URL = "file:///android_asset/noDir.html?url="
        const val METADATA_HASH_HOME = "home"
        const val METADATA_HASH_LAST_URL = "last_url"
    }

    /**
     * Once set, the next history update for a url other than about:blank clears the current tab's
     * back stack, then the flag resets. Blank-page updates leave the flag pending.
     */
    var needClearHistory = false

    /**
     * Reading this before addWebView or a show call throws UninitializedPropertyAccessException.
     */
    lateinit var normalWebViewUtil: NormalWebViewUtil

    var canGoBack = ObservableBoolean(false)
    var canGoForward = ObservableBoolean(false)

    var faviconBit = ObservableField<Bitmap>()
    var pageTitle = ObservableField<String>()

    /**
     * Kept in insertion order, so the last entry is the newest tab and the size is the tab count.
     */
    val normalWebViewUtilList = ArrayList<NormalWebViewUtil>()

    /**
     * Restores mainViewModel's home flag from the current tab's metadata.
     */
    override fun onHideCustomView() {
        if (normalWebViewUtil.metadataHash[METADATA_HASH_HOME] == "true")
            mainViewModel.reSetHomePage(true)
        else
            mainViewModel.reSetHomePage(false)
    }

    /**
     * Any navigation marks the tab as off home and records the url, which enables back in
     * invalidOperateBtns. The favicon shows the safety icon until onReceivedIcon supplies one.
     */
    override fun onPageStarted(url: String) {
        mainViewModel.reInitSearchWords()
        Log.e("asd", "onPageStarted-$url")
        normalWebViewUtil.metadataHash[METADATA_HASH_HOME] = "false"
        normalWebViewUtil.metadataHash[METADATA_HASH_LAST_URL] = url
        invalidOperateBtns()
        AppCompatResources.getDrawable(activity, R.mipmap.ic_icon_safety)?.let {
            faviconBit.set(it.toBitmap())
        }
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun doUpdateVisitedHistory(url: String?) {
        Log.e("asd", "doUpdateVisitedHistory-$url")
        if (needClearHistory && url != ABOUT_BLANK) {
            normalWebViewUtil.clearHistory()
            needClearHistory = false
        }
    }

    /**
     * saveHistory runs before invalidPageTitle, so the stored title is whatever pageTitle held
     * when the page finished.
     */
    override fun onPageFinished(url: String) {
        saveHistory(url)
        invalidOperateBtns()
        invalidPageTitle()
    }

    override fun shouldOverrideUrlLoading(url: String): Boolean {
        return ShouldOverrideUrlUtil.handleThirdApp(activity, url)
    }

    /**
     * A title of about:blank is ignored, so a blank page keeps the previous title on screen.
     */
    override fun onReceivedTitle(title: String) {
        if (title != ABOUT_BLANK) {
            pageTitle.set(title)
        }
    }

    override fun onReceivedIcon(icon: Bitmap) {
        faviconBit.set(icon)
    }

    /** The browser's downloader is its download list, which stores and starts the url it is given. */
    override fun onUrlDownload(url: String): Boolean {
        activity.startActivity(Intent(activity, DownloadListActivity::class.java).putExtra("url", url))
        return true
    }

    /**
     * Nothing is written while pageTitle is null, but an empty title is still saved.
     */
    private fun saveHistory(url: String) {
        pageTitle.get()?.let {
            BoxModel.addOrUpData(HistoryBox(historyTitle = it, historyUrl = url))
        }
    }

    fun closeWeb() {
        normalWebViewUtil.visibility = View.GONE
        normalWebViewUtil.onDestroy()
        normalWebViewUtilList.remove(normalWebViewUtil)
    }

    /**
     * The new tab becomes current and last in the list. It starts flagged as home, with no last
     * url, so back stays disabled until a page starts.
     */
    fun addWebView(): WebViewModel {
        normalWebViewUtil = NormalWebViewUtil(activity, this, this)
        normalWebViewUtil.init()
        normalWebViewUtil.addToViewGroupWithWebSource(binding.webGroupLayout)
        normalWebViewUtil.normalWebWidgetUtil.isShowWebProgress = true
        normalWebViewUtil.normalWebWidgetUtil.isShowWebSource = false
        normalWebViewUtil.metadataHash[METADATA_HASH_HOME] = "true"
        normalWebViewUtilList.add(normalWebViewUtil)
        return this
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        normalWebViewUtil.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Button states are recomputed even when there is no step to go back.
     */
    fun goBack(view: View?) {
        if (normalWebViewUtil.canGoBack())
            normalWebViewUtil.goBack()

        invalidOperateBtns()
    }

    fun goForward(view: View) {
        if (normalWebViewUtil.canGoForward())
            normalWebViewUtil.goForward()
        invalidOperateBtns()
    }

    /**
     * No page is loaded here. "last_url" is left in place, so after visiting a page and returning
     * home, back stays enabled.
     */
    fun goHome(view: View?) {
        normalWebViewUtil.clearHistory()
        normalWebViewUtil.metadataHash[METADATA_HASH_HOME] = "true"
        pageTitle.set("")
        invalidOperateBtns()
    }

    fun reload(view: View?) {
        normalWebViewUtil.reload()
    }

    fun loadUrl(url: String) {
        normalWebViewUtil.loadUrl(url)
    }

    fun onResume() {
        normalWebViewUtil.onResume()
    }

    fun onPause() {
        normalWebViewUtil.onPause()
    }

    private fun invalidOperateBtns(): WebViewModel {
        // On the home page, going back is only possible once a page has been visited
        canGoBack.set(if (mainViewModel.reGetHomePage())
            !normalWebViewUtil.metadataHash[METADATA_HASH_LAST_URL].isNullOrEmpty()
        else true)
        canGoForward.set(normalWebViewUtil.canGoForward() && !mainViewModel.reGetHomePage())
        return this
    }

    fun getTagNum(): Int {
        return normalWebViewUtilList.size
    }

    /**
     * Raises NoSuchElementException if the list is empty.
     */
    fun showNewestTag(): WebViewModel {
        normalWebViewUtil = normalWebViewUtilList.last()
        normalWebViewUtil.visibility = View.VISIBLE
        invalidPageTitle()
        if (normalWebViewUtil.metadataHash[METADATA_HASH_HOME] == "true") {
            // A tab still on home is reset to a clean state, with its history cleared; the home
            // flag is set first, so the buttons are computed for the home page.
            mainViewModel.reSetHomePage(true)
            goHome(null)
        }
        else
            mainViewModel.reSetHomePage(false)
        return this
    }

    /**
     * Unlike showNewestTag, this neither hides other tabs nor touches the home flag or button
     * states.
     */
    fun showSelectTag(normalWebViewUtil: NormalWebViewUtil): WebViewModel {
        this.normalWebViewUtil = normalWebViewUtil
        this.normalWebViewUtil.visibility = View.VISIBLE
        invalidPageTitle()
        return this
    }

    private fun invalidPageTitle() {
        pageTitle.set(normalWebViewUtil.getNowTitle())
    }

    /**
     * The current tab reference is left unchanged, even when it is the one removed.
     */
    fun deleteSelectTag(normalWebViewUtil: NormalWebViewUtil): WebViewModel {
        normalWebViewUtil.visibility = View.GONE
        normalWebViewUtil.onDestroy()
        normalWebViewUtilList.remove(normalWebViewUtil)
        return this
    }

    /**
     * Tabs stay in the list, and the current tab is unchanged.
     */
    fun hiddenAllTag(): WebViewModel {
        for (util in normalWebViewUtilList)
            util.visibility = View.GONE
        return this
    }
}
