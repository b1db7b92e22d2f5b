/*
 * Decides when to fetch settings from the server through NetApi and applies newer ones to the
 * shared SettingConfig. A request goes out only when none is pending and enough time has passed
 * since the last send: 1 second until a response has arrived, then 20 minutes. A response whose
 * update time is strictly newer than SettingConfig's is applied, saved and announced through
 * ReaderRegistryHolder; anything else is logged and dropped.
 */
package com.bytedance.sdk.dp.proguard.settings;

import com.bytedance.sdk.dp.proguard.model.SettingsData;
import com.bytedance.sdk.dp.proguard.net.NetApi;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.reader.ReaderRegistryHolder;
import com.bytedance.sdk.dp.proguard.response.ObjectResponse;
import com.bytedance.sdk.dp.proguard.util.LogUtils;

class SettingPresenter {

    private SettingConfig settingConfig;
    /**
     * True from send until either callback runs, so overlapping calls return at once.
     */
    private boolean requesting;
    private long lastRequestTime;
    private boolean hasSynced;

    SettingPresenter(SettingConfig settingConfig) {
        this.settingConfig = settingConfig;
        this.requesting = false;
        // -1 means no request yet; the > 0 check below lets the first call through.
        this.lastRequestTime = -1;
        this.hasSynced = false;
    }

    void requestSetting() {
        if (requesting) {
            return;
        }
        int interval = 1000;
        if (hasSynced) {
            // 20 * 60 * 1000 = 1200000 ms; e.g. after a sync, a call 10 minutes after the last
            // send is skipped.
            interval = 20 * 60 * 1000;
        }
        if (lastRequestTime > 0 && System.currentTimeMillis() - lastRequestTime < interval) {
            return;
        }
        requesting = true;
        // The time is taken at send, so the interval runs from the request, not from its response.
        lastRequestTime = System.currentTimeMillis();
        NetApi.getInstance().request(new ResponseCallback<ObjectResponse>() {
            @Override
            public void onSuccess(ObjectResponse response) {
                requesting = false;
                if (response == null) {
                    LogUtils.debug("SettingPresenter", "setting req error1");
                    return;
                }
                // Set for any non-null response, even one whose data is null or unchanged, which
                // switches later throttling to 20 minutes.
                hasSynced = true;
                SettingsData settingsData = response.getData();
                if (settingsData == null) {
                    LogUtils.debug("SettingPresenter", "setting req error2");
                    return;
                }
                // An equal time counts as unchanged.
                if (settingsData.getUpdateTime() <= settingConfig.getUpdateTime()) {
                    LogUtils.debug("SettingPresenter", "setting unchanged no need to update");
                    return;
                }
                LogUtils.debug("SettingPresenter", "setting change then update");
                // Applies with save true so the response JSON is stored, then notifies listeners.
                settingConfig.applySettings(true, response.getJson(), settingsData);
                ReaderRegistryHolder.getInstance().notifyChanged();
            }

            @Override
            public void onFailure(int code, String message, ObjectResponse response) {
                LogUtils.debug("SettingPresenter", "setting error: " + code + ", " + message);
                // A failure clears the flag but leaves hasSynced as it was, so retries stay on the
                // 1 second interval until a response arrives.
                requesting = false;
            }
        });
    }
}
