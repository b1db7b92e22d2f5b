/*
 * Handles the browser's toolbar actions: back, forward, home, the operate popup, the tag list
 * popup and bookmarking. It does this by calling into the main, web and search view models, and
 * most button handlers also send a click event. The tag count and the tag-dialog visibility are
 * kept in observables the layout can watch. tagNum does not update itself, so invalideTagNum must
 * run after every add, select, delete or close. Back runs through a fixed order: the open tag
 * dialog first, then web history, then the home page, then the stored last_url.
 */
package com.elririx.webbrowser.model.viewmodel

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.view.component.web.NormalWebViewUtil
import com.elririx.view.utils.ToastUtils
import com.elririx.webbrowser.R
import com.elririx.webbrowser.databinding.ActivityMainBinding
import com.elririx.webbrowser.databinding.DialogBookMarkBinding
import com.elririx.webbrowser.objectbox.BookMarkBox
import com.elririx.webbrowser.ui.activity.MainActivity
import com.elririx.webbrowser.ui.view.OperatePopWindow
import com.elririx.webbrowser.ui.view.TagsPopWindow
import com.elririx.webbrowser.utils.showFullScreenDialog

class OperateViewModel(
    val activity: MainActivity,
    val binding: ActivityMainBinding,
    val mainViewModel: MainViewModel,
    val webViewModel: WebViewModel,
    val searchViewModel: SearchViewModel
) : BaseObservable() {

    /**标签弹窗*/
    var tagsPopWindow: TagsPopWindow? = null

    /**标签数量，用来做可观察*/
    var tagNum = ObservableInt(0)

    /**标签弹窗是否打开，用来做可观察*/
    val tagDialogIsShow = ObservableBoolean(false)

    /**刷新数量*/
    fun invalideTagNum() {
        // Copies the web view model's current tag count into the observable so bound views
        // refresh.
        tagNum.set(webViewModel.getTagNum())
    }

    /**是否只有一个tag*/
    fun isOnlyOneTag(): Boolean = webViewModel.getTagNum() == 1

    /**打开操作弹窗*/
    fun showOperate(view: View?) {
        // Hides any open tag popup and clears both search masks before the operate popup opens, so
        // neither stays on top of it.
        tagsPopWindow?.let {
            it.dialogTagsViewModel?.hiddenTagsDialog(null)
        }
        searchViewModel.searchMask.set(false)
        searchViewModel.topSearchMask.set(false)
        openOperateDialog()

        EventTracking.EventBuilder("click_operate_button")
            .addParam("num", "1")
            .send(activity,true)
    }

    /**返回，如果打开了弹窗，关闭弹窗或删除当前标签，如果有上一个网页就上一个网页，不在首页就回到首页，再没有就打开上次记录的链接*/
    fun goBack(view: View?) {
        EventTracking.EventBuilder("click_go_back_button")
            .addParam("num", "1")
            .send(activity,true)

        // goBack() returns false only when the tag dialog is closed, the page has no history and
        // reGetHomePage() is true; only then is the stored last_url tried.
        if (goBack()) return
        goBackLastUrl()
    }

    fun goBack(): Boolean {
        // While the tag dialog is open, back never navigates. With one tag it just hides the
        // dialog; with three tags it deletes the current one, leaving two.
        if (tagDialogIsShow.get()) {
            if (isOnlyOneTag()) {
                tagsPopWindow?.let {
                    it.dialogTagsViewModel?.hiddenTagsDialog(null)
                }
            } else {
                deleteSelectTag(webViewModel.normalWebViewUtil)
            }
            return true
        }
        if (webViewModel.normalWebViewUtil.canGoBack()) {
            webViewModel.goBack(null)
            return true
        }

        // When reGetHomePage() is false the page is sent home and back counts as handled.
        if (!mainViewModel.reGetHomePage()) {
            goHome()
            return true
        }
        return false
    }

    /**打开上次记录的链接，并清空记录*/
    private fun goBackLastUrl() {
        // The entry may be missing or empty. After use it is set to an empty string, so a second
        // back fails the isNotEmpty check and does not reopen it.
        val url = webViewModel.normalWebViewUtil.metadataHash["last_url"] as String?
        if (url != null && url.isNotEmpty()) {
            mainViewModel.startSearchWithUrl(url)
            webViewModel.normalWebViewUtil.metadataHash["last_url"] = ""
        }
    }

    fun goBackTags(): Boolean {
        // With two or more tags, the newest is closed and the newest remaining one is shown; with
        // one tag, nothing happens and false is returned.
        if (!isOnlyOneTag()) {
            closeNewestTag()
            webViewModel.showNewestTag()
            return true
        }
        return false
    }

    /**前进*/
    fun goForward(view: View) {
        webViewModel.goForward(view)

         EventTracking.EventBuilder("click_go_forward_button")
            .addParam("num", "1")
            .send(activity,true)
    }


    /**前往首页*/
    fun goHome(view: View?) {
        goHome()
        EventTracking.EventBuilder("click_go_home_button")
            .addParam("num", "1")
            .send(activity,true)
    }

    fun goHome() {
        mainViewModel.reSetHomePage(true)
        mainViewModel.gotoTop()
        mainViewModel.goTheInitialStateForFeed()
        webViewModel.goHome(null)
    }

    /**打开一个新标签，并且创建一个新的webview*/
    fun openNewTag(view: View?) {
        // With six tags already open, only a toast is shown and no web view is created.
        if (webViewModel.getTagNum() >= 6) {
            ToastUtils.toast("最多6个标签")
            return
        }
        tagsPopWindow?.let {
            it.dialogTagsViewModel?.hiddenTagsDialog(null)
        }
        // The new web view becomes the only visible tag and starts in the home-page state.
        webViewModel.addWebView().hiddenAllTag().showNewestTag()
        mainViewModel.reSetHomePage(true)
        invalideTagNum()
    }

    /**根据选中的webview，显示相应的tag*/
    fun openSelectTag(normalWebViewUtil: NormalWebViewUtil) {
        tagsPopWindow?.let {
            it.dialogTagsViewModel?.hiddenTagsDialog(null)
        }

        webViewModel.hiddenAllTag().showSelectTag(normalWebViewUtil)
        // The tag's metadata entry "home" must equal the string "true" for it to reopen as the
        // home page.
        if (normalWebViewUtil.metadataHash["home"] == "true") {
            mainViewModel.reSetHomePage(true)
            webViewModel.goHome(null)
        } else {
            mainViewModel.reSetHomePage(false)
        }
        invalideTagNum()
    }

    fun deleteSelectTag(normalWebViewUtil: NormalWebViewUtil) {
        // The last tag is never removed here; it is reset to home and the popup is closed instead.
        if (isOnlyOneTag()) {
            goHome()
            tagsPopWindow?.let {
                it.dialogTagsViewModel?.hiddenTagsDialog(null)
            }
            return
        }
        // If the visible tag is deleted, all tags are hidden and the newest remaining one is
        // shown, so one tag stays visible. A background tag is deleted without changing what is
        // shown.
        if (webViewModel.normalWebViewUtil == normalWebViewUtil) {
            webViewModel.hiddenAllTag().deleteSelectTag(normalWebViewUtil)
                .showNewestTag()
        } else
            webViewModel.deleteSelectTag(normalWebViewUtil)

        invalideTagNum()
        // Rebuilds the popup's list so the deleted tag disappears from it.
        tagsPopWindow?.let {
            it.invalidTags()
        }
    }

    fun showTagViewGroup(view: View?) {
        // Stops a second popup from opening over a visible one. Otherwise a new TagsPopWindow
        // replaces the old reference.
        if (tagsPopWindow?.isShowing == true) {
            return
        }
        tagsPopWindow = TagsPopWindow(activity, operateViewModel = this, webViewModel = webViewModel)
        tagsPopWindow?.show()
        tagDialogIsShow.set(true)
    }

    fun showOrHiddenTagViewGroup(view: View?) {
        searchViewModel.searchMask.set(false)
        searchViewModel.topSearchMask.set(false)

        // Toggles the popup: it hides the popup if it is showing, and opens it if it is hidden or
        // has never been created.
        tagsPopWindow?.let {
            if (it.isShowing) {
                tagsPopWindow?.let {
                    it.dialogTagsViewModel?.hiddenTagsDialog(null)
                }
            } else {
                showTagViewGroup(null)
            }
        } ?: kotlin.run {
            showTagViewGroup(null)
        }

        EventTracking.EventBuilder("click_multi_pag_button")
            .addParam("num", "1")
            .send(activity,true)
    }

    /**关闭当前页面*/
    fun closeNewestTag() {
        webViewModel.closeWeb()
        invalideTagNum()
    }

    /**打开主操作弹窗*/
    private fun openOperateDialog() {
        OperatePopWindow(activity, this).show()
    }

    /**打开书签弹窗*/
    fun openBookMarkDialog() {
        // The bookmark dialog is inflated without a parent and shown full screen. Its view model
        // gets a BookMarkBox filled with the current title and URL, or empty strings when either
        // is null.
        val bind = DataBindingUtil.inflate<DialogBookMarkBinding>(
            LayoutInflater.from(activity),
            R.layout.dialog_book_mark, null, false
        )
        val mDialog = showFullScreenDialog(activity, bind.root)
        val box = BookMarkBox(
            bookMarkTitle = webViewModel.normalWebViewUtil.getNowTitle() ?: "",
            bookMarkUrl = webViewModel.normalWebViewUtil.getNowUrl() ?: ""
        )
        with(bind) {
            dialogBookMarkViewModel = DialogBookMarkViewModel(
                mDialog,
                box,
                null
            )
        }
    }
}
