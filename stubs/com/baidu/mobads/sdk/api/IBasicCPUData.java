// Stand-in for the Baidu content SDK (com.baidu.mobads.sdk.api): one content-union item (none are handed out).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    interface CpuNativeStatusCB {
        void onAdDownloadWindowShow();

        void onPermissionShow();

        void onPermissionClose();

        void onPrivacyClick();

        void onPrivacyLpClose();

        void onNotifyPerformance(String msg);

        void onAdStatusChanged(String msg, int code);
    }

    String getType();

    String getTitle();

    String getLabel();

    String getAuthor();

    String getThumbUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getUpdateTime();

    int getPlayCounts();

    String getContentClickUrl();

    void handleClick(View view);

    void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, CpuNativeStatusCB callback);
}
