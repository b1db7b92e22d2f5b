/*
 * Requests a reward video ad through TTAdSdk, binds interaction and download listeners once it
 * loads, and shows it on the calling Activity. Results reach the caller's
 * IExcitingVideoAdCallback: onSuccess carries the verify flag, and onFailed covers load errors,
 * skips, playback errors and a non-Activity context. Ad lifecycle events are also forwarded with
 * the code id to the object returned by k.b.a(), when that is non-null. The loaded ad is kept in a
 * field that the load callback must set before bindVideoAdListeners runs, since binding and
 * showing read it from there.
 */
package com.bytedance.pangrowthsdk.proguard;

import android.app.Activity;
import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowth.luckycat.c;
import com.bytedance.pangrowth.luckycat.k;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.ug.sdk.luckycat.api.callback.IExcitingVideoAdCallback;

import org.json.JSONObject;

public class MainRewardVideoAction extends c {
    /**
     * Log tag for every message from this class, including those written by the anonymous
     * listeners.
     */
    private String TAG = "MainExcitingVideoAction";
    private TTAdNative adNative;
    /**
     * Set by the load callback for each request and read by bindVideoAdListeners; a later request
     * overwrites it.
     */
    private TTRewardVideoAd rewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    // Loads a reward video for the given code id and shows it once it has loaded.
    public void a(final Context context, final String codeId, String extraId, String extraName, int extraValue, JSONObject extra, IExcitingVideoAdCallback iExcitingVideoAdCallback) {
        // A null context ends the request after logging, without calling the callback, so the
        // caller gets neither success nor failure.
        if (context == null) {
            Logger.e(this.TAG, "context == null");
            return;
        }
        // A new native loader is created on each call from the given context.
        this.adNative = TTAdSdk.getAdManager().createAdNative(context);
        // The slot asks for one unit of a fixed reward name, with deep-link support and
        // orientation 1; the accepted sizes and user id are read from k.b.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setRewardName("\u91d1\u5e01").setRewardAmount(1).setExpressViewAcceptedSize(k.b.c(), k.b.h()).setImageAcceptedSize(k.b.f(), k.b.i()).setUserID(k.b.b()).setOrientation(1).build();
        this.adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener(){

            @Override
            public void onError(int code, String message) {
                Logger.e(TAG, "onError:" + code + " message:" + message);
                // Load failures pass the SDK's own code through unchanged, paired with -3 as the
                // second argument.
                iExcitingVideoAdCallback.onFailed(code, -3, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.e(TAG, "onRewardVideoAdLoad");
                // Must be stored before binding, since bindVideoAdListeners reads the ad from this
                // field rather than from a parameter.
                MainRewardVideoAction.this.rewardVideoAd = ad;
                MainRewardVideoAction.this.bindVideoAdListeners(iExcitingVideoAdCallback, context, codeId);
            }

            @Override
            public void onRewardVideoCached() {
                Logger.d(MainRewardVideoAction.this.TAG, "cached");
            }

            // Overload taking the ad; it only logs, like the no-argument form above.
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Logger.d(MainRewardVideoAction.this.TAG, "onRewardVideoCached");
            }
        });
    }

    /**
     * Attaches interaction and download listeners to the stored ad, then shows it; codeId is
     * captured by the listeners so each event can be forwarded with it.
     */
    private void bindVideoAdListeners(IExcitingVideoAdCallback iExcitingVideoAdCallback, Context context, String codeId) {
        Logger.d(this.TAG, "bindVideoAdListeners");
        this.rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener(){

            @Override
            public void onAdClose() {
                Logger.d(MainRewardVideoAction.this.TAG, "onAdClose");
                k t = k.b;
                if (t.a() != null) {
                    t.a().onAdClose(codeId);
                }
            }

            @Override
            public void onAdShow() {
                Logger.d(MainRewardVideoAction.this.TAG, "onAdShow");
                k t = k.b;
                if (t.a() != null) {
                    t.a().onAdShow(codeId);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Logger.d(MainRewardVideoAction.this.TAG, "onAdVideoBarClick");
                k t = k.b;
                if (t.a() != null) {
                    t.a().onAdVideoBarClick(codeId);
                }
            }

            // Both onRewardVerify overloads act the same: onSuccess gets the verify flag as is, so
            // an unverified reward still arrives through onSuccess(false), and errorCode and
            // errorMessage from the longer form are not passed on.
            public void onRewardVerify(boolean verified, int rewardAmount, String rewardName) {
                Logger.d(MainRewardVideoAction.this.TAG, "rewardVerify:" + verified);
                iExcitingVideoAdCallback.onSuccess(verified);
                k t = k.b;
                if (t.a() != null) {
                    t.a().onRewardVerify(verified, rewardAmount, rewardName, codeId);
                }
            }

            @Override
            public void onRewardVerify(boolean verified, int rewardAmount, String rewardName, int errorCode, String errorMessage) {
                Logger.d(MainRewardVideoAction.this.TAG, "rewardVerify:" + verified);
                iExcitingVideoAdCallback.onSuccess(verified);
                k t = k.b;
                if (t.a() != null) {
                    t.a().onRewardVerify(verified, rewardAmount, rewardName, codeId);
                }
            }

            @Override
            public void onSkippedVideo() {
                Logger.d(MainRewardVideoAction.this.TAG, "onSkippedVideo");
                // A skip is reported as failure 90042 with -1, distinct from the 90041 and -2 pair
                // used for playback errors.
                iExcitingVideoAdCallback.onFailed(90042, -1, "onSkippedVideo");
                k t = k.b;
                if (t.a() != null) {
                    t.a().onSkippedVideo(codeId);
                }
            }

            @Override
            public void onVideoComplete() {
                Logger.d(MainRewardVideoAction.this.TAG, "onVideoComplete");
                k t = k.b;
                if (t.a() != null) {
                    t.a().onVideoComplete(codeId);
                }
            }

            @Override
            public void onVideoError() {
                Logger.d(MainRewardVideoAction.this.TAG, "onVideoError");
                // Same code pair as the non-Activity case at the end of this method, so the caller
                // cannot tell these two apart by code alone.
                iExcitingVideoAdCallback.onFailed(90041, -2, "onVideoError");
                k t = k.b;
                if (t.a() != null) {
                    t.a().onVideoError(codeId);
                }
            }
        };
        this.rewardVideoAd.setRewardAdInteractionListener(this.rewardInteractionListener);
        // Download events are only logged; none reach the callback or k.b.a().
        this.rewardVideoAd.setDownloadListener(new TTAppDownloadListener(){

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Logger.d(TAG, "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Logger.d(TAG, "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Logger.d(TAG, "totalBytes:" + totalBytes + " fileName:" + fileName + " appName:" + appName);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Logger.d(TAG, "totalBytes:" + totalBytes + " currBytes:" + currBytes + " fileName:" + fileName + " appName:" + appName);
            }

            @Override
            public void onIdle() {
                Logger.d(TAG, "idle");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Logger.d(TAG, "fileName:" + fileName + " appName:" + appName);
            }
        });
        // A non-Activity context loads and binds the ad but cannot show it, so it is reported as
        // a video error.
        if (context instanceof Activity) {
            this.rewardVideoAd.showRewardVideoAd((Activity)context);
        } else {
            iExcitingVideoAdCallback.onFailed(90041, -2, "context is not an Activity");
        }
    }

}
