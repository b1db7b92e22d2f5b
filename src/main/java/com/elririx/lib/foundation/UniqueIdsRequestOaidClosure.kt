/*
 * Receives the OAID from the umeng callback, caches it in UniqueIds.cachedValues at once, then
 * persists it via UniqueIds.save in a coroutine launched on a new MainScope.
 */
package com.elririx.lib.foundation

import com.orhanobut.logger.Logger
import com.umeng.commonsdk.listener.OnGetOaidListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UniqueIdsRequestOaidClosure internal constructor() : OnGetOaidListener {
    override fun onGetOaid(oaid: String?) {
        Logger.t("lib_foundation").d("Received OAID from umeng: $oaid")
        // A null OAID is only logged, so an earlier cached value stays.
        if (oaid == null) return
        UniqueIds.cachedValues[UniqueIds.Id.OAID] = oaid
        MainScope().launch {
            UniqueIds.save(
                UniqueIds.PREFS_KEY_OAID, oaid
            )
        }
    }
}
