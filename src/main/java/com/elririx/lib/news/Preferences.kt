/*
 * Tray-backed preference store for the news library, module "lib_news", version 1.
 */
package com.elririx.lib.news

import android.content.Context

import net.grandcentrix.tray.TrayPreferences

internal class Preferences(ctx: Context) : TrayPreferences(ctx, "lib_news", 1) {
}
