/*
 * Holds text-to-speech reading state in a lazily created singleton: the loaded BookData, the
 * current PageInfo, indices and timing fields. loadPage and jumpToPage parse a string index,
 * update state or report progress, then post a task (RefreshRunnable, PageTask) to
 * MainThreadExecutor. isInRange and isInRangeWithVoice compare a cursor against the session's next
 * and previous chapter cursors. updateTimer and scheduleTimer use pauseStart as a 3000 ms timer
 * while TtsBridge reports speaking. cursorAt walks from the page start by a character count, and
 * toPageCount turns absolute character positions into progress values.
 */
package app.reader.tts;

import app.speech.playback.callback.PageSource;
import app.voice.message.NovelMessageSender;
import app.reader.anim.ShiftPageViewController;

import app.reader.ixletia.executor.MainThreadExecutor;

import app.reader.page.ChapterContent;
import app.reader.text.ParagraphElement;
import app.reader.text.TextElement;
import app.tts.model.BookData;
import app.tts.model.PageInfo;

import app.util.CidUtils;
public class SpeechController {

    // ── Singleton ─────────────────────────────────────────────────────────────
    public static SpeechController instance;
    /**
     * The second null check inside the class lock stops two racing first callers from each
     * creating a controller.
     */
    public static SpeechController getInstance() {
        if (instance == null) {
            synchronized (SpeechController.class) {
                if (instance == null) instance = new SpeechController();
            }
        }
        return instance;
    }

    // ── State ─────────────────────────────────────────────────────────────────
    public BookData book;
    public BookData previousBook;
    public PageInfo currentPage;

    /** 当前播放索引 */
    public int pageIndex = 0;

    /** 起始索引 */
    public int startPage = -1;

    /** 重试标记 */
    public boolean retried = false;

    /** 计时起点，-1 表示未计时 */
    public long pauseStart = -1;

    /** 上次时间戳 */
    public long lastTime = 0;

    /** 超时阈值 ms */
    public long delayMillis = 2000L;

    public boolean paused = false;

    /** 是否正在播放 */
    public boolean playing;

    /** 上次翻页时间戳 */
    public long lastTurnTime;

    // ── Public API ────────────────────────────────────────────────────────────
    public SpeechController() {
    }

    /**
     * 切换到指定片段并刷新播放状态
     * @param offset 片段索引
     */
    public void loadPage(String offset) {
        int target = -1;
        try {
            target = Integer.parseInt(offset);
        } catch (Exception ignored) {
        }
        // A non-numeric or negative string leaves target at -1, and the method returns without
        // touching any state.
        if (target < 0) return;

        pageIndex = target;
        if (book != null && book.pages != null) {
            // pages is a map keyed by PageInfo.index, so a target with no entry sets currentPage
            // to null, and the posted RefreshRunnable then does nothing.
            this.currentPage = book.pages.get(target);
        }
        // Clearing retried lets isInRange call togglePlayback once more for the newly loaded page.
        retried = false;
        paused = false;

        MainThreadExecutor.postDelayed(new RefreshRunnable(this), 0);
    }

    /**
     * 上报进度并跳转到当前片段内的指定偏移
     * @param offset 字符偏移值
     */
    public void jumpToPage(String offset) {
        int target = -1;
        try {
            target = Integer.parseInt(offset);
        } catch (Exception ignored) {
        }
        if (target < 0) return;

        // 将字符偏移换算为进度值
        int chunkId = (target >= 0 && currentPage != null)
                ? toPageCount(currentPage.offset + target)
                : -1;
        // The progress value is the absolute character position divided by 5. For example,
        // currentPage.offset 120 plus offset 30 sends "30". Nothing is sent when no page is
        // loaded.
        if (chunkId != -1) {
            NovelMessageSender.getInstance().sendProgressChanged(String.valueOf(chunkId));
        }

        // PageTask gets the raw in-page offset, not the progress value.
        MainThreadExecutor.postDelayed(new PageTask(this, target), 0);
    }

    /**
     * 通知控制器停止，1 秒内只执行一次
     */
    public final void tryTurnPage() {
        VoiceControlFacade facade = VoiceControlFacade.getInstance();
        if (facade.isPlaying()) return;

        if (System.currentTimeMillis() - lastTurnTime > 1000) {
            System.currentTimeMillis();
            // The timestamp is set before the PageSource null check, so a call with no controller
            // still uses up the one-second window.
            lastTurnTime = System.currentTimeMillis();

            PageSource src = VoiceSession.getInstance().controller;
            if (src != null) src.stop();
        }
    }

    /**
     * Posts an UpdateTask to the main thread only when CidUtils.isEnabled(); otherwise the call
     * has no effect.
     */
    public void refresh() {
        if (CidUtils.isEnabled()) {
            MainThreadExecutor.post(new UpdateTask(this));
        }
    }

