/*
 * Behaves exactly like NovelBookDetailStartReadViewLarge, binding and notifying the same way, but
 * builds itself from the small start-read layout.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.novelaarmerge.R;

public class NovelBookDetailStartReadViewSmall extends NovelBookDetailStartReadViewLarge {

    public NovelBookDetailStartReadViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_start_read_small;
    }
}
