/*
 * Shows one live page of the draw feed by placing a live cover view inside the item's frame.
 * bindItem() only looks up the frame. rebindItem() creates the LiveCoverHolder on first use, adds
 * its view to the frame when it is not already there and starts its stream. Resume and attach call
 * show() on the cover, and pause and detach call hide(). onRecycle() releases the cover and
 * empties the frame so the next rebind builds a new one.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * Holds one live page. The cover view is created once and reused until onRecycle().
 */
class DrawLiveHolder extends BaseItemHolder<FeedItem> {

    private int type = 0;

    private LiveCoverHolder liveCover;
    private DrawAdapter.DrawCallback drawListener;
    private DPWidgetDrawParams drawParams;
    private int extra;

    private FrameLayout liveFrame;
    private int position;
    private FeedItem drawItem;

    DrawLiveHolder(int type, DrawAdapter.DrawCallback drawListener, DPWidgetDrawParams drawParams, int extra) {
        this.type = type;
        this.extra = extra;
        this.drawListener = drawListener;
        this.drawParams = drawParams;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_live;
    }

    @Override
    protected void bindItem(FeedItem data, int position, View itemView) {
        this.position = position;
        this.drawItem = data;
        liveFrame = itemView.findViewById(R.id.ttdp_draw_item_live_frame);
    }

    @Override
    protected void rebindItem(boolean isActive, FeedItem data, int position, View itemView) {
        this.position = position;
        this.drawItem = data;
        createLiveCover(itemView.getContext(), drawItem);
        if (liveCover != null) {
            View v = liveCover.getView();
            // The parent check keeps a rebind from adding the same view twice; setStream() runs
            // only when the view is newly added, and it does nothing by itself once a stream is
            // set.
            if (v != null && v.getParent() != liveFrame) {
                liveFrame.addView(v);
                liveCover.setStream();
            }
        }
    }

    private void createLiveCover(Context context, FeedItem drawItem) {
        // Kept across rebinds, so the cover is built from the item of the first rebind after
        // construction or onRecycle().
        if (liveCover == null) {
            liveCover = LiveCoverHolder.create(context, drawItem);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (liveCover != null) {
            liveCover.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (liveCover != null) {
            liveCover.hide();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (liveCover != null) {
            liveCover.hide();
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        if (liveCover != null) {
            liveCover.show();
        }
    }

    @Override
    protected void onRecycle() {
        if (liveCover != null) {
            liveCover.release();
            liveCover = null;
        }
        if (liveFrame != null) {
            liveFrame.removeAllViews();
        }
    }
}
