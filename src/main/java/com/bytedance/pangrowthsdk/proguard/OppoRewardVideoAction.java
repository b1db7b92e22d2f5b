/*
 * Loads a reward video for a code id through the TTVfSdk loader, binds interaction and download
 * listeners to the loaded TTRdVideoObject, and shows it on the calling Activity. Outcomes reach
 * only the caller's IExcitingVideoAdCallback: onSuccess with the verify flag, onFailed for load
 * errors, skips, playback errors and a non-Activity context. Show, close, click and completion
 * events are just logged. The loaded object is stored in a field that the load callback sets
 * before bindVideoAdListeners reads it.
 */
package com.bytedance.pangrowthsdk.proguard;

import android.app.Activity;
import android.content.Context;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowth.luckycat.c;
import com.bytedance.pangrowth.luckycat.k;
import com.bytedance.ug.sdk.luckycat.api.callback.IExcitingVideoAdCallback;

import org.json.JSONObject;

public class OppoRewardVideoAction extends c {
    /**
     * Log tag, also used by the anonymous listeners through the enclosing instance.
     */
    private String TAG = "OppoExcitingVideoAction";
    private TTVfNative vfNative;
    private TTRdVideoObject rdVideoObject;
    private TTRdVideoObject.RdVrInteractionListener rdVrInteractionListener;

    // Loads a reward video for the given code id and shows it once it has loaded.
    public void a(final Context context, final String codeId, String extraId, String extraName, int extraValue, JSONObject extra, IExcitingVideoAdCallback iExcitingVideoAdCallback) {
        // With no context the request stops after logging and the callback is never called.
        if (context == null) {
            Logger.e(this.TAG, "context == null");
            return;
        }
        // A fresh loader per call; the slot below asks for one unit of a fixed reward name with
        // orientation 1, taking sizes and user id from k.b.
        this.vfNative = TTVfSdk.getVfManager().createVfNative(context);
        VfSlot adSlot = new VfSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setRewardName("\u91d1\u5e01").setRewardAmount(1).setExpressViewAcceptedSize(k.b.c(), k.b.h()).setImageAcceptedSize(k.b.f(), k.b.i()).setUserID(k.b.b()).setOrientation(1).build();
        this.vfNative.loadRdVideoVr(adSlot, new TTVfNative.RdVideoVfListener(){

            @Override
            public void onError(int code, String message) {
                Logger.d(TAG, "onError:" + code + " message:" + message);
                // The loader's error code passes through unchanged, with -3 as the second
                // argument.
                iExcitingVideoAdCallback.onFailed(code, -3, message);
            }

            @Override
            public void onRdVideoCached() {
                Logger.d(OppoRewardVideoAction.this.TAG, "cached");
            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject videoObject) {
                Logger.d(OppoRewardVideoAction.this.TAG, "onRewardVideoAdLoad");
                // Stored first because bindVideoAdListeners works on this field, not on the loaded
                // argument.
                OppoRewardVideoAction.this.rdVideoObject = videoObject;
                OppoRewardVideoAction.this.bindVideoAdListeners(iExcitingVideoAdCallback, context, codeId);
            }

            // Only logs; the no-argument cached callback does the same.
            public void onRdVideoCached(TTRdVideoObject videoObject) {
                Logger.d(OppoRewardVideoAction.this.TAG, "onRdVideoCached");
            }
        });
    }

    /**
     * No event is forwarded to k.b.a() here; context is used only to decide whether the video can
     * be shown.
     */
    private void bindVideoAdListeners(IExcitingVideoAdCallback iExcitingVideoAdCallback, Context context, String codeId) {
        Logger.d(this.TAG, "bindVideoAdListeners");
        this.rdVrInteractionListener = new TTRdVideoObject.RdVrInteractionListener(){

            // Close, show, bar-click and completion are logged only; they notify neither the
            // callback nor any other listener.
            @Override
            public void onClose() {
                Logger.d(OppoRewardVideoAction.this.TAG, "onAdClose");
            }

            // Both verify overloads call onSuccess with the raw flag, so an unverified reward
            // still arrives as onSuccess(false); the error code and message of the longer form are
            // dropped.
            public void onRdVerify(boolean verified, int rewardAmount, String rewardName) {
                Logger.d(OppoRewardVideoAction.this.TAG, "rewardVerify:" + verified);
                iExcitingVideoAdCallback.onSuccess(verified);
            }

            @Override
            public void onRdVerify(boolean verified, int rewardAmount, String rewardName, int errorCode, String errorMessage) {
                Logger.d(OppoRewardVideoAction.this.TAG, "rewardVerify:" + verified);
                iExcitingVideoAdCallback.onSuccess(verified);
            }

            @Override
            public void onShow() {
                Logger.d(OppoRewardVideoAction.this.TAG, "onAdShow");
            }

            @Override
            public void onSkippedVideo() {
                Logger.d(OppoRewardVideoAction.this.TAG, "onSkippedVideo");
                // Skip is reported as 90042 with -1, set apart from the 90041 and -2 pair that
                // both playback errors and a non-Activity context use.
                iExcitingVideoAdCallback.onFailed(90042, -1, "onSkippedVideo");
            }

            @Override
            public void onVideoBarClick() {
                Logger.d(OppoRewardVideoAction.this.TAG, "onAdVideoBarClick");
            }

            @Override
            public void onVideoComplete() {
                Logger.d(OppoRewardVideoAction.this.TAG, "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Logger.d(OppoRewardVideoAction.this.TAG, "onVideoError");
                iExcitingVideoAdCallback.onFailed(90041, -2, "onVideoError");
            }
        };
        this.rdVideoObject.setRdVrInteractionListener(this.rdVrInteractionListener);
        // Download progress and state changes are only written to the log.
        this.rdVideoObject.setDownloadListener(new TTAppDownloadListener(){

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
        // A non-Activity context loads and binds the video but cannot show it, so it is reported
        // as a video error.
        if (context instanceof Activity) {
            this.rdVideoObject.showRdVideoVr((Activity)context);
        } else {
            iExcitingVideoAdCallback.onFailed(90041, -2, "context is not an Activity");
        }
    }

}
