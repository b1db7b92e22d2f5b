/*
 * Coordinates the main browser screen by building the web, search, operate, feed and extra-tab-bar
 * models around one shared binding and forwarding activity callbacks to them. init must be called
 * once after construction: it binds the models into the layout, opens a first tab and configures
 * the keyboard-resize workaround. isHomePage records whether the home page or a loaded page is
 * showing. reSetHomePage switches the status bar style and enables the workaround only away from
 * the home page.
 */
package com.elririx.webbrowser.model.viewmodel

import android.content.Intent
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.elririx.view.component.webwidget.AndroidBug5497Workaround
import com.elririx.view.component.webwidget.WebProgress
import com.elririx.webbrowser.databinding.ActivityMainBinding
import com.elririx.webbrowser.ui.activity.MainActivity

class MainViewModel(val activity: MainActivity, val binding: ActivityMainBinding) :
    BaseObservable() {
    var appStartTime: Long = 0

    /**
     * Attached to the activity at construction, before init runs, and enabled only while the
     * screen is not on the home page.
     */
    private val androidBug5497Workaround = AndroidBug5497Workaround.assistActivity(activity)

    var isHomePage = ObservableBoolean(true)

    private val webViewModel: WebViewModel = WebViewModel(activity, binding, this)
    /**
     * Construction order matters here: the search model needs the web model, and the operate model
     * needs both, so both must be built first.
     */
    private val searchViewModel: SearchViewModel = SearchViewModel(activity, binding, this, webViewModel)
    private val operateViewModel: OperateViewModel =
        OperateViewModel(activity, binding, this,  webViewModel, searchViewModel)
    private val feedViewModel: FeedViewModel =
        FeedViewModel(activity, binding, this)
    private val extraTabBarViewModel = ExtraTabBarViewModel(activity, binding, this)

    fun reSetHomePage(homePage: Boolean) {
        // 设置 AndroidBug5497Workaround
        if (homePage) activity.initMainStatusBar()
        else activity.initSearchStatusBar()
        // For example, reSetHomePage(false) applies the search status bar and enables the
        // workaround, while true applies the main status bar and disables it.
        androidBug5497WorkaroundEnable(homePage)
        isHomePage.set(homePage)
    }

    // 获取 当前页面是主页
    fun reGetHomePage(): Boolean {
        return isHomePage.get()
    }

    private fun androidBug5497WorkaroundEnable(homePage: Boolean) {
        if (homePage) androidBug5497Workaround.enable = false
        else androidBug5497Workaround.enable = true
    }

    fun init() {
        // Set through the class itself before any page loads, so it colours every progress bar
        // drawn afterwards.
        WebProgress.WEB_PROGRESS_COLOR = "#1871ED"
        binding.mainViewModel = this
        binding.webViewModel = webViewModel
        binding.operateViewModel = operateViewModel
        binding.searchViewModel = searchViewModel
        binding.feedViewModel = feedViewModel

        // Opens the first tab as soon as the models are bound into the layout.
        operateViewModel.openNewTag(null)
        androidBug5497Workaround.needAddStatusBarHeight = true
        // Starts disabled, which matches isHomePage's initial true value.
        androidBug5497WorkaroundEnable(false)
    }

    fun reInitSearchWords() {
        // Calls the delete-button handler with no view to empty the search text, then drops focus.
        searchViewModel.deleteSearchStrByDeleteBtn(null)
        searchViewModel.clearFocus()
    }

    fun goTheInitialStateForFeed() {
        feedViewModel.goTheInitialState()
    }

    fun gotoTop() {
        // Expands the app bar as well as scrolling the feed, so the header shows again at the top.
        binding.appBarLayout.setExpanded(true)
        feedViewModel.gotoTop()
    }

    fun reload() {
        webViewModel.reload(null)
    }

    fun startSearchWithUrl(urlStr: String) {
        searchViewModel.startSearch(urlStr)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        webViewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each handler returns true when it consumes the press, and the first one that does ends the
     * chain; false means none of search, operate or tabs took it.
     */
    fun onBackPressed(): Boolean {
        if (searchViewModel.goBack()) return true
        if (operateViewModel.goBack()) return true
        if (operateViewModel.goBackTags()) return true
        return false
    }

    fun onResume() {
        // Lifecycle pauses and resumes are forwarded only to the web model.
        webViewModel.onResume()
    }

    fun onPause() {
        webViewModel.onPause()
    }

    /**
     * A null URL is ignored, so nothing loads; like a search, the page replaces the home page.
     */
    fun openABookMarkUrl(bookMarkUrl: String?) {
        if (bookMarkUrl == null) return
        webViewModel.loadUrl(bookMarkUrl)
        reSetHomePage(false)
    }
}