    /**
     * Acts only when the cursor pageIndex characters into the page is in getPrevChapter()'s
     * chapter, at most 2 offset units past it (a negative distance also passes), and
     * target.isNotBefore(prev). While speaking, the first call stores the current time in
     * pauseStart. A call within 3000 ms returns. A call after that calls tryTurnPage and resets
     * pauseStart to -1. When not speaking, pauseStart becomes -1.
     */
    public final void updateTimer(int pageIndex) {
        ChapterContent prev = VoiceSession.getInstance().getPrevChapter();
        ChapterContent target = this.cursorAt(pageIndex);
        if (prev != null && target != null) {
            if (target.chapterIndex() == prev.chapterIndex()) {
                int distance = target.offset() - prev.offset();
                if (distance <= 2) {
                    if (target.isNotBefore(prev)) {
                        long start = -1L;
                        if (TtsBridge.getInstance().isSpeaking()) {
                            if (this.pauseStart > 0L) {
                                if (System.currentTimeMillis() - this.pauseStart <= 3000L) {
                                    return;
                                }

                                this.tryTurnPage();
                            } else {
                                start = System.currentTimeMillis();
                            }
                        }

                        this.pauseStart = start;
                    }
                }
            }
        }
    }

    /**
     * True only when cursor, prev and next all exist, cursor.isNotBefore(next) and
     * prev.isNotBefore(cursor). If the session has neither chapter cursor, togglePlayback runs
     * once and retried blocks further toggles until loadPage or RefreshRunnable clears it.
     */
    public final boolean isInRange(ChapterContent cursor) {
        ChapterContent next = VoiceSession.getInstance().getNextChapter();
        ChapterContent prev = VoiceSession.getInstance().getPrevChapter();
        if (next == null) {
            next = VoiceSession.getInstance().getNextChapter();
        }

        if (prev == null) {
            prev = VoiceSession.getInstance().getPrevChapter();
        }

        if (next == null && prev == null && !this.retried) {
            this.retried = true;
            TtsBridge.getInstance().togglePlayback();
        }

        return cursor != null && prev != null && next != null && cursor.isNotBefore(next) && prev.isNotBefore(cursor);
    }

    /**
     * Uses the same chapter and distance gate as updateTimer but tests target.isNotBefore(next).
     * While speaking, an unset pauseStart gets the current time. Once it is set, a call more than
     * 3000 ms later posts a ResetTask. Either way it then returns without changing pauseStart.
     * When not speaking, pauseStart is reset to -1.
     */
    public final void scheduleTimer(int pageIndex) {
        ChapterContent prev = VoiceSession.getInstance().getPrevChapter();
        ChapterContent next = VoiceSession.getInstance().getNextChapter();
        ChapterContent target = this.cursorAt(pageIndex);
        if (prev != null && target != null) {
            if (target.chapterIndex() == prev.chapterIndex()) {
                int distance = target.offset() - prev.offset();
                if (distance <= 2) {
                    boolean speaking = TtsBridge.getInstance().isSpeaking();
                    if (target.isNotBefore(next)) {
                        if (speaking) {
                            long start = this.pauseStart;
                            long now = System.currentTimeMillis();
                            if (start > 0L) {
                                if (now - this.pauseStart > 3000L) {
                                    MainThreadExecutor.post(new ResetTask(this));
                                }

                                return;
                            }

                            this.pauseStart = now;
                        } else {
                            this.pauseStart = -1L;
                        }

                    }
                }
            }
        }
    }

    public final boolean isInRangeWithVoice(ChapterContent cursor) {
        ChapterContent next = VoiceSession.getInstance().getNextChapter();
        ChapterContent prev = VoiceSession.getInstance().getPrevChapter();
        if (next == null) {
            next = VoiceSession.getInstance().getNextChapter();
        }

        if (prev == null) {
            prev = VoiceSession.getInstance().getPrevChapter();
        }

        if (next == null && prev == null && !this.retried) {
            this.retried = true;
            TtsBridge.getInstance().togglePlayback();
        }

        // In scroll page mode, TtsBridge.currentItem() replaces the upper bound whenever it is
        // non-null. Otherwise the test matches isInRange.
        if (ShiftPageViewController.isScrollPageMode()) {
            ChapterContent current = TtsBridge.getInstance().currentItem();
            if (current != null) {
                prev = current;
            }
        }

        return cursor != null && prev != null && next != null && cursor.isNotBefore(next) && prev.isNotBefore(cursor);
    }

    /**
     * Advances a fresh cursor from currentPage.start, adding the string length of each
     * TextElement, until the total reaches length or 230 steps have run. Non-text elements add
     * nothing but still use a step. The result can overshoot: with length 10 and text elements of
     * 6 and 7 characters, it stops after the second at 13. Length 0 returns the page start.
     */
    public final ChapterContent cursorAt(int length) {
        if (this.currentPage == null) {
            return null;
        } else {
            ChapterContent cursor = new ChapterContent(this.currentPage.start);
            int count = 0;

            int steps;
            for(steps = 0; count < length && steps < 230; ++steps) {
                if (cursor.isEnd()) {
                    cursor.isTextEnd();
                }

                ParagraphElement element = cursor.current();
                if (element instanceof TextElement) {
                    count += element.toString().length();
                }

                cursor.advance();
            }

            return cursor;
        }
    }

    /**
     * Integer division truncates, so offsets 0 to 4 give 0 and 150 gives 30.
     */
    public final int toPageCount(int offset) {
        return offset / 5;
    }
}
