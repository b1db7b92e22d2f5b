/*
 * Timed step that keeps the page in step with speech. It runs with the owning SpeechController and
 * a pageIndex that is both compared with the current page's text length and passed to cursorAt. It
 * records whether the current page lies in the voice range and toggles playback on the first
 * in-range run. On the last page with little text left it pauses. Otherwise it turns the page once
 * the spoken position passes a point just before the visible end. A run that gets past the opening
 * checks ends by updating or scheduling the owner's timer.
 */
package app.reader.tts;

import android.text.TextUtils;

import java.util.Map;

import app.util.CidUtils;
import app.reader.anim.ShiftPageViewController;
import app.reader.page.ChapterContent;
import app.tts.model.BookData;
import app.tts.model.PageInfo;

public class PageTask implements Runnable {

    public final SpeechController owner;
    public final int pageIndex;

    public PageTask(SpeechController owner, int pageIndex) {
        this.owner = owner;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        // On this early exit the timer is neither updated nor scheduled.
        if (owner.currentPage == null || !CidUtils.isEnabled()) {
            return;
        }
        if (!owner.isInRangeWithVoice(owner.currentPage.start)) {
            owner.playing = false;
        } else {
            owner.playing = true;
            // retried stays true after the first toggle, so later runs skip the toggle while it is
            // set.
            if (!owner.retried) {
                owner.retried = true;
                TtsBridge.getInstance().togglePlayback();
            }
            boolean requestPage = false;
            if (!owner.paused) {
                PageInfo page = owner.currentPage;
                if (page != null) {
                    BookData info = owner.book;
                    if (info != null) {
                        Map<Integer, PageInfo> pages = info.pages;
                        // last page with little text left: stop turning
                        if (pages != null && page.index >= pages.keySet().size() - 1
                                && (owner.currentPage.text.length() <= 3 || owner.currentPage.text.length() - pageIndex < 3)) {
                            // Example: with 5 pages, page index 4, text length 40 and pageIndex
                            // 38, 40 - 38 = 2 < 3, so speech pauses instead of turning.
                            owner.paused = true;
                        } else {
                            requestPage = true;
                        }
                    } else {
                        requestPage = true;
                    }
                } else {
                    requestPage = true;
                }
            }
            // requestPage stays false when already paused or when the last-page rule just paused,
            // so no turn is tried then.
            if (requestPage) {
                ChapterContent prev = VoiceSession.getInstance().getPrevChapter();
                if (prev != null) {
                    // head starts from the controller's end cursor. If that position describes to
                    // empty text, it is stepped forward, snapped to the paragraph count when it
                    // hits the text end, and stepped back.
                    ChapterContent head = new ChapterContent(prev);
                    String text = VoiceControlFacade.getInstance().describePosition(head);
                    if (TextUtils.isEmpty(text)) {
                        head.advance();
                        if (head.isTextEnd() && head.page != null) {
                            head.paragraph = head.page.model.getParagraphsNumber();
                            head.elementIndex = 0;
                        }
                        head.rewind();
                    }
                    // The three rewinds pull head back from the visible end, so the page turns
                    // once the cursor at pageIndex lies after that point, not only at the very
                    // end.
                    head.rewind();
                    head.rewind();
                    head.rewind();
                    ChapterContent end = owner.cursorAt(pageIndex);
                    if (end != null && end.isAfter(head)) {
                        owner.tryTurnPage();
                    }
                }
            }
        }
        // Reached whether or not the page is in range: page mode updates the timer, scroll mode
        // schedules it.
        if (!ShiftPageViewController.isScrollPageMode()) {
            owner.updateTimer(pageIndex);
        } else {
            owner.scheduleTimer(pageIndex);
        }
    }
}
