/*
 * Handles the "yes" button of the shelf guide. If read-aloud is active, it starts a new
 * full-screen guide activity asking to stop it before going to the bookshelf. Otherwise it posts
 * GuideOpenBookshelfTask with a 100 ms delay and reports a statistic chosen by hasBook. On both
 * paths the current guide activity is then finished, so only the new dialog or the bookshelf
 * remains.
 */
package app.novel.guide.listeners;

import app.browser.bridge.AppEnv;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.reader.TtsUbcTracker;
import novel.sdk.app.report.AdConfig;
import novel.shelf.guide.NovelHelper;

public class ShelfGuideClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final boolean isAdded;
    public final boolean hasBook;
    public final String bookTitle;
    public final String statPage;
    public final String statExtra1;
    public final String statExtra2;
    public final String statExtra3;

    public ShelfGuideClickListener(NovelFloatGuideActivity activity, boolean isAdded, boolean hasBook, String bookTitle,
                                   String statPage, String statExtra1, String statExtra2, String statExtra3) {
        this.activity = activity;
        this.isAdded = isAdded;
        this.hasBook = hasBook;
        this.bookTitle = bookTitle;
        this.statPage = statPage;
        this.statExtra1 = statExtra1;
        this.statExtra2 = statExtra2;
        this.statExtra3 = statExtra3;
    }

    @Override
    public void onClick(View v) {
        if (TtsUbcTracker.flowActive) {
            // Read-aloud is running: show the dialog that asks to stop it before going to the bookshelf
            Intent intent = new Intent(AppEnv.getAppContext(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);
            // The start comes from the application context, not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed. No statistic is sent on this path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppEnv.getAppContext().startActivity(intent);
        } else {
            NovelHelper.postDelayed2(new GuideOpenBookshelfTask(this), 100L);
            if (hasBook) {
                NovelHelper.reportGidCidStat753("novel", "click", "addedtoshelf", "yes", null);
            } else {
                // Here hasBook is false, so the fallback source is AdConfig.getDefaultFrom(false).
                // A null or empty title uses that fallback; otherwise the title is sent with the
                // page and the three extras.
                NovelHelper.reportGidCidStat1053(!TextUtils.isEmpty(this.bookTitle) ? this.bookTitle : AdConfig.getDefaultFrom(hasBook), "click", this.statPage, "addedtoshelf_yes", statExtra1, statExtra2, statExtra3);
            }
        }
        this.activity.finish();
    }
}
