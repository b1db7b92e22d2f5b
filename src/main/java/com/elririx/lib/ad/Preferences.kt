package com.elririx.lib.ad

import android.content.Context
import net.grandcentrix.tray.TrayPreferences

/**
 *
 * module preferences
 * @see TrayPreferences
 *
 **/
class Preferences(ctx: Context) : TrayPreferences(ctx, "lib_ad", 1)
