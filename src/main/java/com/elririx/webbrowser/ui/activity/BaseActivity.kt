/*
 * Base activity that turns on vector drawable support, calls the subclass's initView during
 * onCreate, and offers a lazy data binding and a toolbar whose back arrow closes the screen. The
 * binding from binding() sets the content view only when it is first read, so the layout appears
 * when initView first touches it.
 */
package com.elririx.webbrowser.ui.activity

import android.content.res.Resources
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.elririx.view.utils.SystemUtils

abstract class BaseActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {

        //矢量图库
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        super.onCreate(savedInstanceState)
        // initView runs after super.onCreate, so a subclass first reads its lazy binding here.
        initView()
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * 绑定视图
     */
    protected fun <T : ViewDataBinding> binding(@LayoutRes resId: Int): Lazy<T> {
        return lazy {
            DataBindingUtil.setContentView<T>(this, resId)
        }
    }
    /**
     *  init View
     */
    abstract fun initView()


    /**
     * 配置标题栏
     */
    protected fun setupTootbar(toolbar: Toolbar?) {
        toolbar?.run {
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayUseLogoEnabled(true)
                setDisplayShowTitleEnabled(false)
                // This later call overrides the earlier true, so the logo ends up disabled.
                setDisplayUseLogoEnabled(false)
            }
            this.setNavigationOnClickListener {
                finish()//基类中finish的方式
            }
        }
    }

    /**
     * fix the resource
     */
    override fun getResources(): Resources =SystemUtils.fixedResource(super.getResources())



}
