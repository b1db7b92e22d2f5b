/*
 * Runs on the UI thread to build the holder's chapter-tail ad. It wraps the chapter-end comment
 * view in a vertical LinearLayout when the holder needs a container. If the holder allows ads and
 * the page content height clears the thresholds, it asks the bridge for a tail-ad view with a JSON
 * config and adds that view. The resulting layout becomes the holder's ad view; when one exists,
 * its bitmap is captured and the holder is marked ready.
 */
package app.novel.reader.ad;

import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONObject;

import app.reader.manager.ReaderBridge;
import app.reader.novel.core.menu.BookInfoHelper;
import engine.core.book.model.page.ad.TailAdLevels;

// Posted to UI thread; creates the tail-ad view and config JSON,
// wraps it in a LinearLayout, and stores it as the holder's ad view.
public class ChapterTailAdTask implements Runnable {
    public final ChapterTailAdHolder owner;
    public final ReaderBridge adSource;

    public ChapterTailAdTask(ChapterTailAdHolder owner, ReaderBridge adSource) {
        this.owner = owner;
        this.adSource = adSource;
    }

    @Override
    public void run() {
        try {
            View endCommentView = BookInfoHelper.getChapterEndCommentView();
            // Cleared first so that a layout from an earlier run is never reused.
            owner.tailAdLayout = null;

            if (endCommentView != null && owner.isContainerNeeded()) {
                owner.tailAdLayout = new LinearLayout(endCommentView.getContext());
                owner.tailAdLayout.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                owner.tailAdLayout.setOrientation(LinearLayout.VERTICAL);
                owner.tailAdLayout.addView(endCommentView);
            }

            View adView;
            if (owner.canShowAd()) {
                int level = owner.getPageContentHeight();
                if (owner.tailAdLayout != null) {
                    // With the comment container present, the height must exceed the default level
                    // plus the show threshold; the jili flag is true while it stays below the
                    // default level plus the jili threshold.
                    if (level > TailAdLevels.defaultLevel
                            + TailAdLevels.showThreshold) {
                        JSONObject config = new JSONObject();
                        config.put("onlyShowJiliText",
                                level < TailAdLevels.defaultLevel
                                        + TailAdLevels.jiliThreshold);
                        config.put("params",
                                BookInfoHelper.isWithinInterval(owner.chapterIndex));
                        config.put("dataId", "" + owner.chapterIndex);
                        adView = adSource.createViewFor(
                                "GET_CHAPTER_TAIL_AD_VIEW", config);
                        if (adView != null) {
                            owner.tailAdLayout.addView(adView);
                        }
                    }
                } else {
                    // Without a container, the thresholds are compared to the height alone,
                    // without the default level.
                    if (level > TailAdLevels.showThreshold) {
                        JSONObject config = new JSONObject();
                        config.put("onlyShowJiliText",
                                level < TailAdLevels.jiliThreshold);
                        config.put("params",
                                BookInfoHelper.isWithinInterval(owner.chapterIndex));
                        config.put("dataId", "" + owner.chapterIndex);
                        adView = adSource.createViewFor(
                                "GET_CHAPTER_TAIL_AD_VIEW", config);
                        if (adView != null) {
                            // A layout is created only when the bridge returns a view, so
                            // tailAdLayout can stay null here.
                            owner.tailAdLayout = new LinearLayout(adView.getContext());
                            owner.tailAdLayout.setLayoutParams(
                                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            owner.tailAdLayout.setOrientation(LinearLayout.VERTICAL);
                            owner.tailAdLayout.addView(adView);
                        }
                    }
                }
            }

            // The holder's ad view becomes null when neither the comment view nor an ad view was
            // produced.
            owner.adView = owner.tailAdLayout;
            if (owner.adView != null) {
                owner.captureAdBitmap();
                owner.adReady = true;
                // The offset records the content height that was in use when the ad was built.
                owner.adOffset = owner.getPageContentHeight();
            }
        } catch (Exception e) {
            // A JSONException from put, or any other exception, is printed, and the holder keeps
            // whatever was set before it.
            e.printStackTrace();
        }
    }
}
