/*
 * Central setup point for the view module. init stores the Application and registers an
 * ActivityLifecycle callback. The initBugly, initYiLan, initPangolin, initKuaiShou and
 * initVolcengine methods read that stored Application, so init must run before any of them. The
 * register methods save the main activity softly and put detail-page classes into RouteUtils, and
 * the layout-replacing methods pass their type and layout id straight to the Baidu and dopamine
 * fragments. timingCheckInitComplete polls until Pangolin reports it is ready, then runs a
 * callback on the main thread.
 */
package com.elririx.view.main

import android.app.Activity
import android.app.Application
import com.elririx.baidu.fragment.BaiDuNativeCpuAdFragment
import com.elririx.lib.ad.AdHub
import com.elririx.lib.foundation.Channel
import com.elririx.lib.volcengine.VolcengineSdk
import com.elririx.pangolin.PangolinUtils
import com.elririx.view.configkcs.VolcengineProvider
import com.elririx.view.ui.fragment.DopamVideoFragment
import com.elririx.view.utils.ActivityLifecycle
import com.elririx.view.utils.BuglyUtils
import com.elririx.view.utils.RouteUtils
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit

object KnewView {

    /**
     * Only init sets this; calling an init* method first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application:Application

    /**
     * Becomes true in init and is never set back to false here.
     */
    var hasInit = false//是否初始化

    /**
     * Holds the most recent polling subscription made by timingCheckInitComplete.
     */
    var disposable: Disposable? = null//RXJAVA定时器

    /**
     * 注册主页面，只保存它的软引用
     */
    fun registerMainActivity(activity: Activity) {
        // The activity can still be garbage collected, so readers of softReferenceActivity must
        // expect get() to return null.
        softReferenceActivity = SoftReference(activity)
    }

    /**
     * 注册,注意，这个方法跟下面的初始化不一样，这个只是保存类，在实际使用的时候才会创建实例
     */
    fun registerDetailActivity(key:String, clazz: Class<*>){
        // Registering the same key again replaces the earlier class.
        RouteUtils.activityHash[key] = clazz
    }

    /**
     * 注册默认的详情页面
     */
    fun registerDefaultDetailActivity(clazz: Class<*>){
        RouteUtils.defaultDetailActivity = clazz
    }

    /**
     * 替换百度的自定义样式
     */
    fun replaceLayoutInBaiDuNativeItem(type: Int, layoutResId: Int){
        BaiDuNativeCpuAdFragment.replaceLayoutInBaiDuNativeItem(type, layoutResId)
    }

    /**
     * 替换多巴胺自定义样式
     */
    fun replaceLayoutInDopamItem(type: Int, layoutResId: Int){
        DopamVideoFragment.replaceLayoutInDopamItem(type,layoutResId)
    }

    /**
     * 初始化bugly
     */
    fun initBugly(buglyAppId: String){
        BuglyUtils.initBugly(application, buglyAppId, false)
    }

    /**
     * 初始化一览
     */
    fun initYiLan(){
        YiLanSdk.initYiLan(application)
    }

    /**
     * 初始化穿山甲广告
     */
    fun initPangolin(){
        PangolinUtils.init(application)
    }

    /**
     * 初始化快手
     */
    fun initKuaiShou(){
        KuaiShouSdk.initKuyaiShou(application)
    }

    /**
     * 初始化火山
     */
    fun initVolcengine(){
        // isNullOrEmpty is true when the model is null, when app_id is null, or when app_id is
        // empty, so all three cases log and stop here.
        if(VolcengineProvider.model?.app_id.isNullOrEmpty()){
            Logger.t("lib_foundation").d("火山引擎无法初始化:VolcengineProvider没有配置")
            return
        }
        // Passes the app_id checked above together with the current Channel.value.
        VolcengineSdk.initVolcengineData(application, VolcengineProvider.model?.app_id!!, Channel.value)
    }

    /**
     * 预加载广告
     */
    fun preLoadAd(){
        AdHub.preload()
    }

    /**
     * 定时检查初始化是否完成
     */
    fun timingCheckInitComplete(onEvent:(()->Unit)? = null){
        // Declared before the subscription exists so the lambdas below can dispose the
        // subscription they belong to.
        var self: Disposable? = null
        // Ticks every 50 ms, and observeOn delivers each tick on the Android main thread, so
        // onEvent runs there.
        self = Observable.interval(50, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // If self is not assigned yet, or is already disposed, the comparison is false and
                // the tick is skipped, so this branch calls onEvent at most once.
                if(PangolinUtils.hasInitComplete && self?.isDisposed == false){
                    onEvent?.invoke()
                    self?.dispose()
                }
            },{
                // An error in the stream still calls the callback, so the caller goes on even when
                // polling fails.
                onEvent?.invoke()
                self?.dispose()
            })
        // Only the latest subscription is kept, and a second call overwrites the reference to the
        // first.
        disposable = self
    }

    private fun disposeTiming(){
        if(disposable != null && disposable?.isDisposed == false){
            disposable?.dispose()
        }
    }

    fun init(application: Application){
        hasInit = true
        KnewView.application = application
        // Each call registers a new ActivityLifecycle instance, so calling init twice gives two
        // sets of callbacks.
        application.registerActivityLifecycleCallbacks(ActivityLifecycle())
    }

    var softReferenceActivity: SoftReference<Activity>? = null
}
