/*
 * Hosts the browser's main screen and hands most lifecycle, back-key, new-intent and
 * activity-result handling to a MainViewModel built in initView. On creation it sets up the status
 * bar, registers with KnewView, starts AppEntity and sends several startup tracking events, one of
 * which reports the use time saved at the previous destroy. The back key goes first to the view
 * model, then to an optional press-twice-to-exit check driven by remote settings metadata. On
 * destroy it stores this session's length in seconds and calls Foundation.onKillProcess.
 */
package com.elririx.webbrowser.ui.activity

import android.content.Intent
import android.os.Bundle

import com.jaeger.library.StatusBarUtil
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.lib.foundation.utils.ProcessUtils
import com.elririx.view.configkcs.KuaiShouProvider
import com.elririx.view.configkcs.PangolinFragmentProvider
import com.elririx.view.configkcs.VolcengineProvider
import com.elririx.view.configkcs.YiLanProvider
import com.elririx.view.datastore.MyAppDataStore
import com.elririx.view.main.KnewView
import com.elririx.view.main.MainDataModel
import com.elririx.view.utils.StatusBarUtils
import com.elririx.view.utils.ToastUtils
import com.elririx.webbrowser.ApplicationLike
import com.elririx.webbrowser.R
import com.elririx.webbrowser.box.AppEntity
import com.elririx.webbrowser.configkcs.ClipsSettingsProvider
import com.elririx.webbrowser.databinding.ActivityMainBinding
import com.elririx.webbrowser.model.viewmodel.MainViewModel

class MainActivity : BaseActivity() {

    private val binding : ActivityMainBinding by binding(R.layout.activity_main)
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private var lastBackKeyPressed : Long = 0
    /**
     * Assigned only in initView, so any earlier access throws.
     */
    private lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // mainViewModel must already be assigned by initView here, or this lateinit read throws.
        mainViewModel.appStartTime = System.currentTimeMillis()


        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        initMainStatusBar()



        KnewView.registerMainActivity(this)
        AppEntity.startApp()
        // Reports the duration that onDestroy saved in the previous session.
        EventTracking.EventBuilder("global_event")
            .addParam("total_use_time", MyAppDataStore.takeColdBootTotalUseTime())
            .send(this,true)
        EventTracking.EventBuilder("starting_mode")
            .addParam("mode","cold_boot")
            .send(this,true)
        EventTracking.EventBuilder("application_start")
            .addParam("start_num","1")
            .addParam("process_name", ProcessUtils.currentProcessName(this))
            .addParam("oaid", UniqueIds.get(UniqueIds.Id.OAID))
            .send(this,true)
        EventTracking.EventBuilder("app_start_app_ids")
            .addParam("dopam_app_id","YOUR_DOPAM_APP_ID")
            .addParam("umeng_app_key","YOUR_UMENG_APP_KEY")
            .addParam("volcengine_app_id", VolcengineProvider.model?.app_id)
            .addParam("talking_data_app_id","")
            .addParam("baidu_location_ip_ak","YOUR_BAIDU_LOCATION_AK")
            .addParam("baidu_location_ip_sk","YOUR_BAIDU_LOCATION_SK")
            .addParam("kcs_settings_version", ApplicationLike.KCSSettingsNowVersion)
            .addParam("haotu_access_key",YiLanProvider.model?.access_key)
            .addParam("haotu_access_key",YiLanProvider.model?.access_key)
            .addParam("baidu_cpu_app_id", MainDataModel.configs.baiduCpuAppId)
            .addParam("kuaishou_app_id",KuaiShouProvider.model?.app_id)
            .addParam("pangolin_ad_app_id", PangolinFragmentProvider.model?.ad_app_id)
            .addParam("pangolin_app_id", PangolinFragmentProvider.model?.app_id)
            .send(ApplicationLike.instance,true)
    }

    /**
     * Dark status bar mode with the OPPO text-color flag false; initSearchStatusBar sets the
     * opposite pair.
     */
    fun initMainStatusBar(){
        StatusBarUtil.setDarkMode(this)
        StatusBarUtils.setOPPOStatusTextColor(false, this)
    }

    fun initSearchStatusBar(){
        StatusBarUtil.setLightMode(this)
        StatusBarUtils.setOPPOStatusTextColor(true, this)
    }

    override fun initView() {
        mainViewModel = MainViewModel(this, binding)
        mainViewModel.init()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null == intent) {
            return
        }

        // The extra may be absent, in which case null is passed on.
        mainViewModel.openABookMarkUrl(intent.getStringExtra("startUrl"))
    }

    override fun onBackPressed() {
        // The view model gets the first chance; true means it consumed the press.
        if (mainViewModel.onBackPressed()) {
            return
        }
        // For example, a press at 10000 ms with no earlier one gives 10000 > 2000, so the toast
        // shows; a second press at 11500 ms gives 1500, so the check fails and the activity
        // finishes.
        if (checkBackTwice()) {
            showBackTwiceToast()
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        mainViewModel.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mainViewModel.onActivityResult(requestCode, resultCode, data)
    }

    private fun checkBackTwice() : Boolean {
        // A missing model, missing metadata or false flag all disable the check, so back exits at
        // once.
        val backPressOnMainActivity = ClipsSettingsProvider.model?.metadata?.isTrue("back_press_on_main_activity")
        if (backPressOnMainActivity == true
                && System.currentTimeMillis() - lastBackKeyPressed > EXIT_APP_THRESHOLD) {
            // Updated only when the toast is shown, so the two-second window starts from that
            // press.
            lastBackKeyPressed = System.currentTimeMillis()
            return true
        }
        return false
    }

    private fun showBackTwiceToast() {
        var toast = ClipsSettingsProvider.model?.metadata?.getString("back_press_on_main_activity_text")
        // The metadata text wins; the string resource is the fallback.
        if (null == toast) {
            toast = getString(R.string.press_back_again_to_exit)
        }
        ToastUtils.toast(toast)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A zero start time records 0 rather than the whole epoch time.
        val dur = if(mainViewModel.appStartTime != 0L) System.currentTimeMillis() - mainViewModel.appStartTime else 0L
        // Stored as whole seconds, e.g. 125400 ms becomes "125".
        MyAppDataStore.saveColdBootTotalUseTime((dur / 1000).toString())
        Foundation.onKillProcess()
        finish()
    }
    companion object {
        /**
         * Milliseconds; the gap must strictly exceed this for a press to count as a first press.
         */
        private const val EXIT_APP_THRESHOLD = 2000L
    }
}
