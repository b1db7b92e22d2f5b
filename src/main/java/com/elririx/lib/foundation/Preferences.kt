package com.elririx.lib.foundation

import android.content.Context
import net.grandcentrix.tray.TrayPreferences

/**
 *
 * module preferences
 * @see TrayPreferences
 *
 **/
class Preferences(ctx: Context) : TrayPreferences(ctx, "lib_foundation", 1)
