/*
 * Resolves the distribution channel once and exposes it as value, along with dev, dbg and release
 * checks. preload picks the first of three sources: a package channel prefixed with "*", the value
 * stored in DataStore, or the package channel (which is "dbg" when none is found). It then
 * persists the result.
 */
package com.elririx.lib.foundation

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.leon.channel.helper.ChannelReaderUtil
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

object Channel {

    val PREFS_KEY = stringPreferencesKey("lib.foundation.channel")
    private const val CHANNEL_DEV = "dev"
    private const val CHANNEL_DBG = "dbg"
    private const val OVERWRITE_PREFIX = "*"

    /**
     * Reading this before preload completes throws UninitializedPropertyAccessException.
     */
    lateinit var value: String
        private set

    private val dataStore
        get() = Foundation.dataStore

    /**
     * For example, a package channel "*dev" yields "dev", while "store1" yields null, so the chain
     * moves on.
     */
    private fun readOverride() : String? = readPackage().let{
        if(it.startsWith(OVERWRITE_PREFIX)) {
            it.removePrefix(OVERWRITE_PREFIX).also{ channel ->
                Logger.t("lib_foundation").v("需要覆盖渠道为 $channel")
            }
        } else {
            null
        }
    }

    /**
     * Takes one snapshot of the preferences; the result is null when the key was never saved.
     */
    private suspend fun readPreferences() = dataStore.data.map { it[PREFS_KEY] }.firstOrNull()

    private fun readPackage() = ChannelReaderUtil.getChannel(Foundation.context.applicationContext) ?: CHANNEL_DBG

    suspend fun preload() {
        Logger.t("lib_foundation").d("Enter Channel.init")

        // Because the stored value is checked before the package, a channel saved on an earlier
        // launch keeps winning; only a "*" prefixed channel replaces it.
        val value = readOverride() ?: readPreferences() ?: readPackage()
        save(value)
        this.value = value

        Logger.t("lib_foundation").d("Leave Channel.init")
    }

    private suspend fun save(value: String) {
        dataStore.edit { it[PREFS_KEY] = value }
    }

    fun isDev(channel: String = value) = channel == CHANNEL_DEV

    fun isDbg(channel: String = value) = channel == CHANNEL_DBG

    /**
     * Any channel other than "dev" or "dbg" counts as release, including an empty string.
     */
    fun isRel(channel: String = value) = !(isDev(channel) || isDbg(channel))
}
