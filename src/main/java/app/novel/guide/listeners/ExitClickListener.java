/*
 * Click handler that may turn off the reader UI, then finishes the float guide activity unless one
 * source tag and user type pair matches.
 */
package app.novel.guide.listeners;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.reader.manager.ReaderManager;

public class ExitClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final boolean keepOpen;
    public final String sourceTag;
    public final String userType;

    public ExitClickListener(NovelFloatGuideActivity activity, boolean keepOpen, String sourceTag, String userType) {
        this.activity = activity;
        this.keepOpen = keepOpen;
        this.sourceTag = sourceTag;
        this.userType = userType;
    }

    @Override
    public void onClick(View v) {
        // Runs before the pair check, so the UI is disabled even when the activity stays open.
        if (!keepOpen) {
            ReaderManager.getInstance(activity).setUiEnabled(false);
        }

        // Both compare case-insensitively; a null tag or type never matches, so the activity
        // finishes.
        if ("vip_after_ad1086".equalsIgnoreCase(sourceTag) && "vip".equalsIgnoreCase(userType)) {
            return;
        }
        activity.finish();
    }
}
