/*
 * Binds the HeaderItem that VideoCardView puts at position 0 to a static header layout. bind does
 * nothing, so the header only takes up that first slot and shifts every card by one.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.multitype.ItemBinder;
import com.bytedance.sdk.dp.proguard.multitype.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.model.HeaderItem;

class HeaderDelegate extends ItemBinder {

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_video_card_item_header;
    }

    @Override
    public boolean isSupported(Object item, int position) {
        return item instanceof HeaderItem;
    }

    @Override
    public void bind(BaseViewHolder holder, Object data, int position) {

    }
}
