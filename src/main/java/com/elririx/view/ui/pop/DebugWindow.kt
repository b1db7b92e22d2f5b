/*
 * Debug popup for entering a test province, city and IMEI. Each time it opens, it fills the three
 * fields from saved values, with an empty string when nothing was saved. Confirming saves the
 * values and swaps the remote-config fetch for one that sends them. It then shows a toast with the
 * values and closes.
 */
package com.elririx.view.ui.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.elririx.lib.foundation.remote_config.ConfigService
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.view.R
import com.elririx.view.databinding.PopDebugBinding
import com.elririx.view.datastore.DataStoreUtils
import com.elririx.view.datastore.DebugDataStore
import com.elririx.view.utils.ToastUtils

import kotlinx.coroutines.runBlocking

import razerdp.basepopup.BasePopupWindow

class DebugWindow(context: Context?) : BasePopupWindow(context) {

    lateinit var popDebugBinding: PopDebugBinding

    init {
        // Runs at construction, so the lateinit binding is set before onShowing reads it.
        setContentView(onCreateContentView())
    }

    fun onCreateContentView(): View {
        popDebugBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pop_debug,
            null,
            false
        )

        return popDebugBinding.root
    }

    override fun onShowing() {
        super.onShowing()

        popDebugBinding.run {
            edCity.setText(DataStoreUtils.read(DebugDataStore.PREFS_KEY_TEST_CITY,""))
            edProvince.setText(DataStoreUtils.read(DebugDataStore.PREFS_KEY_TEST_PROVINCE,""))
            edImei.setText(DataStoreUtils.read(DebugDataStore.PREFS_KEY_TEST_IMEI,""))

            sureBtn.setOnClickListener {
                // The values are saved and the fetch is replaced before the popup closes. The
                // toast reads the same fields.
                setValue()
                ToastUtils.toast("kcs请求替换值:\n省:${edProvince.text}\n市:${edCity.text}\nimei:${edImei.text}")
                dismiss()
            }
        }
    }

    /**
     * Saves the typed values and replaces how remote config is fetched: later fetches ask for
     * configs with those values and "debug" for the other three fields.
     */
    private fun setValue() {
        val province = popDebugBinding.edProvince.text.toString()
        val city = popDebugBinding.edCity.text.toString()
        val imei = popDebugBinding.edImei.text.toString()
        // Blocks the calling thread until all three saves finish, so the values are stored before
        // the fetch is replaced.
        runBlocking {
            DataStoreUtils.save(DebugDataStore.PREFS_KEY_TEST_PROVINCE,province)
            DataStoreUtils.save(DebugDataStore.PREFS_KEY_TEST_CITY,city)
            DataStoreUtils.save(DebugDataStore.PREFS_KEY_TEST_IMEI,imei)
        }
        // The lambda keeps the strings read above. Later edits to the fields change nothing until
        // confirm is pressed again. The lambda's own argument is passed through as the first
        // parameter.
        KnewRemoteConfig.replaceFetchConfigs = {
            runBlocking {
                ConfigService.create().getConfigs(
                    it,
                    "debug",
                    "debug",
                    "debug",
                    province = province,
                    city = city,
                    imei = imei
                )
            }
        }
    }
}
