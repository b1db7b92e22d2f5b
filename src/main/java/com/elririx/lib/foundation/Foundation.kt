/*
 * Holds process-wide library state in a singleton: the Application, the Params made by the nested
 * Builder, a copy of the app id and a mutable metadata map. The host calls perInit first, which
 * stores the application and params and runs Startup.preInit only on the main process. init then
 * runs Startup.init at most once, again only on the main process. The app and context getters
 * throw IllegalStateException until perInit has stored the application, and appId, params and
 * metadata are lateinit, so reading them earlier fails.
 */
package com.elririx.lib.foundation

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.annotation.XmlRes
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.elririx.lib.foundation.remote_config.KnewRemoteConfig
import com.elririx.lib.foundation.remote_config.UMRemoteConfig
import com.elririx.lib.foundation.startup.Startup
import com.elririx.lib.foundation.utils.ProcessUtils
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import okhttp3.OkHttpClient

/**
 * The suppression covers keeping the Application in a static field; an Application object lives as
 * long as its process.
 */
@SuppressLint("StaticFieldLeak")
object Foundation {
    /**
     * 是否处于推荐状态，默认true
     */
    var isRecommend = true
    lateinit var prefs: DataStore<Preferences>
    /**
     * Copied from params.appId in perInit.
     */
    lateinit var appId: String

    lateinit var params: Params

    /**
     * A mutable copy of params.metadata made in perInit, so setMetadata changes this map and not
     * the map held by Params.
     */
    lateinit var metadata: MutableMap<String, Any>

    /**
     * Set before the main-process check, so on a secondary process a second init call also returns
     * at the first check.
     */
    private var hasInit = false
    private var application: Application? = null
    /**
     * The JVM name keeps this private getter from clashing with the public getDefaultHttpClient()
     * method, which would otherwise get the same JVM signature.
     */
    @get:JvmName("lazyDefaultHttpClient")
    private val defaultHttpClient: OkHttpClient by lazy(FoundationDefaultHttpClientBuildClosure)

    val app: Application
        get() = application ?: throw IllegalStateException("请先正确初始化Foundation，perInit()需要先调用")

    val context: Context
        get() = application?.applicationContext ?: throw IllegalStateException("请先正确初始化Foundation，perInit()需要先调用")

    /**
     * Reads context, so it throws IllegalStateException before perInit has run.
     */
    val isOnMainProcess: Boolean
        get() = ProcessUtils.isOnMainProcess(context)

    /**
     * myLooper() returns null on a thread without a looper, so such threads give false.
     */
    val isMainThread: Boolean
        get() = Looper.getMainLooper() == Looper.myLooper()

    val dataStore: DataStore<Preferences>
        get() = getDataStore(context)

    fun getDefaultHttpClient(): OkHttpClient = defaultHttpClient

    fun getMetadata(key: String): Any? {
        return metadata[key]
    }

    /**
     * Metadata values are non-null Any, so the default is returned only when the key is absent.
     */
    fun getMetadata(key: String, defaultValue: Any): Any {
        return metadata[key] ?: defaultValue
    }

    fun setMetadata(key: String, value: Any) {
        metadata[key] = value
    }

    /**
     * The application must be stored before isOnMainProcess is read, because that check goes
     * through context. On a secondary process params, appId and metadata are still set, but
     * Startup.preInit is skipped.
     */
    fun perInit(application: Application, params: Params) {
        Foundation.application = application
        Foundation.params = params
        Foundation.appId = Foundation.params.appId
        Foundation.metadata = Foundation.params.metadata.toMutableMap()
        if (!isOnMainProcess) {
            Logger.t("lib_foundation").d("Is on main process: $isOnMainProcess")
            return
        }
        Startup.preInit()
    }

    /**
     * Must come after perInit, because the process check reads context.
     */
    fun init() {
        if (hasInit) {
            Logger.t("lib_foundation").d("already init,not init more then once")
            return
        }
        hasInit = true
        if (!isOnMainProcess) {
            Logger.t("lib_foundation").d("Is on main process: $isOnMainProcess")
            return
        }
        Startup.init()
    }

    /**
     * Uses the application context, so it throws before perInit.
     */
    fun onKillProcess() {
        MobclickAgent.onKillProcess(context)
    }

