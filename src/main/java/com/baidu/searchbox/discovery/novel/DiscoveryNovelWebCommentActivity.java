package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.novel.view.activity.NovelObnoVikActivity;

/**
 * The web comment page of a book: the H5 comment URL (extra "bdsb_light_start_url") opened from
 * the reader menu, shown in the novel's light browser.
 */
public class DiscoveryNovelWebCommentActivity extends NovelObnoVikActivity {

    /** How long the soft keyboard gets to close before the page finishes (the short animation time). */
    public static long getHideDelay(DiscoveryNovelWebCommentActivity activity) {
        return activity.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}
