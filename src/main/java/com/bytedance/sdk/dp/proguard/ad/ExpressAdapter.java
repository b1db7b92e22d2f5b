/*
 * Presents an SDK express ad as a BaseAdItem. It exposes the view, the creation time, request
 * metadata, destroy, video events and two dislike routes. Every method tolerates a null express
 * object by returning null or doing nothing. Request id and extra info are computed by AdHelper on
 * each call. setDislikeCallback hands a callback to the SDK's own dislike handling, while
 * showDislikeDialog fetches a dialog and shows it at once.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfDislike;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;
import com.bytedance.sdk.dp.proguard.adcore.BaseAdItem;

import java.util.Map;

public class ExpressAdapter extends BaseAdItem {

    private TTNtExpressObject expressObject;
    /**
     * Supplied by the creator; NativeExpressLoader passes System.currentTimeMillis() taken as each
     * ad is wrapped.
     */
    private long createTime;

    public ExpressAdapter(TTNtExpressObject ad, long createTime) {
        this.expressObject = ad;
        this.createTime = createTime;
    }

    @Override
    public View getView() {
        if (expressObject == null) {
            return null;
        }
        // Returns the SDK-built view; NativeExpressLoader calls render() on the ad after wrapping
        // it.
        return expressObject.getExpressNtView();
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getRequestId() {
        // Gives "" when the object is null or the SDK reports no extra info.
        return AdHelper.getRequestId(expressObject);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdHelper.getExtraInfo(expressObject);
    }

    @Override
    public void destroy() {
        if (expressObject != null) {
            expressObject.destroy();
        }
    }

    @Override
    public void setDislikeCallback(Activity activity, final AdItem.DislikeCallback callback) {
        if (expressObject == null) {
            return;
        }
        expressObject.setDislikeCallback(activity, new TTVfDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value) {
                callback.onSelected(position, value);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    @Override
    public void setVideoListener(final AdItem.VideoListener listener) {
        // A null listener means no SDK listener is registered here.
        if (expressObject == null || listener == null) {
            return;
        }
        // Each of the eight SDK video events is forwarded to the same-named AdItem method with
        // identical arguments.
        expressObject.setVideoListener(new TTNtExpressObject.ExpressVideoListener() {
            @Override
            public void onVideoLoad() {
                listener.onVideoLoad();
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                listener.onVideoError(errorCode, extraCode);
            }

            @Override
            public void onVideoStartPlay() {
                listener.onVideoStartPlay();
            }

            @Override
            public void onVideoPaused() {
                listener.onVideoPaused();
            }

            @Override
            public void onVideoContinuePlay() {
                listener.onVideoContinuePlay();
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                listener.onProgressUpdate(current, duration);
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onClickRetry() {
                listener.onClickRetry();
            }
        });
    }

    @Override
    public void showDislikeDialog(Activity activity, final AdItem.DislikeCallback callback) {
        if (expressObject == null) {
            return;
        }
        // Unlike setDislikeCallback, this route also forwards onRefuse and both onSelected
        // overloads, then shows the dialog immediately. A null dialog skips both steps.
        TTVfDislike dislikeDialog = expressObject.getDislikeDialog(activity);
        if (dislikeDialog != null) {
            dislikeDialog.setDislikeInteractionCallback(new TTVfDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    callback.onSelected(position, value);
                }

                @Override
                public void onSelected(int position, String value) {
                    callback.onSelected(position, value);
                }

                @Override
                public void onCancel() {
                    callback.onCancel();
                }

                @Override
                public void onRefuse() {
                    callback.onRefuse();
                }
            });
            dislikeDialog.showDislikeDialog();
        }
    }
}
