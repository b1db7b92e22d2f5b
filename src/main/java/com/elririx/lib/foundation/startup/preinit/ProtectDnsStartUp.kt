/*
 * Startup task that runs ProtectDnsUtils.preInit() in create on the main thread, which waits for
 * it, and then returns the simple class name.
 */
package com.elririx.lib.foundation.startup.preinit

import android.content.Context
import com.elririx.lib.foundation.utils.protectdns.ProtectDnsUtils
import com.rousetime.android_startup.AndroidStartup

internal class ProtectDnsStartUp : AndroidStartup<String>() {
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun create(context: Context): String {
        ProtectDnsUtils.preInit()
        return javaClass.simpleName
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
