/*
 * Keeps one process-wide current location in value, filled from a saved JSON copy by preload and
 * from a fresh fix by locate. locate first asks the SDK location client and falls back to an IP
 * lookup signed with the ak/sk pair. Whichever source yields a non-null Entity is stored in value
 * and written as JSON to the shared DataStore. preload must run first, because it sets the
 * lateinit params that the IP lookup reads.
 */
package com.elririx.lib.foundation

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.elririx.lib.foundation.services.baidu.BaiduIpLocationResponseEntity
import com.elririx.lib.foundation.services.baidu.BaiduIpLocationService
import com.elririx.lib.foundation.utils.JsonUtils
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object Location {

    /**
     * 存储KEY
     */
    val PREFS_KEY = stringPreferencesKey("foundation.location")

    data class Params(

        var ipLocationAk: String? = null,
        var ipLocationSk: String? = null,

    ) {

        fun isValid(): Boolean {
            // Both keys must be non-empty; for example ak "x" with sk "" gives false, and validate
            // then throws IllegalArgumentException.
            return !(ipLocationAk.isNullOrEmpty() || ipLocationSk.isNullOrEmpty())
        }

        fun validate() {
            if (!this.isValid()) {
                throw IllegalArgumentException("baidu ak and sk all must not be empty")
            }
        }

    }

    /**
     * Only preload sets this. If locateByIp reads it before that, the lateinit access throws
     * inside its try, so the call logs the error and returns null.
     */
    private lateinit var params: Foundation.Params.LocationOption

    suspend fun preload(params: Foundation.Params.LocationOption): Boolean {
        Location.params = params
        // Returns true only when a stored entity was read and parsed. On false, value keeps what
        // it held before, which is emptyEntity at startup.
        return load()?.also { value = it } != null
    }

    data class Entity(
        val latitude: Double,
        val longitude: Double,
        val country: String,
        val province: String,
        val city: String,
        val district: String,
    ) {
        /**
         * Returns null instead of throwing, so save can skip the write.
         */
        fun toJson(): String? {
            return try {
                JsonUtils.serialize(this)
            } catch (t: Throwable) {
                Logger.t("lib_foundation").e(t, "can not serialize entity")
                null
            }
        }

        companion object {

            /**
             * Missing address parts become empty strings, and the coordinates are copied as they
             * are.
             */
            fun from(bdLocation: BDLocation): Entity {
                return Entity(
                    latitude = bdLocation.latitude,
                    longitude = bdLocation.longitude,
                    country = bdLocation.country ?: "",
                    province = bdLocation.province ?: "",
                    city = bdLocation.city ?: "",
                    district = bdLocation.district ?: ""
                )
            }

            fun from(ipEntity: BaiduIpLocationResponseEntity): Entity? {
                return try {
                    // The !! turns a missing content, point or address_detail into an exception
                    // that the catch below turns into null. point.y maps to latitude and point.x
                    // to longitude.
                    val point = ipEntity.content?.point!!
                    val detail = ipEntity.content?.address_detail!!
                    Entity(
                        latitude = point.y.toDouble(),
                        longitude = point.x.toDouble() ,
                        country = "",
                        province = detail.province,
                        city = detail.city,
                        district = detail.district)
                } catch (t: Throwable) {
                    Logger.t("lib_foundation").e(t, "invalid address entity")
                    null
                }
            }

            fun fromJson(json: String): Entity? {
                return try {
                    JsonUtils.parse(json, Entity::class.java)
                } catch (t: Throwable) {
                    Logger.t("lib_foundation").e(t, "can not parse entity")
                    null
                }
            }

        }

    }

    private val dataStore: DataStore<Preferences>
        get() = Foundation.dataStore

    /**
     * Zero coordinates and empty names; value starts here and reset returns to it.
     */
    val emptyEntity = Entity(0.0, 0.0, "", "", "", "")

    /**
     * Written only by preload, setAndSaveLocation and reset.
     */
    var value = emptyEntity
        private set

    class GisLocateError(reason: String): Throwable(reason)

    /**
     * 定位失败能抛出异常
     */
    internal suspend fun locateByGis(context: Context): Entity? {

        /**
         * Suspends until a result is delivered. A usable cached result resumes at once, and
         * start() then runs only when a listener was registered.
         */
        return suspendCancellableCoroutine { cont ->


            val locationClientOption = LocationClientOption()
            // Address data is requested so that Entity.from receives the country, province, city
            // and district fields.
            locationClientOption.setIsNeedAddress(true)

            val locationClient = LocationClient(context.applicationContext, locationClientOption)

            val lastKnownLoc = locationClient.lastKnownLocation
            // A cached fix is used only when isLocationResultEffective accepts it. Otherwise a
            // listener is given the continuation and client to deliver the result later.
            if (lastKnownLoc == null || !isLocationResultEffective(lastKnownLoc)) {
                locationClient.registerLocationListener(
                    LocationLocateByGisListenerClosure(
                        cont,
                        locationClient
                    )
                )
            } else {
                cont.resume(Entity.from(lastKnownLoc))
            }

            // After the cached-fix resume, isCompleted is true, so the client is not started.
            if (!cont.isCompleted && !locationClient.isStarted) {
                locationClient.start()
            }

        }
    }

    /**
     * 判定百度定位结果是否有效
     */
    internal fun isLocationResultEffective(bdLocation: BDLocation): Boolean {
        // Only these two exact locType values count as usable.
        return bdLocation.locType == 61 || bdLocation.locType == 161
    }

    internal suspend fun locateByIp(): Entity? {
        try {
            val ak = params.ipLocationAk
            val sk = params.ipLocationSk
            // Separate null-or-empty checks let both values smart-cast to non-null String for the
            // request below.
            if (ak.isNullOrEmpty()) {
                Logger.t("lib_foundation").w("empty ak or sk!")
                return null
            }
            if (sk.isNullOrEmpty()) {
                Logger.t("lib_foundation").w("empty ak or sk!")
                return null
            }

            val baiduIpLocationService = BaiduIpLocationService.create()
            // From here on, params means this local request map and no longer the object's field.
            val params = BaiduIpLocationService.Utils.makeRequestParams(ak, sk)
            val ipEntity = baiduIpLocationService.location(ak,  params)
            return Entity.from(ipEntity)
        } catch (t: Throwable) {
            Logger.t("lib_foundation").e(t, "can not locate by IP")
        }
        return null
    }

    suspend fun locate(context: Context) {
        Logger.t("lib_foundation").d("Enter Location.locate")

        val startTime = System.currentTimeMillis()

        // Any throwable from the GIS path becomes null, so the IP fallback still runs.
        val entity = try {
            locateByGis(context)
        } catch (t: Throwable) {
            Logger.t("lib_foundation").e(t, "can not locate by gis")
            null
        }
        Logger.t("lib_foundation").d("locate by gis: $entity")
        // The IP lookup runs only when GIS gave nothing. If it also returns null, value stays
        // unchanged.
        if (!setAndSaveLocation(entity)) {
            val ipEntity = locateByIp()
            Logger.t("lib_foundation").d("locate by ip: $ipEntity")
            setAndSaveLocation(ipEntity)
        }

        Logger.t("lib_foundation").d("locate.time: ${System.currentTimeMillis() - startTime}(ms)")

        Logger.t("lib_foundation").d("Leave Location.locate")
    }

    /**
     * value is set before save, so the in-memory location updates even when serialization fails.
     */
    internal suspend fun setAndSaveLocation(location: Entity?): Boolean {
        return location?.let {
            value = it
            save(value)
            true
        } ?: false
    }

    private suspend fun load(): Entity? {
        // Takes only the first emission; a missing string or a failed parse gives null.
        return LocationLoadInlinedMapClosure(dataStore.data).firstOrNull()?.let { Entity.fromJson(it) }
    }

    private suspend fun save(entity: Entity) {
        // A serialization failure is logged in toJson and the write is skipped.
        val json = entity.toJson() ?: return
        dataStore.edit(LocationSaveJsonClosure(json))
    }

    /**
     * Only the in-memory value is cleared; the stored JSON remains, so the next preload restores
     * it.
     */
    fun reset() {
        value = emptyEntity
    }

}
