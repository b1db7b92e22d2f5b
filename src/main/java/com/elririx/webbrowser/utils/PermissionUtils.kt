/*
 * Asks the user for a fixed list of runtime permissions through RxPermissions, logs each result,
 * and runs a caller-supplied callback when the request stream completes. Both request overloads
 * wrap an activity or fragment in RxPermissions and pass it to doRequest, which calls
 * MyAppDataStore.requestPermissionAccepted before subscribing. hasBeenRequested reads its answer
 * back from MyAppDataStore. The returned Disposable belongs to the caller.
 */
package com.elririx.webbrowser.utils

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elririx.view.datastore.MyAppDataStore
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.disposables.Disposable

object PermissionUtils {

    /**
     * The five permissions handed to requestEach, which emits one result per entry.
     */
    private fun permissionNeedToRequest(ctx: Context): Array<String> {
        return arrayOf(
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_SETTINGS,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * The answer comes only from MyAppDataStore.hasBeenRequestPermission.
     */
    fun hasBeenRequested(ctx: Context): Boolean {
        return MyAppDataStore.hasBeenRequestPermission()
    }

    fun request(activity: FragmentActivity, onFinished: () -> Unit): Disposable {
        return doRequest(
            RxPermissions(activity),
            activity.applicationContext,
            onFinished
        )
    }

    /**
     * requireContext throws if the fragment is not attached, so call this only while it is
     * attached.
     */
    fun request(fragment: Fragment, onFinished: () -> Unit): Disposable {
        return doRequest(
            RxPermissions(fragment),
            fragment.requireContext(),
            onFinished
        )
    }

    private fun doRequest(rxPermissions: RxPermissions, ctx: Context, onFinished: () -> Unit): Disposable {
        // Runs before the subscription exists, so it happens even if the request later fails or is
        // disposed.
        MyAppDataStore.requestPermissionAccepted()
        // Each result is only logged: granted, denied with rationale, or denied for good.
        return rxPermissions.requestEach(*permissionNeedToRequest(ctx)).subscribe(
            { permission ->
                if (permission.granted) {
                    Logger.d("Permission ${permission.name} was granted")
                    // `permission.name` is granted.
                } else if (permission.shouldShowRequestPermissionRationale) {
                    Logger.d("Permission ${permission.name} was denied, should show request permission rationale")
                    // Denied permission without ask never again
                } else {
                    Logger.d("Permission ${permission.name} was denied")
                    // Denied permission with ask never again
                }
            },
            { throwable ->
                Logger.e(throwable, "Request permission fail")
            },
            {
                Logger.d("Request permission completed")
                // Only the completion path calls onFinished; the error handler does not.
                onFinished()
            })
    }
}
