/*
 * Provides a shared base for activities. onCreate turns on vector drawables from resources, runs
 * the framework creation step, then applies a status bar style through the overridable
 * initStatusBar and colors the navigation bar from naviBarColor. The status bar helpers make the
 * bar translucent, tint it with a color resolved from the theme, and switch the icon tone, so
 * subclasses choose a style by overriding initStatusBar. Color lookups here read the overridden
 * getResources, so they use the Resources returned by SystemUtils.fixedResource.
 */
package com.elririx.view.ui.activity.base

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import com.jaeger.library.StatusBarUtil
import com.elririx.view.R
import com.elririx.view.utils.StatusBarUtils
import com.elririx.view.utils.SystemUtils

abstract class BaseActivity : AppCompatActivity() {

    companion object

    /**
     *  导航栏颜色，默认白色
     */
    open val naviBarColor: Int = R.color.white
    open val statusBarColorResId: Int = R.color.black

    override fun onCreate(savedInstanceState: Bundle?) {
        // This global flag is set before super.onCreate so it is already active when views are
        // inflated later.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)

        initStatusBar()
        setNavigationBarColor()
    }

    private fun setNavigationBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window.navigationBarColor exists only from API 21. naviBarColor is a color resource
            // id, resolved against the current theme.
            window.navigationBarColor = ResourcesCompat.getColor(resources, naviBarColor, theme)
        }
    }

    /**
     * The default is the light style. Subclasses can override this, for example to call
     * initDarkModeStatusBar.
     */
    open fun initStatusBar(){
        initLightModeStatusBar()
    }

    /**
     * 初始化暗色调顶部状态栏
     */
    protected fun initDarkModeStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
        setStatusBarColor(R.color.black)
        StatusBarUtil.setDarkMode(this)
        StatusBarUtils.setOPPOStatusTextColor(false, this)
    }

    /**
     * 初始化亮色调顶部状态栏
     */
    protected fun initLightModeStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
        setStatusBarColor(R.color.white)
        StatusBarUtil.setLightMode(this)
        StatusBarUtils.setOPPOStatusTextColor(true, this)
    }

    /**
     * resId must be a color resource. It is resolved with the activity theme before the library
     * applies it to the status bar.
     */
    protected fun setStatusBarColor(resId: Int) {
        StatusBarUtil.setColorForSwipeBack(
            this,
            ResourcesCompat.getColor(resources, resId, theme),
            0
        )
    }

    /**
     * 自定义结束Activity 动画
     */
    override fun finish() = runOnUiThread {
        super.finish()
        overridePendingTransition(R.anim.close_enter_anim, R.anim.close_exit_anim)
    }

    /**
     * 返回经 SystemUtils 修正后的 Resources
     */
    override fun getResources(): Resources = SystemUtils.fixedResource(super.getResources())

}
