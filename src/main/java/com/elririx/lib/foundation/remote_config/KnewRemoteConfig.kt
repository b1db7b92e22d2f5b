package com.elririx.lib.foundation.remote_config

import android.content.Context
import com.elririx.lib.foundation.Foundation
import com.elririx.lib.foundation.Path
import com.elririx.lib.foundation.UniqueIds
import com.elririx.lib.foundation.extension.md5
import com.elririx.lib.foundation.retryIo
import com.elririx.lib.foundation.utils.DopamServerList
import com.elririx.lib.foundation.utils.JsonUtils
import com.elririx.lib.volcengine.VolcengineSdk
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import kotlin.system.measureTimeMillis

object KnewRemoteConfig {
    private const val baseUrl = "http://203.0.113.10:1080"
    private const val debugFileName = "kcs_debug.json"
    private const val cachedFileName = "kcs_data.json"
    private const val presetFileName = "kcs_default.json"

    internal var md5 = ""
    private var configData: Map<String, String>? = null
    internal lateinit var params: Foundation.Params.KnewRemoteConfigOption

    /**
     * Set by the debug window: when not null, the configs are asked for with it (given the kcs url)
     * instead of the normal request.
     */
    var replaceFetchConfigs: ((String) -> ConfigsResponseEntity)? = null

    fun perInit(ctx: Context) {
        if (!loadLocal()) {
            loadPreset(ctx)
        }
        loadDebug()
    }
    /**
     * Initialize the KcsConfig module
     *
     * @param [params] The options of the initialization
     */
    suspend fun init(params: Foundation.Params.KnewRemoteConfigOption) {
        Logger.t("lib_foundation").d("Enter KnewRemoteConfig.init")
        val time = measureTimeMillis {
            if (loadDebug()) {
                val coroutineScope = MainScope()
                coroutineScope.launch(Dispatchers.Main) {
                    params.onRequestCompletedListener?.onSuccess(true)
                }
                return@measureTimeMillis
            }

            this@KnewRemoteConfig.params = params
            runCatching {
                fetchConfigs()
            }.onFailure {
                Logger.t("lib_foundation").e(it, "can not fetch remote configs")
                val coroutineScope = MainScope()
                coroutineScope.launch(Dispatchers.Main) {
                    params.onRequestCompletedListener?.onError(it)
                }
            }.onSuccess {
                val coroutineScope = MainScope()
                coroutineScope.launch(Dispatchers.Main) {
                    params.onRequestCompletedListener?.onSuccess(it)
                }
            }
        }
        Logger
            .t("lib_foundation")
            .d("KnewRemoteConfig.init.coroutineScope.time: $time")
        Logger.t("lib_foundation").d("Leave KnewRemoteConfig.init")
    }

    /**
     * Download the configs from given [url] and load them, checking them against [md5]
     *
     * @param [url] The url of the resource
     * @exception Throwable If the request failed.
     */
    internal suspend fun download(url: String, md5: String) {
        val resp: ResponseBody? = retryIo(3) {
            downloadResponse(url)
        }
        if (resp != null) {
            loadResponseBody(resp, md5)
        }
    }

    /**
     * Fetch configs from the kcs server
     *
     * @exception Throwable If the calling request is failed
     */
    private suspend fun fetchConfigs(): Boolean {
        val resp = DopamServerList.kcsServer()?.let {
            replaceFetchConfigs?.invoke(it) ?: ConfigService.create().getConfigs(
                it,
                params.ruleName,
                params.ruleVersion,
                md5,
                extra_params =
                mapOf("uuid" to UniqueIds.get(UniqueIds.Id.UUID),
                    "personalize" to (Foundation.isRecommend).toString()
                ),
            )
        } ?: throw IllegalStateException("Wrong kcs interface")
        Logger
            .t("lib_foundation")
            .d("Config fetched, is_expire: ${resp.is_expired}")
        if (resp.is_expired) {
            download(resp.url, resp.md5)
        }
        return resp.is_expired
    }

