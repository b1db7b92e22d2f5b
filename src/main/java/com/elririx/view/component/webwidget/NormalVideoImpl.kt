/*
 * Handles a WebView's fullscreen video requests by moving the player view into an overlay on the
 * activity's decor view, and undoes this when the video is hidden. Showing switches to landscape,
 * sets the keep-screen-on and hardware acceleration window flags, and hides the status bar and
 * navigation. Each flag it sets is recorded in mFlags. Hiding returns to portrait, clears those
 * recorded flags, removes the overlay and tells the WebChromeClient callback the view is gone.
 * isFullScreen reports whether a player view is held, and the overlay's back button takes the same
 * exit path.
 */
package com.elririx.view.component.webwidget

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import com.elririx.view.R
import com.elririx.view.databinding.WidgetVideoFullScreenBinding

class NormalVideoImpl(private val mActivity: Activity, private val mWebView: WebView) {
    private var mCallback: WebChromeClient.CustomViewCallback? = null
    private var mMovieView: View? = null
    /**
     * Each pair is (flag, value to restore), because onHideCustomView calls setFlags(second,
     * first). For example, (FLAG_KEEP_SCREEN_ON, 0) clears keep-screen-on on exit.
     */
    private var mFlags: MutableSet<Pair<Int, Int>> = HashSet()
    private val dataBinding: WidgetVideoFullScreenBinding = DataBindingUtil.inflate(
        mActivity.layoutInflater,
        R.layout.widget_video_full_screen,
        null,
        false
    )

    /**
     * 视频播放全屏
     */
    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        if (mActivity.isFinishing) {
            return
        }
        mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val window = mActivity.window
        // Keep-screen-on is recorded only when it was off before, so leaving fullscreen does not
        // clear a flag the activity already had.
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0) {
            val pair = Pair(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                0
            )
            window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            mFlags.add(pair)
        }
        val pair = Pair(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            0
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        mFlags.add(pair)
        // A second request while a player is shown is refused by telling the new callback its view
        // is hidden. The orientation and flags above have still been applied.
        if (null != mMovieView) {
            callback.onCustomViewHidden()
            return
        }
        mWebView.visibility = View.GONE
        val decor = mActivity.window.decorView
        (decor as FrameLayout).addView(dataBinding.rootLayout)
        mCallback = callback
        // Index 0 puts the player view below any children the overlay layout already has, so they
        // are drawn over the video.
        dataBinding.rootLayout.addView(view.also {
            mMovieView = it
        }, 0)
        dataBinding.rootLayout.visibility = View.VISIBLE
        setBackBtnClick()
        setStatusBarVisibility(false)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * 视频播放结束
     */
    fun onHideCustomView() {
        // The status bar is restored before the guard, so the fullscreen flag is cleared even when
        // no player view is held.
        setStatusBarVisibility(true)
        if (null == mMovieView) {
            return
        }
        if (mActivity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (mFlags.isNotEmpty()) {
            for (pair in mFlags) {
                val window = mActivity.window
                window.setFlags(pair.second!!, pair.first!!)
            }
            // Clearing the set stops the next session from restoring stale entries. Because it is
            // a set, an equal pair added again is stored once.
            mFlags.clear()
        }
        if (mMovieView != null) mMovieView!!.visibility = View.GONE
        if (mMovieView != null) dataBinding.rootLayout.removeView(mMovieView)
        dataBinding.rootLayout.visibility = View.GONE
        (mActivity.window.decorView as FrameLayout).removeView(dataBinding.rootLayout)
        if (null != mCallback) mCallback!!.onCustomViewHidden()
        // Resetting mMovieView makes isFullScreen false and lets the next onShowCustomView attach
        // a new player.
        mMovieView = null
        mWebView.visibility = View.VISIBLE
        mActivity.window
    }

    /**
     * 设置全屏和非全屏
     */
    private fun setStatusBarVisibility(visible: Boolean) {
        // The FLAG_FULLSCREEN mask limits the change to that bit: value 0 clears it, and
        // FLAG_FULLSCREEN sets it.
        val flag = if (visible) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
        val window = mActivity.window
        window?.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * 是否为全屏
     */
    val isFullScreen: Boolean
        get() = null != mMovieView

    private fun setBackBtnClick() {
        dataBinding.backBtn.setOnClickListener {
            onHideCustomView()
        }
    }
}
