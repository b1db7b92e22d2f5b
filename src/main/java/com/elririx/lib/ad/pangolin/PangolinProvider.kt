/*
 * Initializes the Pangolin SDK for one provider configuration, using the app id from its metadata.
 * Initialization runs asynchronously, so initialized reads the SDK's status on every access, and
 * sources cannot create their ad loader until initialization succeeds.
 */
package com.elririx.lib.ad.pangolin

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.elririx.lib.ad.Provider
import com.elririx.lib.ad.models.ProviderModel
import com.orhanobut.logger.Logger

class PangolinProvider(ctx: Context, model: ProviderModel) : Provider(ctx, model) {
	val initialized get() = TTAdSdk.isInitSuccess()

	init {
		TTAdSdk.init(ctx.applicationContext,
			TTAdConfig.Builder().appId(model.appId).useTextureView(true)
				.titleBarTheme(1)
				.allowShowNotify(true).debug(false)
				.directDownloadNetworkType(
					4
				).supportMultiProcess(false).asyncInit(true).build(),
			object : TTAdSdk.InitCallback {
				override fun success() {
					Logger.t("lib_ad").d("Initialize pangolin sdk success")
					// Permissions are requested only after a successful init; a failed init is
					// only logged.
					TTAdSdk.getAdManager().requestPermissionIfNecessary(ctx)
				}

				override fun fail(code: Int, msg: String?) {
					Logger.t("lib_ad").w("Initialize pangolin sdk fail with code $code, reason: $msg")
				}
			})
	}

	companion object {
		const val NAME = "pangolin"
	}
}
