/*
 * Drives the main screen's two search boxes, the home-page box and the browser-top box, and turns
 * submitted text into a page load on WebViewModel. Focus listeners and a soft-keyboard listener
 * set up in init keep the focus and mask flags in step, so no shown path turns both masks on
 * together. A submit, from the IME search key or a view click, goes through startSearch. It picks
 * the text by home-page state, sorts it into URL, ".com" address or query, and loads it after a
 * short delay. It then clears both boxes through deleteSearchStr. The search template is read
 * once, at construction, from app settings metadata.
 */
package com.elririx.webbrowser.model.viewmodel

import android.content.Intent
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean

import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.configkcs.AppSettingsProvider
import com.elririx.view.ui.activity.DebugActivity
import com.elririx.webbrowser.databinding.ActivityMainBinding
import com.elririx.webbrowser.ui.activity.MainActivity
import com.elririx.webbrowser.utils.SoftKeyBoardListener
import com.elririx.webbrowser.utils.closeKeybord

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit

class SearchViewModel(
    val activity: MainActivity,
    val binding: ActivityMainBinding,
    val mainViewModel: MainViewModel,
    val webViewModel: WebViewModel
) : BaseObservable() {
    companion object {
        /**
         * Placeholder that startSearch replaces with the URL-encoded query text; a configured
         * search_baidu_url must contain it or the query is dropped.
         */
        const val SEARCH_URL_KEY = "@{keyWords}"
        /**
         * Default template, used when the settings metadata gives no search_baidu_url.
         */
        const val SEARCH_BAIDU_URL = "https://m.baidu.com/s?from=1024244a&word=@{keyWords}"
    }

    var searchStrBrowserTop = ""//浏览器顶部搜索框的内容
    var searchStr = ""//主页搜索框的内容
    var showSearchBtn = ObservableBoolean(false)//true显示删除文字按钮,根据搜索框内容判断
    var searchEditHashFocus = ObservableBoolean(false)//主页搜索是否获得焦点
    var searchTopEditHashFocus = ObservableBoolean(false)//浏览器搜索是否获得焦点
    var topSearchMask = ObservableBoolean(false)//浏览器顶部搜索框的遮罩层是否显示
    var searchMask = ObservableBoolean(false)//主页搜索框的遮罩层是否显示
    private val searchUrl: String

    init {
        //键盘收起的回调
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {

            }

            // Hiding the keyboard drops focus from both boxes and hides both masks, whichever box
            // was active.
            override fun keyBoardHide(l: Int) {
                binding.includeSearch.edSearch.clearFocus()
                binding.includeBrowserTop.edSearch.clearFocus()
                searchMask.set(false)
                topSearchMask.set(false)
            }
        })
        //主页搜索框获得焦点的回调
        binding.includeSearch.edSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                searchMask.set(true)
                topSearchMask.set(false)
                EventTracking.EventBuilder("click_search_button").addParam("num", "1").send(activity, true)
            }
            searchEditHashFocus.set(hasFocus)
        }

        //浏览器顶部搜索框获得焦点的回调
        binding.includeBrowserTop.edSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // On focus the top box is filled with the current page URL and fully selected, so
                // the first keystroke replaces the whole address.
                binding.includeBrowserTop.edSearch.setText(webViewModel.normalWebViewUtil.getNowUrl())
                binding.includeBrowserTop.edSearch.selectAll()
                topSearchMask.set(true)
                searchMask.set(false)
                EventTracking.EventBuilder("click_search_button").addParam("num", "1").send(activity, true)
            }
            searchTopEditHashFocus.set(hasFocus)
        }

        val jo = AppSettingsProvider.model?.metadata
        // Falls back to the built-in template when the settings model, its metadata or the
        // looked-up value is null.
        searchUrl = jo?.getString("search_baidu_url") ?: SEARCH_BAIDU_URL

    }

    /**
     * Only the IME search action is consumed, and it submits the current text; returning false for
     * other actions leaves them to the default handling.
     */
    fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startSearch(null)
            return true
        }
        return false
    }

    fun startSearch(view: View?) {
        // When reGetHomePage() is true, the home-page box text is searched; otherwise the
        // browser-top box text is searched.
        val strBeSearched: String = if (mainViewModel.reGetHomePage()) searchStr else searchStrBrowserTop
        startSearch(strBeSearched)
    }

    fun startSearch(str: String) {
        // The debug keyword is checked first, so it opens DebugActivity without loading any page.
        if (checkGoDebugActivity(str)) return
        // A blank page is requested at once, and the real navigation runs 100 ms later on the main
        // thread.
        webViewModel.loadUrl("about:blank")
        Observable.timer(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                var keyWord = str
                webViewModel.needClearHistory = true
                //如果是Url那么直接开始搜索
                if (checkWebUrl(str)) {
                    webViewModel.loadUrl(str)
                    // For URL-like input, the tracking event records the category instead of the
                    // text; for a real search, the raw query is sent as the keyword.
                    keyWord = "url"
                }
                //判断str是否是像Url(****.com)
                else if (checkAsIfWebUrl(str)) {
                    webViewModel.loadUrl("http://$str")
                    keyWord = "as_if_url"
                }
                //否则用搜索引擎搜索
                else {
                    // The query goes into the URL encoded as UTF-8; an empty query still loads the
                    // search page.
                    val url = searchUrl.replace(
                        SEARCH_URL_KEY,
                        URLEncoder.encode(str, "UTF-8"), false
                    )
                    webViewModel.loadUrl(url)
                }
                // After the load, both boxes are emptied, the keyboard closes and focus moves to
                // the web view.
                deleteSearchStr()
                mainViewModel.reSetHomePage(false)
                webViewModel.run { normalWebViewUtil.normalWebView.requestFocus() }
                EventTracking.EventBuilder("search_finish")
                    .addParam("num", "1")
                    .addParam("channel", Channel.value)
                    .addParam("keyword", keyWord)
                    .send(activity, true)
            }
    }



    /**
     * Returns true when either search backdrop is visible, consuming the back press by clearing
     * the search state; false lets the caller handle back.
     */
    fun goBack(): Boolean {
        if (binding.backgroundEdit.visibility == View.VISIBLE) {
            deleteSearchStr()
            return true
        }
        if (binding.backgroundTopEdit.visibility == View.VISIBLE) {
            deleteSearchStr()
            return true
        }
        return false
    }


    /**
     * 刷新界面
     */
    fun reload(view: View?) {
        deleteSearchStr()
        webViewModel.reload(null)
    }

    /**
     * 删除搜索框内的字，失去焦点，
     */
    fun deleteSearchStr(view: View? = null) {
        // The keyboard is closed through the browser-top box only, then both boxes are emptied and
        // unfocused.
        closeKeybord(binding.includeBrowserTop.edSearch, activity)
        deleteSearchStrByDeleteBtn()
        clearFocus()
        searchMask.set(false)
        topSearchMask.set(false)
    }

    fun deleteSearchStrByDeleteBtn(view: View? = null) {
        binding.includeSearch.edSearch.setText("")
        binding.includeBrowserTop.edSearch.setText("")
    }

    /**
     * 清除焦点
     */
    fun clearFocus() {
        binding.includeSearch.edSearch.clearFocus()
        binding.includeBrowserTop.edSearch.clearFocus()
    }

    /**
     * 当搜索框内的内容发生改变,更改是否显示删除图标showSearchBtn
     */
    fun searchEdTextChanged(s: Editable) {
        showSearchBtn.set(s.toString().isNotEmpty())
    }

    private fun checkWebUrl(str:String):Boolean{
        return str.startsWith("http")
    }
    private fun checkAsIfWebUrl(str:String):Boolean{
        return str.endsWith(".com")
    }
    private fun checkGoDebugActivity(str:String):Boolean{
        // Upper-casing with Locale.ROOT makes the match independent of the device language, so
        // "gotodebug" matches as well.
        if(str.uppercase(Locale.ROOT) == "GOTODEBUG"){
            val intent = Intent(activity, DebugActivity::class.java)
            activity.startActivity(intent)
            return true
        }
        return false
    }
}
