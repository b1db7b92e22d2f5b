/*
 * Holds the float guide activity and a source string; AuthSuccessTask and AuthFailureTask reach
 * the activity through it.
 */
package app.novel.guide.listeners;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class AuthInfo {
    public final NovelFloatGuideActivity activity;
    public final String source;

    public AuthInfo(NovelFloatGuideActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }
}
