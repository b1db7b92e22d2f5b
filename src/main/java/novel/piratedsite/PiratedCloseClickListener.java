/*
 * Closes the pirated-site dialog activity on click with no transition, stamps
 * NovelBookShelfTab.lastPauseTime and clears the shared dialogShowing flag. Only when source is 0
 * does it also schedule the JS bridge exit for the current URL, reopen that URL in the browser if
 * the book came from the shelf, and report a "closechangdu" ad stat.
 */
package novel.piratedsite;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;

import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;
import novel.ad.util.NovelUiUtils;
import app.util.text.builder.TextBuilder;

public class PiratedCloseClickListener implements View.OnClickListener {
    public final NovelPiratedDialogActivity activity;
    /**
     * 0 selects the full close path in onClick; any other value only finishes the activity and
     * resets the shared state.
     */
    public final int source;

    public PiratedCloseClickListener(NovelPiratedDialogActivity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        NovelBookShelfTab.lastPauseTime = System.currentTimeMillis();
        // Called right after finish() so the closing activity plays no exit animation.
        activity.overridePendingTransition(0, 0);
        NovelPiratedDialogActivity.dialogShowing = false;
        if (source == 0) {
            PiratedJsBridge.getInstance().scheduleExit(true, NovelPiratedDialogActivity.getCurrentUrl(activity));
            // When opened from the shelf, reopen the original page in the browser
            if (TextUtils.equals("&source=shelf", PiratedHijackUtils.sourceParam) && !TextUtils.isEmpty(NovelPiratedDialogActivity.getCurrentUrl(activity))) {
                // The "#no_fake_content" fragment is appended before Uri.encode, so it travels
                // inside the encoded url parameter rather than as part of the outer scheme.
                NovelUiUtils.openUrl(TextBuilder.create("baiduboxapp://v1/browser/open?url=").append(Uri.encode(NovelPiratedDialogActivity.getCurrentUrl(activity) + "#no_fake_content")).toString());
            }
            // A missing book gives an empty stat extra instead of dereferencing null.
            AdReport.statEvent("click", "closechangdu", 3, NovelPiratedDialogActivity.getBookInfo(activity) == null ? "" : NovelPiratedDialogActivity.getBookInfo(activity).statExtra);
        }
    }
}
