package com.bytedance.sdk.dp;

import android.view.View;

/**
 * A view the host places itself (e.g. a video card strip), with what it shows.
 */
public interface IDPElement {
    View getView();

    String getTitle();

    String getUserName();

    long getPublishTime();

    int getCommentCount();

    void destroy();
}
