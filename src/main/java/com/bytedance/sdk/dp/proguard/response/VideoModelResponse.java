package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.VideoModel;

/**
 * Answer to a video URL request.
 */
public class VideoModelResponse extends BaseResponse<VideoModel> {
    public VideoModel getVideoModel() {
        return getData();
    }
}
