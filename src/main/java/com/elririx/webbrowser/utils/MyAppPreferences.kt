/*
 * Tray preferences under module "AppModule", version 1; the companion holds the keys callers use
 * with it.
 */
package com.elririx.webbrowser.utils

import android.content.Context
import net.grandcentrix.tray.TrayPreferences

class MyAppPreferences(ctx: Context) : TrayPreferences(ctx, "AppModule", 1) {

	companion object {
		const val KEY_PRIVACY_POLICY_ACCEPTED = "privacy_policy_accepted"
		const val KEY_HAS_BEEN_REQUEST_PERMISSION = "app:has_been_request_permission"
	}
}
