/*
 * Small-layout end-frame layer that first runs the inherited view setup and then uses the tail ad
 * action's enabled flag to choose which buttons to show. When the flag is set, the inherited
 * download and next-page buttons are shown. Otherwise a separate default download button is shown
 * instead.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.small;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvEndFrameLayerViewLarge;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.example.novelaarmerge.R;

import novel.ad.action.TailAdAction;

public class NovelAdVvEndFrameLayerViewSmall extends NovelAdVvEndFrameLayerViewLarge {

    public NovelAdVvEndFrameLayerViewSmall(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelDownloadBtnDefaultView downloadButton;

    @Override
    public void initViews() {
        super.initViews();
        // Looked up after super.initViews() so the inherited buttons already exist; it stays null
        // if the layout has no view with this id.
        downloadButton = (NovelDownloadBtnDefaultView) findViewById(R.id.novel_btn_4_illegal);
        if (listener != null) {
            // The listener must be a TailAdAction or this cast throws. With no listener, every
            // button keeps its layout visibility, and the choice is made only when initViews runs.
            boolean adValid = ((TailAdAction) listener).enabled;
            if (downloadBtn != null) {
                downloadBtn.setVisibility(adValid ? VISIBLE : GONE);
            }
            if (nextPageBtn != null) {
                nextPageBtn.setVisibility(adValid ? VISIBLE : GONE);
            }
            if (downloadButton != null) {
                downloadButton.setVisibility(adValid ? GONE : VISIBLE);
            }
        }
    }

    /**
     * Replaces the inherited attribute parsing, so XML attributes have no effect on this view.
     */
    @Override
    public void parseAttributes(AttributeSet attrs) {
        //no op
    }

    @Override
    public boolean shouldShowCover() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_end_frame_layer_small;
    }
}
