package com.elririx.lib.foundation

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.orhanobut.logger.Logger
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import java.util.UUID

/**
 * UniqueIds: 管理所有跟用户相关的唯一标识。
 *
 * ## Responsibility
 * 1. Manage a variety of ids from different sources.
 * 2. Provide encapsulations of ids for callers.
 */
@Suppress("SpellCheckingInspection")
object UniqueIds {

    /**
     * Id: a variety of ids from different sources.
     */
    enum class Id { UUID, IMEI, OAID, ANDROID_ID }

    private val dataStore: DataStore<Preferences>
        get() = Foundation.dataStore

    val PREFS_KEY_IMEI: Preferences.Key<String> = stringPreferencesKey("foundation.imei")

    val PREFS_KEY_UUID: Preferences.Key<String> = stringPreferencesKey("foundation.uuid")

    val PREFS_KEY_OAID: Preferences.Key<String> = stringPreferencesKey("foundation.oaid")

    /**
     * Placeholder OAID, used when no real OAID is available or when not compliant.
     */
    const val FAKED_OAID = "fakedOaid"

    /**
     * cachedValues 是对各个 ID 的内存缓存。
     */
    internal val cachedValues = mutableMapOf<Id, String>()

    /**
     * Whether the UUID was generated during this run rather than read from the prefs.
     */
    var isNewUuid = false

    /**
     * Whether the IMEI was read from the device rather than from the prefs or generated.
     */
    var isDeviceImei = false

    private suspend fun readUuidFromPrefs(ctx: Context): String? {
        val uuid = UniqueIdsReadUuidFromPrefsInlinedMapClosure(dataStore.data).firstOrNull()
        // This is reset even when nothing was read, because generateNewUuid sets the flag back to
        // true right after.
        isNewUuid = false
        return uuid
    }

    private suspend fun generateNewUuid(ctx: Context): String {
        val uuid = UUID.randomUUID().toString()
        save(PREFS_KEY_UUID, uuid)
        isNewUuid = true
        return uuid
    }

    internal suspend fun initUuid(ctx: Context) {
        // A UUID is generated and saved only when the prefs hold none, so the same value persists
        // across runs.
        cachedValues[Id.UUID] = readUuidFromPrefs(ctx) ?: generateNewUuid(ctx)
        Logger.t("lib_foundation").d("UUID: " + get(Id.UUID))
    }

    private fun tryGetDeviceImei(): String? {
        return try {
            val tm = Foundation.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.deviceId
        } catch (t: Throwable) {
            Logger.t("lib_foundation").e(t, "Can not get imei")
            null
        }
    }

    internal suspend fun readImeiFromDevice(ctx: Context): String? {
        val imei = tryGetDeviceImei()
        // The flag is set only for a non-empty device value, so an empty string leaves it
        // untouched.
        if (!imei.isNullOrEmpty())
            isDeviceImei = true
        return imei
    }

    private suspend fun readImeiFromPrefs(ctx: Context): String? {
        val imei = UniqueIdsReadImeiFromPrefsInlinedMapClosure(dataStore.data).firstOrNull()
        if (imei != null)
            isDeviceImei = false
        return imei
    }

    internal suspend fun readOaidFromPrefs(): String? {
        return UniqueIdsReadOaidFromPrefsInlinedMapClosure(dataStore.data).firstOrNull()
    }

    // A 16-digit, zero-padded number derived from a random UUID
    private fun getRandomImei(): String {
        // Math.abs of Int.MIN_VALUE stays negative, so that one hash gives a minus sign in the
        // output. Other hashes give at most 10 digits padded with zeros, e.g. 12345 gives
        // "0000000000012345".
        return String.format("%016d", Math.abs(UUID.randomUUID().toString().hashCode()))
    }

    private suspend fun generateNewImei(ctx: Context): String {
        val imei = getRandomImei()
        save(PREFS_KEY_IMEI, imei)
        isDeviceImei = false
        return imei
    }

    /**
     * Device IMEI first, then the saved one, else a newly generated one.
     */
    internal suspend fun initImei(ctx: Context) {
        // Order matters: a real device IMEI always wins over the saved value, and a new random one
        // is generated and saved only when both are missing. An empty device IMEI is also passed
        // on, because the elvis operator falls through only on null.
        cachedValues[Id.IMEI] = readImeiFromDevice(ctx) ?: readImeiFromPrefs(ctx) ?: generateNewImei(ctx)
        Logger.t("lib_foundation").d("IMEI: " + get(Id.IMEI))
    }

    internal fun initAndroidId(ctx: Context) {
        cachedValues[Id.ANDROID_ID] = Settings.Secure.getString(
            ctx.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        Logger.t("lib_foundation").d("ANDROID_ID: " + get(Id.ANDROID_ID))
    }

    private fun requestOaid(ctx: Context) {
        UMConfigure.getOaid(ctx, UniqueIdsRequestOaidClosure())
    }

    internal suspend fun initOaid(ctx: Context) {
        // The cache holds the saved OAID or the placeholder right away, so readers never wait. The
        // request below runs afterwards.
        cachedValues[Id.OAID] = readOaidFromPrefs() ?: FAKED_OAID
        requestOaid(ctx)
    }

    internal suspend fun save(key: Preferences.Key<String>, value: String) {
        dataStore.edit(UniqueIdsSaveValueClosure(key, value))
    }

    /**
     * Loads the ids within a coroutine scope.
     */
    suspend fun preload(ctx: Context) {
        Logger.t("lib_foundation").d("Enter UniqueIds.init")

        coroutineScope(UniqueIdsPreloadInitAllClosure(ctx))

        Logger.t("lib_foundation").d("Leave UniqueIds.init")
    }

    /**
     * get [Id] from the memory cache [cachedValues] with a key
     */
    operator fun get(id: Id): String {
        // When not compliant, IMEI and ANDROID_ID always return "" and OAID always returns the
        // placeholder, whatever is cached. UUID is still served from the cache.
        if (!Foundation.isRecommend) {
            // 配置不合规时需要提供默认值
            when (id) {
                Id.IMEI, Id.ANDROID_ID -> return ""
                Id.OAID -> return FAKED_OAID
                else -> {}
            }
        }

        if (!cachedValues.containsKey(id))
            Logger.t("lib_foundation").w("$id not exists")
        // An id that was never initialised logs a warning and returns "" rather than null.
        return cachedValues[id] ?: ""
    }

    fun reset() {
        cachedValues.clear()
        // After a reset, OAID still reads as the placeholder, while the other ids read as "" until
        // they are initialised again.
        cachedValues[Id.OAID] = FAKED_OAID
        isNewUuid = false
        isDeviceImei = false
    }
}
