// Stands for the Bugly upgrade SDK's new-version callback.
package com.tencent.bugly.beta.upgrade;

import com.tencent.bugly.beta.UpgradeInfo;

public interface UpgradeListener {
    void onUpgrade(int ret, UpgradeInfo info, boolean isManual, boolean isSilence);
}
