/*
 * Startup task that calls UMConfigure.preInit with Foundation.context, the Umeng app key from
 * Foundation.params.uMengOption, and Channel.value. It runs on the main thread, which waits for
 * it. Unlike the other preinit tasks, this class is public.
 */
package com.elririx.lib.foundation.startup.preinit

import android.content.Context
import com.elririx.lib.foundation.Channel
import com.elririx.lib.foundation.Foundation
import com.rousetime.android_startup.AndroidStartup
import com.umeng.commonsdk.UMConfigure

class UmengPreInitStartUp : AndroidStartup<String>() {
    override fun callCreateOnMainThread(): Boolean {
        // 交给主线程初始化
        return true
    }

    override fun create(context: Context): String {
        UMConfigure.preInit(
            Foundation.context,
            Foundation.params.uMengOption.appKey,
            Channel.value
        )
        return javaClass.simpleName
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
