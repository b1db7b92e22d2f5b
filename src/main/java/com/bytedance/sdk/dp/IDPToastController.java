package com.bytedance.sdk.dp;

import android.content.Context;

/**
 * Lets the host show the SDK's toasts itself.
 */
public abstract class IDPToastController {
    /**
     * @return true when the host showed the toast, so the SDK shows none
     */
    public boolean onToast(Context context, String msg) {
        return false;
    }
}
