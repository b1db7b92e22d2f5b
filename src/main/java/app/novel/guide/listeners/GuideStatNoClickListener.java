/*
 * Handles the "no" button of the shelf guide: it reports one of two click statistics depending on
 * isAdded, then finishes the guide activity.
 */
package app.novel.guide.listeners;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.sdk.app.report.AdConfig;
import novel.shelf.guide.NovelHelper;

public class GuideStatNoClickListener implements View.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final boolean isAdded;
    public final String bookTitle;
    public final String statPage;
    public final String statExtra1;
    public final String statExtra2;
    public final String statExtra3;

    public GuideStatNoClickListener(NovelFloatGuideActivity activity, boolean isAdded, String bookTitle, String statPage, String statExtra1, String statExtra2, String statExtra3) {
        this.activity = activity;
        this.isAdded = isAdded;
        this.bookTitle = bookTitle;
        this.statPage = statPage;
        this.statExtra1 = statExtra1;
        this.statExtra2 = statExtra2;
        this.statExtra3 = statExtra3;
    }

    @Override
    public void onClick(View v) {
        // In the added case, only fixed strings are reported; the title, page and extra fields are
        // left out.
        if (isAdded) {
            NovelHelper.reportGidCidStat753("novel", "click", "addedtoshelf", "no", null);
        } else {
            // Here isAdded is false, so the fallback is AdConfig.getDefaultFrom(false). A null or
            // empty title uses that fallback; any other title is sent as is, with the page and the
            // three extra fields.
            NovelHelper.reportGidCidStat1053(!TextUtils.isEmpty(this.bookTitle) ? this.bookTitle : AdConfig.getDefaultFrom(isAdded), "click", this.statPage, "addedtoshelf_no", statExtra1, statExtra2, statExtra3);
        }
        this.activity.finish();
    }
}
