/*
 * Runs as a suspend extension on CoroutineScope: it queries the kcs server with the rule name,
 * rule version and current md5 held by KnewRemoteConfig, starts a download from the returned url
 * and md5 when the server reports expiry, and returns that expiry flag.
 */
package com.elririx.lib.foundation.remote_config

import com.elririx.lib.foundation.utils.DopamServerList
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope

// Asks the kcs server for the configs and downloads them when the local copy is expired.
internal class KnewRemoteConfigFetchConfigsRequestClosure : suspend CoroutineScope.() -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // No kcs address yields an IllegalStateException, so callers see a failure rather than a
        // false result.
        val configService = DopamServerList.kcsServer()
            ?.let { kcsIp ->
                ConfigService.create().getConfigs(
                    kcsIp,
                    KnewRemoteConfig.params.ruleName,
                    KnewRemoteConfig.params.ruleVersion,
                    KnewRemoteConfig.md5
                )
            } ?: throw IllegalStateException("Wrong kcs interface")

        Logger.t("lib_foundation").d("Config fetched, is_expire: ${configService.is_expired}")
        if (configService.is_expired) {
            KnewRemoteConfig.download(configService.url, configService.md5)
        }
        // True exactly when download was invoked above.
        return configService.is_expired
    }
}
