/*
 * Drives the pull-to-open footer at the end of the card strip. It listens on the shared event bus
 * for ProgressEvent values posted while the footer is dragged, fills the refresh view and swaps
 * the hint text at the halfway mark. The listener is registered on bind and on attach and removed
 * on detach. The views it writes to are the ones captured by the latest bind.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.videocard.DPRVideoCardRefreshView;
import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.bus.VideoCacheInitializer;
import com.bytedance.sdk.dp.proguard.multitype.ItemBinder;
import com.bytedance.sdk.dp.proguard.multitype.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.event.ProgressEvent;
import com.bytedance.sdk.dp.proguard.model.FooterItem;

class RefreshFooterDelegate extends ItemBinder {

    private DPRVideoCardRefreshView refreshView;
    private TextView footerText;
    /**
     * True once progress has crossed 0.5, so the hint animation plays once per crossing rather
     * than on every event above it.
     */
    private boolean refreshing;

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_video_card_item_footer;
    }

    @Override
    public boolean isSupported(Object item, int position) {
        return item instanceof FooterItem;
    }

    @Override
    public void bind(BaseViewHolder holder, Object data, int position) {
        if (holder == null) {
            return;
        }
        footerText = (TextView) holder.getView(R.id.ttdp_video_card_footer_text);
        refreshView = (DPRVideoCardRefreshView) holder.getView(R.id.ttdp_video_card_footer_load_view);
        // Unregistering first lets bind run for each rebinding without relying on register to skip
        // a listener that is already present.
        VideoCacheInitializer.getInstance().unregister(progressListener);
        VideoCacheInitializer.getInstance().register(progressListener);
        footerText.removeOnAttachStateChangeListener(attachListener);
        footerText.addOnAttachStateChangeListener(attachListener);
    }

    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Only the most recently bound footer text view counts, so attach events from an older
            // view are ignored.
            if (v == footerText) {
                VideoCacheInitializer.getInstance().unregister(progressListener);
                VideoCacheInitializer.getInstance().register(progressListener);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (v == footerText) {
                VideoCacheInitializer.getInstance().unregister(progressListener);
            }
        }
    };

    private EventListener progressListener = new EventListener() {
        @Override
        public void onEvent(BusEvent event) {
            if (event instanceof ProgressEvent) {
                float progress = ((ProgressEvent) event).getProgress();
                // Values above 1 are clamped. Example: 0.3 shows the load text and clears
                // refreshing, 0.6 shows the refresh text and plays the animation, and a following
                // 0.7 only sets the text again.
                if (progress > 1.0f) {
                    progress = 1.0f;
                }
                refreshView.setProgress(progress);
                if (progress >= 0.5f) {
                    footerText.setText(R.string.ttdp_video_card_refresh_text);
                    if (refreshing) {
                        return;
                    }
                    playHintAnimation();
                    refreshing = true;
                } else {
                    footerText.setText(R.string.ttdp_video_card_load_text);
                    refreshing = false;
                }
            }
        }
    };

    private void playHintAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                footerText.getWidth() / 2f, footerText.getHeight() / 2f);
        animation.setDuration(200);
        animation.setInterpolator(new LinearInterpolator());
        footerText.startAnimation(animation);
    }
}
