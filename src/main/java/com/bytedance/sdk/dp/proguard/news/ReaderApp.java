package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.proguard.fragment.BaseContract;

import java.util.List;

/**
 * The news pages' side of the news presenter (ChapterCache).
 */
interface ReaderApp {
    interface DataCallback extends BaseContract.View {
        /**
         * loadNew: a refresh (replace) rather than load-more (append); items null on failure.
         */
        void onDataChanged(boolean loadNew, List items);
    }
}
