/*
 * Contract for a page host: set a listener, show a title and content, report read-only state and
 * expose its View.
 */
package com.bytedance.sdk.dp.proguard.host;

import android.view.View;

public interface PageHost {

    void setListener(HostListener listener);

    void showTitle(String title);

    void showContent(String content);

    boolean isReadOnly();

    View getView();

    interface HostListener {

    }
}
