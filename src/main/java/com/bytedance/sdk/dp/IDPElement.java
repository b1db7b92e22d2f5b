package com.bytedance.sdk.dp;

import android.view.View;

/**
 * A view the host places itself (e.g. a video card strip).
 */
public interface IDPElement {
    View getView();

    void reportShow();

    void destroy();
}