    /**
     * Load configs from the given [resp]
     *
     * @param [resp] The response body which the data load from
     * @exception Throwable If load or parse failed.
     */
    private fun loadResponseBody(resp: ResponseBody, expectedMd5: String): Boolean {
        kotlin.runCatching {
            val data = resp.bytes()
            if (expectedMd5 != data.md5) {
                throw IllegalStateException("Wrong MD5")
            }
            configData = JsonUtils.parseMap(
                data.toString(Charsets.UTF_8),
                String::class.java
            )
            md5 = data.md5
            Path.saveFileOnExternalDataPath(cachedFileName, data)
        }.onFailure {
            Logger.t("lib_foundation").e(it, "can not parse configs from remote")
            throw IllegalStateException("kcs jsonFile download or json.parseMap failed")
        }.onSuccess {
            Logger
                .t("lib_foundation")
                .d("load configs from remote, md5: $md5")
            EventBus.getDefault().post(ReloadEvent())
            return true
        }
        return false
    }

    /**
     * Load configs from the cached file
     */
    private fun loadLocal(): Boolean {
        val data = Path.readTextOnExternalDataPath(cachedFileName)
        if (data == null) {
            Logger
                .t("lib_foundation")
                .d("no cached configs")
            return false
        }

        kotlin.runCatching {
            configData = JsonUtils.parseMap(
                data, String::class.java
            )
            md5 = data.md5
        }.onFailure {
            Logger.t("lib_foundation").e(it, "can not parse configs")
        }
        Logger
            .t("lib_foundation")
            .d("cached configs loaded: md5: $md5")
        return configData?.isNotEmpty() == true
    }

    private fun loadDebug(): Boolean {
        val data = Path.readTextOnExternalStorageDirectory(debugFileName)
        if (data == null) {
            Logger
                .t("lib_foundation")
                .d("no cached configs")
            return false
        }

        kotlin.runCatching {
            configData = JsonUtils.parseMap(
                data, String::class.java
            )
            md5 = data.md5
        }.onFailure {
            Logger.t("lib_foundation").e(it, "can not parse configs")
        }
        Logger
            .t("lib_foundation")
            .d("cached configs loaded: md5: $md5")
        return configData?.isNotEmpty() == true
    }


    private fun loadPreset(ctx: Context): Boolean {
        val data = Path.readTextOnAsset(ctx, presetFileName)
        if (data == null) {
            Logger
                .t("lib_foundation")
                .d("no preset data")
            return false
        }

        kotlin.runCatching {
            configData = JsonUtils.parseMap(
                data, String::class.java
            )
        }.onFailure {
            Logger.t("lib_foundation").e(it, "can not parse configs from preset")
        }
        md5 = data.md5
        Logger
            .t("lib_foundation")
            .d("cached configs from preset loaded: md5: $md5")
        return configData?.isNotEmpty() == true
    }

    /**
     * Get the string value for given key from config content
     *
     * @param [key] The key of the value
     * @return The string value. null is returned if [key] doesn't exits
     */
    fun get(key: String): String? {
        return configData?.get(key)
    }

    /**
     * Get the string value for given key from config content
     *
     * @param [key] The key of the value
     * @param [default] The default value
     * @return The string value. [default] result is returned if [key] doesn't exits
     */
    fun getOrDefault(key: String, default: () -> String): String {
        return configData?.get(key) ?: default()
    }

    /**
     * Probe the string value for given key from config content
     *
     * @param [key] The key of the value
     * @return If [key] exists
     */
    fun exists(key: String): Boolean {
        return configData?.containsKey(key) ?: false
    }

    /**
     * Parse the string value for given key from config content with given [T]
     */
    fun <T> parse(key: String, valueType: Class<T>): T? {
        val data = VolcengineSdk.getAbTestJsonObject(key)?.toString() ?: get(key) ?: return null
        return runCatching {
            JsonUtils.parse(data, valueType)
        }.onFailure {
            Logger.t("lib_foundation").e(it, "Parse config for $key failed!")
        }.getOrNull()
    }

    interface OnRequestCompletedListener {
        /**
         * Invoked when the request is succeeded
         *
         * @param [isExpired] If the rule is expired.
         */
        fun onSuccess(isExpired: Boolean)

        /**
         * Invoked when the request is failed
         *
         * @param [throwable] The exception which cause the failure.
         */
        fun onError(throwable: Throwable)
    }

    /**
     * The rule parameters of a remote config request
     *
     * @property [ruleName] The name of the rule
     * @property [ruleVersion] The version of the rule
     */
    data class Params(
        var ruleName: String,
        var ruleVersion: String,
        var onRequestCompletedListener: OnRequestCompletedListener? = null,
        var extraParams: Map<String, String>? = null
    ) {
        fun validate() {
            if (ruleName.isEmpty() || ruleVersion.isEmpty()) {
                throw IllegalArgumentException("Invalid rule name or version")
            }
        }
    }
}
