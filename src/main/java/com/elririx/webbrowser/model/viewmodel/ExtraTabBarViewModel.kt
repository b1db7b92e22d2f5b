/*
 * Builds a row of fixed shortcut tabs from a title-to-URL map during construction. Tapping a tab
 * opens its URL through the main view model and sends a click event that carries the tab's title.
 */
package com.elririx.webbrowser.model.viewmodel

import androidx.databinding.BaseObservable
import com.elririx.lib.foundation.event_tracking.EventTracking
import com.elririx.webbrowser.databinding.ActivityMainBinding
import com.elririx.webbrowser.ui.activity.MainActivity

class ExtraTabBarViewModel constructor(
    val activity: MainActivity,
    val binding: ActivityMainBinding,
    val mainViewModel: MainViewModel
): BaseObservable() {

    /**
     * A linked map keeps insertion order, so the tabs appear in the order the entries are added
     * below.
     */
    private val hashMap = linkedMapOf<String, String>()

    init {
        // add extra tab bar
        hashMap["人民网"] = "http://m.people.cn/"
        hashMap["新华网"] = "http://www.xinhuanet.com/"
        hashMap["央视网"] = "https://www.cctv.com/"
        hashMap["网信网"] = "http://wap.cac.gov.cn"
        hashMap["中国网"] = "http://m.china.com.cn"
        hashMap["光明网"] = "http://m.gmw.cn"

        initTopTabBar()
    }



    private fun initTopTabBar() {
        binding.extraTabBar.removeAllTabs()
        hashMap.forEach{(key, value) ->
            val tab = binding.extraTabBar.newTab()
            tab.setText(key)
            // The listener sits on the tab's own view, so it fires on every tap, including a tap
            // on the tab that is already selected.
            tab.view.setOnClickListener {
                mainViewModel.startSearchWithUrl(value)
                EventTracking.EventBuilder("click_ming_railway_station")
                    .addParam("num", "1")
                    .addParam("name", key)
                    .send(activity, true)
            }
            binding.extraTabBar.addTab(tab)
        }
    }
}
