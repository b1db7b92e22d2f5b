/*
 * Exposes whether the remote config event has arrived, as LiveData. It registers with EventBus on
 * creation and unregisters in onCleared. Because the subscription is sticky, an event posted
 * before this model exists is still delivered.
 */
package com.elririx.webbrowser.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elririx.lib.foundation.remote_config.onGotKCSConfig
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashViewModel : ViewModel() {
    var hasGoKCSConfig = MutableLiveData(false)
    init {
        EventBus.getDefault().register(this);
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onGotKCSConfig(evt: onGotKCSConfig) {
        Logger.d("onGotKCSConfig")
        // Stays true once set; nothing here resets it.
        hasGoKCSConfig.value = true
    }
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
