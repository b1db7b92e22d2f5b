/*
 * Registers an observer with AppLog that, once an oaid value is loaded, hands it to a background
 * task that stores it through DeviceUtils. Exceptions from registration or from the callback are
 * swallowed, so neither reaches the caller.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.sdk.dp.proguard.thread.Task;
import com.bytedance.sdk.dp.proguard.thread.TaskExecutor;

public class PostInitializer {

    public static void initOaid() {
        try {
            AppLog.setOaidObserver(new IOaidObserver() {
                @Override
                public void onOaidLoaded(Oaid oaid) {
                    try {
                        // Empty ids are skipped here, again in saveOaid and again in run, so
                        // storing only sees non-empty values.
                        if (!TextUtils.isEmpty(oaid.id)) {
                            saveOaid(oaid.id);
                        }
                    } catch (Throwable e) {
                    }
                }
            });
        } catch (Throwable e) {
        }
    }

    private static void saveOaid(String oaid) {
        if (TextUtils.isEmpty(oaid)) {
            return;
        }
        // Storing is deferred to a task submitted to TaskExecutor instead of running inside the
        // observer callback.
        TaskExecutor.getInstance().submit(new OaidSaveTask(oaid));
    }

    private static class OaidSaveTask extends Task {
        String oaid;

        OaidSaveTask(String oaid) {
            this.oaid = oaid;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(oaid)) {
                return;
            }
            DeviceUtils.saveOaid(oaid);
        }
    }
}
