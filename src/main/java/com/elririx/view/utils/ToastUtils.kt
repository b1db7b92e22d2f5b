/*
 * Shows long toasts through the application context at a gravity taken from app settings metadata,
 * with bottom as the default. The resource overload resolves the string and passes it to the text
 * overload.
 */
package com.elririx.view.utils

import android.view.Gravity
import android.widget.Toast

import com.elririx.view.configkcs.AppSettingsProvider
import com.elririx.view.main.KnewView
import com.orhanobut.logger.Logger

object ToastUtils {
    /**
     * Read once when the object first initializes, so later settings changes are not seen.
     */
    private val toastGravity: Int = AppSettingsProvider.model?.metadata?.getInt("toast_gravity") ?: Gravity.BOTTOM
    fun toast(msg: String?) {
        // A null message shows nothing.
        msg?.let {
            Toast.makeText(KnewView.application, it, Toast.LENGTH_LONG).apply {
                setGravity(toastGravity, 0, 0)
                show()
            }
        }
    }

    fun toast(res: Int?) {
        res?.let {
            // An unknown id makes getString throw; the catch logs it instead of crashing.
            try {
                toast(KnewView.application.getString(res))
            } catch (t: Exception) {
                Logger.e(t, "ToastUtils resource not found")
            }
        }
    }
}
