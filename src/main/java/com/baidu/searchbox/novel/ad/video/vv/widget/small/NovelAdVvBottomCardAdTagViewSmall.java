/*
 * Small-layout variant of the bottom-card ad tag view. It inherits all behavior from the large
 * view and only swaps in its own layout resource through getLayoutId.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.small;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomCardAdTagViewLarge;
import com.example.novelaarmerge.R;

public class NovelAdVvBottomCardAdTagViewSmall extends NovelAdVvBottomCardAdTagViewLarge {

    public NovelAdVvBottomCardAdTagViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_bottom_card_ad_tag_small;
    }
}
