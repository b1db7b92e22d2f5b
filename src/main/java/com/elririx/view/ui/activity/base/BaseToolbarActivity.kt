/*
 * Adds a fixed data binding setup to the base activity. After the base creation work, onCreate
 * runs beforeDataBinding, inflates getLayoutResId through DataBindingUtil, then calls
 * initViewModel and initExtra, and finally applies AndroidBug5497Workaround. dataBinding is usable
 * from initDataBinding onward and is unbound in onDestroy. setupToolbar turns a given toolbar into
 * the action bar, and its navigation icon finishes the activity.
 */
package com.elririx.view.ui.activity.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elririx.view.component.webwidget.AndroidBug5497Workaround

abstract class BaseToolbarActivity<DB : ViewDataBinding> : BaseActivity() {

    lateinit var dataBinding: DB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // This runs before setContentView, so dataBinding and the views do not exist yet at this
        // point.
        beforeDataBinding()

        initDataBinding()

        initViewModel()

        initExtra()

        AndroidBug5497Workaround.assistActivity(this)
    }

    abstract fun activityName(): String

    /**
     * 在DataBinding初始化之前的事情
     */
    open fun beforeDataBinding() {}

    /**
     * 用于加载一些业务的数据，扩展可修改
     */
    abstract fun initViewModel()

    /**
     * 用于一些额外的业务操作的开展,扩展可修改
     */
    open fun initExtra() {}

    @LayoutRes
    abstract fun getLayoutResId(): Int

    private fun initDataBinding() {
        dataBinding = DataBindingUtil.setContentView(this, getLayoutResId())
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while the
        // activity is active.
        dataBinding.lifecycleOwner = this
    }

    /**
     * 将toolbar设为ActionBar，点击返回时结束Activity
     *
     * @param toolbar 公共actionbar
     */
    protected fun setupToolbar(toolbar: Toolbar?) {
        // If toolbar is null, nothing is set up and no action bar is installed.
        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayUseLogoEnabled(true)
                setDisplayShowTitleEnabled(false)
                setDisplayUseLogoEnabled(false)
            }
            // This calls the overridden finish, so the custom close animation plays.
            it.setNavigationOnClickListener { finish() }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unbinding releases the binding's hold on the views once the activity is destroyed.
        dataBinding.unbind()
    }
}
