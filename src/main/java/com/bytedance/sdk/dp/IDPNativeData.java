package com.bytedance.sdk.dp;

import java.util.List;

/**
 * One news item for lists the host draws itself.
 */
public interface IDPNativeData {
    long getGroupId();

    String getTag();

    String getTitle();

    String getSource();

    boolean isHasVideo();

    long getVideoDuration();

    long getCommentCount();

    long getCoverMode();

    List<Image> getCoverImageList();

    int getCellType();

    boolean isLike();

    boolean isFavor();

    /**
     * Handed back to enterNewsDetail to open this item.
     */
    String getDataExtra();

    interface Image {
        String getUrl();

        String getUri();

        int getWidth();

        int getHeight();
    }

    interface DPNativeDataListener {
        void onDPNativeDataLoad(List<IDPNativeData> list);

        void onDPError(int code, String msg);
    }
}
