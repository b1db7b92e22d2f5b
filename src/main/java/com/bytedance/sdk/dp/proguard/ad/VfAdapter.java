/*
 * Adapts one native ad-SDK object to AdItem: the getters read from the SDK object on each call,
 * and the registration, video and dislike methods forward the SDK's callbacks to the AdItem
 * listener types with this wrapper passed as the ad. Every method checks for a null SDK object
 * first and then answers null or 0, or does nothing. The creation time comes from the loader that
 * built the wrapper.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTImage;
import com.bykv.vk.openvk.TTVfDislike;
import com.bykv.vk.openvk.TTVfObject;
import com.bytedance.sdk.dp.proguard.adcore.BaseAdItem;
import com.bytedance.sdk.dp.proguard.adcore.BaseCustomVideo;

import java.util.List;
import java.util.Map;

/**
 * Wraps a native TTVfObject as an AdItem: the page draws its title, texts, icon and cover itself
 * and registers its views with the SDK for clicks.
 */
public class VfAdapter extends BaseAdItem {
    private final TTVfObject vfObject;
    /**
     * Set by the loader when it wraps the ad; only handed back by getCreateTime.
     */
    private final long createTime;

    public VfAdapter(TTVfObject ad, long createTime) {
        this.vfObject = ad;
        this.createTime = createTime;
    }

    @Override
    public View getView() {
        return vfObject == null ? null : vfObject.getAdView();
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getRequestId() {
        // Read from the SDK object through AdHelper on every call rather than stored at load time.
        return AdHelper.getRequestId(vfObject);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdHelper.getExtraInfo(vfObject);
    }

    @Override
    public String getTitle() {
        return vfObject == null ? null : vfObject.getTitle();
    }

    @Override
    public String getDescription() {
        return vfObject == null ? null : vfObject.getDescription();
    }

    @Override
    public String getButtonText() {
        return vfObject == null ? null : vfObject.getButtonText();
    }

    @Override
    public String getAvatarUrl() {
        // The icon is passed to ImageAdapter whether or not the SDK returns one.
        return vfObject == null ? null : new ImageAdapter(vfObject.getIcon()).getImageUrl();
    }

    @Override
    public String getCoverUrl() {
        if (vfObject == null) {
            return null;
        }
        List<TTImage> images = vfObject.getImageList();
        // Only the first image counts as the cover; a null or empty list hands null to
        // ImageAdapter.
        return new ImageAdapter(images == null || images.isEmpty() ? null : images.get(0)).getImageUrl();
    }

    @Override
    public long getDuration() {
        // The SDK value is multiplied by 1000 to get the ms AdItem expects, e.g. 15.5 becomes
        // 15500; the cast drops any fraction of a ms.
        return vfObject == null ? 0 : (long) (vfObject.getVideoDuration() * 1000);
    }

    @Override
    public Bitmap getLogo() {
        return vfObject == null ? null : vfObject.getAdLogo();
    }

    @Override
    public BaseCustomVideo getCustomVideo() {
        // getCustomVideo is called twice, once for this check and once to build the wrapper.
        if (vfObject == null || vfObject.getCustomVideo() == null) {
            return null;
        }
        return new CustomizeVideoAdapter(vfObject.getCustomVideo());
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> creativeViews, List<View> clickViews,
                                           final InteractionListener listener) {
        if (vfObject == null) {
            return;
        }
        // The view lists are passed in the reverse of this method's parameter order: click views
        // first, then creative views.
        vfObject.registerViewForInteraction(container, clickViews, creativeViews, new TTVfObject.VfInteractionListener() {
            @Override
            public void onClicked(View view, TTVfObject ad) {
                if (listener != null) {
                    // The wrapper, not the SDK object, is reported, so listeners see the same
                    // AdItem they registered for.
                    listener.onAdClicked(view, VfAdapter.this);
                }
            }

            @Override
            public void onCreativeClick(View view, TTVfObject ad) {
                if (listener != null) {
                    listener.onAdCreativeClick(view, VfAdapter.this);
                }
            }

            @Override
            public void onShow(TTVfObject ad) {
                if (listener != null) {
                    listener.onAdShow(VfAdapter.this);
                }
            }
        });
    }

    @Override
    public void setVideoListener(final VideoListener listener) {
        // A null listener returns early without setting anything on the SDK object.
        if (vfObject == null || listener == null) {
            return;
        }
        // Each SDK video stage maps to the VideoListener method for the same stage; the SDK object
        // argument is dropped.
        vfObject.setVideoListener(new TTVfObject.VideoVfListener() {
            @Override
            public void onVideoLoad(TTVfObject ad) {
                listener.onVideoLoad();
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                listener.onVideoError(errorCode, extraCode);
            }

            @Override
            public void onVideoAdStartPlay(TTVfObject ad) {
                listener.onVideoStartPlay();
            }

            @Override
            public void onVideoAdPaused(TTVfObject ad) {
                listener.onVideoPaused();
            }

            @Override
            public void onVideoAdContinuePlay(TTVfObject ad) {
                listener.onVideoContinuePlay();
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                listener.onProgressUpdate(current, duration);
            }

            @Override
            public void onVideoAdComplete(TTVfObject ad) {
                listener.onVideoComplete();
            }
        });
    }

    @Override
    public void showDislikeDialog(Activity activity, final DislikeCallback callback) {
        if (vfObject == null) {
            return;
        }
        // When the SDK offers no dialog, nothing is shown and the callback is never called.
        TTVfDislike dislikeDialog = vfObject.getDislikeDialog(activity);
        if (dislikeDialog != null) {
            dislikeDialog.setDislikeInteractionCallback(new TTVfDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    callback.onShow();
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
            // The callback is attached before the dialog is shown, so the dialog's own onShow
            // already reaches it.
            dislikeDialog.showDislikeDialog();
        }
    }

    @Override
    public void destroy() {
        if (vfObject != null) {
            vfObject.destroy();
        }
    }
}
