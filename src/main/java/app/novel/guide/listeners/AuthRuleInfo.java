/*
 * Holds a final reference to a float guide activity and nothing else.
 */
package app.novel.guide.listeners;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class AuthRuleInfo {
    public final NovelFloatGuideActivity activity;

    public AuthRuleInfo(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }
}
