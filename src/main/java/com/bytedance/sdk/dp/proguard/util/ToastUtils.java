/*
 * Shows the SDK's toast layout centred for 3.5 seconds. A host-supplied toast controller may take
 * the message first, unless the call is marked direct. Every display or cancel error is swallowed.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.device.ToastBuilder;
import com.bytedance.sdk.dp.proguard.internal.DPSdkState;

public class ToastUtils {

    private static int toastGravity = -1;

    public static void show(Context context, View view, String msg) {
        showToast(context, view, Gravity.CENTER, 0, 0, msg, false);
    }

    public static void show(Context context, String msg) {
        showToast(context, null, Gravity.CENTER, 0, 0, msg, false);
    }

    public static void showDirect(Context context, String msg) {
        showToast(context, null, Gravity.CENTER, 0, 0, msg, true);
    }


    /**
     * A host controller that returns true from onToast has shown the message itself, so the SDK
     * toast is skipped. When send is true, the controller is bypassed entirely.
     */
    public static void showToast(final Context context, final View parent, final int yGravity,
                                 final int yOffset, final int screenWidth,
                                 final String str, final boolean send) {
        if (!send && DPSdkState.toastController != null) {
            if (DPSdkState.toastController.onToast(context, str)) {
                return;
            }
        }
        try {
            // The view, gravity, offset and width are passed to ToastBuilder as given; the
            // duration is fixed at 3500 ms.
            ToastBuilder.make(context)
                    .setView(parent)
                    .setText(R.id.ttdp_toast_tip, str)
                    .setDuration(3500)
                    .setGravity(yGravity, yOffset, screenWidth)
                    .show();
        } catch (Throwable ignore) {

        }
    }

    public static void cancelToast(final Context context) {
        try {
            // Only an Activity context can cancel a toast; any other context is ignored.
            if (context instanceof Activity) {
                ToastBuilder.cancel((Activity) context);
            }
        } catch (Throwable ignore) {

        }
    }
}
