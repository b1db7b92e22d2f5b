package com.bytedance.sdk.dp;

/**
 * The host's signed-in user, passed by notifyUserInfo.
 */
public class DPUser {
    public String mUserId;
    public String mUserName;
    public String mAvatarUrl;
    public boolean mIsLogin;
}
