/*
 * Opens a web detail screen. forwardToDetail puts the page arguments into a WebDetailDataModel
 * extra and picks the target Activity class from activityHash by webDetailStyle, falling back to
 * defaultDetailActivity. forward then hides the keyboard, starts the activity and applies the
 * enter and exit animations. Both lookups are mutable and must be filled before use, or nothing
 * opens.
 */
package com.elririx.view.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.elririx.view.R
import com.elririx.view.ui.activity.model.WebDetailDataModel
import com.orhanobut.logger.Logger

object RouteUtils {

    /**
     * Key is the webDetailStyle value passed to forwardToDetail.
     */
    var activityHash = HashMap<String, Class<*>>()
    /**
     * Used when webDetailStyle is null or not in activityHash; if this is also null,
     * forwardToDetail returns without starting anything or logging.
     */
    var defaultDetailActivity: Class<*>? = null

    const val BUNDLE_WEB_DETAIL_DATA_MODEL = "bundle_web_detail_data_model"

    fun forwardToDetail(
        activity: Activity?,
        url: String,
        pageTitle: String = "",
        isShowWebSource: Boolean,
        isShowWebProgress: Boolean = true,
        comeFromFragmentName: String,
        textZoomSize: Int?,
        realIndex: Int,
        webDetailStyle: String?
    ) {
        if (activity == null) {
            Logger.v("fun forwardToDetail activity is null")
            return
        }
        val webDetailDataModel = WebDetailDataModel(
            comeFromFragmentName = comeFromFragmentName,
            realIndex = realIndex,
            url = url,
            pageTitle = pageTitle,
            isShowWebSource = isShowWebSource,
            isShowWebProgress = isShowWebProgress,
            webTextZoomSize = textZoomSize
        )
        val intent = Intent().putExtra(BUNDLE_WEB_DETAIL_DATA_MODEL, webDetailDataModel)
        // A null style skips the lookup, so clazz is null and the default class is used.
        val clazz = webDetailStyle?.let { activityHash[it] }
        if (clazz == null) {
            defaultDetailActivity?.let {
                intent.setClass(activity,it)
                forward(activity, intent)
            }
        } else {
            intent.setClass(activity,clazz)
            forward(activity, intent)
        }
    }

    fun forward(activity: Activity, intent: Intent) {
        //关闭输入法
        closeKeyboard(activity)

        activity.startActivity(intent)
        // Called right after startActivity so the custom animations replace the default transition
        // for this launch.
        activity.overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
    }

    /**
     * 关闭Activity中的输入法
     */
    private fun closeKeyboard(activity: Activity) {
        // peekDecorView returns null if the window has no decor view yet, and then there is no
        // window token to hide the keyboard from.
        val viewDecor: View? = activity.window.peekDecorView()
        if (viewDecor != null) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(viewDecor.windowToken, 0)
        }
    }
}
