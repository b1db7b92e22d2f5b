package com.bytedance.sdk.dp.core.view.like;

/**
 * The like button was switched on or off by the user.
 */
public interface OnLikeListener {
    void onLiked(DPLikeButton likeButton);

    void onUnliked(DPLikeButton likeButton);
}
