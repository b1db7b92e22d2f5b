package com.bytedance.sdk.dp.proguard.videocard;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.delegate.BaseDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ViewHolder;
import com.bytedance.sdk.dp.proguard.model.HeaderItem;

/**
 * Spacer item at adapter position 0. It has no data to bind.
 */
class HeaderDelegate extends BaseDelegate {

    @Override
    public Object getItemLayout() {
        return R.layout.ttdp_video_card_item_header;
    }

    @Override
    public boolean isMatch(Object item, int position) {
        return item instanceof HeaderItem;
    }

    @Override
    public void bindItem(ViewHolder holder, Object data, int position) {

    }
}