    /**
     * The Builder passes its own option instances and metadata map into Params, and their fields
     * are var. Later Builder calls therefore show through in a Params that was already built.
     */
    data class Params(
            val appId: String,
            val metadata: Map<String, Any>,
            val uMengOption: UMengOption,
            val talkingDataOption: TalkingDataOption,
            val remoteConfigParams: KnewRemoteConfigOption,
            val locationParams: LocationOption,
    ) {
        data class UMengOption(
                var appKey: String? = null,
                var pushSecret: String? = null,
                var defaultConfigXmlResId: Int? = null,
                var onRemoteConfigUpdated: UMRemoteConfig.OnConfigUpdatedListener? = null,
        ) {
            /**
             * A null or empty appKey throws. pushSecret and the other fields are not checked.
             */
            fun validate() {
                if (appKey.isNullOrEmpty()) {
                    throw IllegalArgumentException("UM appKey must not be empty")
                }
            }
        }

        data class LocationOption(
                var ipLocationAk: String? = null,
                var ipLocationSk: String? = null,
        ) {
            fun validate() {
                if (!isValid()) {
                    throw IllegalArgumentException("baidu ak and sk all must not be empty")
                }
            }

            /**
             * Both keys must be non-empty. For example, ak "x" with sk null gives false.
             */
            fun isValid() = ipLocationAk.isNullOrEmpty().not() && ipLocationSk.isNullOrEmpty()
                .not()
        }

        data class TalkingDataOption(var appId: String? = null) {
            /**
             * Never throws, so a TalkingData appId that was never set stays null after build.
             */
            fun validate() {
                // do nothing
            }
        }

        data class VolcengineOption(var appId: String? = null) {
            fun validate() {
                // do nothing
            }
        }

        data class KnewRemoteConfigOption(
                var ruleName: String,
                var ruleVersion: String,
                var onRequestCompletedListener: KnewRemoteConfig.OnRequestCompletedListener? = null,
                var extraParams: Map<String, String>? = null
        ) {
            /**
             * The Builder starts with "" for both values, so build() throws here unless
             * remoteConfigRule was called or validation is skipped.
             */
            fun validate() {
                if (ruleName.isEmpty() || ruleVersion.isEmpty()) {
                    throw IllegalArgumentException("Invalid rule name or version")
                }
            }
        }

        class Builder {
            private var appId: String? = null
            private val metadata: MutableMap<String, Any> = mutableMapOf()

            // region um params
            private val umOption = UMengOption()

            // endregion

            // region baidu map params
            private val location = LocationOption()

            // endregion

            // region remote config
            private val remoteConfigParams = KnewRemoteConfigOption("", "")
            // endregion remote config

            private val talkingDataOption = TalkingDataOption()

            fun appId(appId: String): Builder {
                this.appId = appId
                return this
            }

            fun metadata(key: String, value: Any): Builder {
                metadata[key] = value
                return this
            }

            fun umAppKey(appKey: String): Builder {
                umOption.appKey = appKey
                return this
            }

            fun umPushSecret(pushSecret: String): Builder {
                umOption.pushSecret = pushSecret
                return this
            }

            fun umDefaultConfigXmlResId(@XmlRes resId: Int): Builder {
                umOption.defaultConfigXmlResId = resId
                return this
            }

            fun umRemoteConfigUpdateListener(listener: UMRemoteConfig.OnConfigUpdatedListener): Builder {
                umOption.onRemoteConfigUpdated = listener
                return this
            }

            fun baiduIpLocationAk(ak: String): Builder {
                location.ipLocationAk = ak
                return this
            }

            fun baiduIpLocationSk(sk: String): Builder {
                location.ipLocationSk = sk
                return this
            }

            fun remoteConfigRule(ruleName: String, ruleVersion: String): Builder {
                remoteConfigParams.ruleName = ruleName
                remoteConfigParams.ruleVersion = ruleVersion
                return this
            }

            fun remoteConfigCompletedListener(onRequestCompletedListener: KnewRemoteConfig.OnRequestCompletedListener): Builder {
                remoteConfigParams.onRequestCompletedListener = onRequestCompletedListener
                return this
            }

            fun talkingDataAppid(appId: String): Builder {
                talkingDataOption.appId = appId
                return this
            }

            /**
             * The checks run in order: appId, UM, location, TalkingData, then remote config. The
             * first failing check throws, and the later ones do not run.
             */
            private fun validateAll() {
                if (appId == null) {
                    throw IllegalArgumentException("foundation.settings.appId must not be empty")
                }
                umOption.validate()
                location.validate()
                talkingDataOption.validate()
                remoteConfigParams.validate()
            }

            /**
             * Skipping validation does not remove the need for appId: if it was never set, the !!
             * below throws NullPointerException.
             */
            fun build(skipValidation: Boolean = false): Params {
                if (!skipValidation) {
                    validateAll()
                }
                return Params(
                        appId = this.appId!!,
                        metadata = metadata,
                        uMengOption = umOption,
                        talkingDataOption = talkingDataOption,
                        remoteConfigParams = remoteConfigParams,
                        locationParams = location
                )
            }
        }
    }
}

/**
 * The delegate caches the store it creates, so every Context receiver gets the same instance,
 * backed by the file named "foundation".
 */
private val Context.foundationDataStore: DataStore<Preferences> by preferencesDataStore(name = "foundation")

/**
 * One store per process: DataStore allows a single instance per file.
 */
internal fun getDataStore(context: Context): DataStore<Preferences> = context.foundationDataStore
