package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/**
 * A widget the host shows through its fragment.
 */
public interface IDPWidget {
    Fragment getFragment();

    android.app.Fragment getFragment2();

    Fragment getReportFragment();

    android.app.Fragment getReportFragment2();

    boolean canBackPress();

    void refresh();

    void scrollToTop();

    void destroy();
}
