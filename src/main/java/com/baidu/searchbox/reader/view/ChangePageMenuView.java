/*
 * A chapter-navigation menu for the reader. A seek bar maps a fraction of the whole book to a
 * chapter index and a position key, and the left and right buttons move by chapter. The layout is
 * inflated into the view when it is built, and helper listener classes receive `this` so they can
 * call back into its public methods. Most methods read the open book from `ReaderHost.instance`
 * and return early when it or its current view is null. Two pairs of fields track chapter index
 * and offset: `last*` is the latest location, and `saved*` is copied from it before each move.
 * After every jump or refresh, `updateNavigationButtons` recomputes which buttons are enabled. A
 * shared hide task is posted 2 seconds after a seek ends or a button is clicked, and
 * `cancelAutoHide` removes it and shows the chapter toast.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.geometerplus.zlibrary.text.model.CachedCharStorageException;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import app.reader.control.EventDispatcher;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;
import app.reader.state.ReaderHost;
import app.reader.stats.ThanksTail;
import app.reader.menu.LongPressState;
import app.reader.menu.LeftLongClickListener;
import app.reader.menu.LeftTouchListener;
import app.reader.menu.RightClickListener;
import app.reader.menu.RightLongPressState;
import app.reader.menu.RightLongClickListener;
import app.reader.menu.RightTouchListener;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.menu.PageSeekBarListener;
import app.reader.menu.ChangePageMenuHideTask;
import app.reader.menu.ChangePageClickListener;

import app.reader.action.BookReaderBridge;

import app.reader.model.ReadType;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.model.ChapterCache;

import app.reader.textview.ReaderModel;
import app.reader.page.ChapterContent;
import app.reader.text.TextPage;
import app.reader.engine.view.page.ChapterKeys;

import app.reader.timing.PerformanceTracker;

public class ChangePageMenuView extends LinearLayout {

    /**
     * Button clicks call `onMenuClick` with 9 for left and 10 for right, without a null check, so
     * `setMenuClickListener` must run before either button is clicked.
     */
    public BMenuView.FontSizeChangedListener menuClickListener;
    public TextView leftButton;
    public TextView rightButton;
    public View menuBackground;
    public TextView paragraphNameView;
    public TextView positionView;
    public SeekBar seekBar;
    /**
     * Loaded from an integer resource in `getContentView` and exposed through the static
     * `getLongClickInterval`.
     */
    public int longClickInterval;
    public Handler mainHandler;
    public OnChapterTipListener chapterTipListener;
    public OnChapterChangeListener chapterChangeListener;
    public View chapterToastView;
    public ReaderEventListener menuController;
    /**
     * -1 and null mean no location has been recorded yet. `onMenuShow` seeds these once, and
     * `applyPendingPosition` later overwrites them from `lastPosition`/`lastTitle`.
     */
    public int savedPosition = -1;
    public String savedTitle = null;

    /**
     * Holds the chapter index and chapter offset of the current view, read right after each jump
     * or button move.
     */
    public int lastPosition = -1;
    public String lastTitle = null;

    public int dayTextColor;
    public int nightTextColor;

    /**
     * Set by the first `onMenuShow`, even when no book is open, so the seeding of the saved and
     * last locations runs at most once.
     */
    public boolean initialized = false;
    public Runnable hideRunnable = null;

    /**
     * These mirror the state last applied by `disableButton`/`enableButton`. The click and release
     * handlers check them before doing any work.
     */
    public boolean leftEnabled = true;
    public boolean rightEnabled = true;

    public MainMenuSeekBarControlView seekBarControl;

    public static boolean sIsShowing = false;

    public interface OnChapterTipListener {
        void onTipShow();
        void onTipHide();
    }

    public interface OnChapterChangeListener {
        void onChapterChange();
    }

    public ChangePageMenuView(Context context) {
        super(context);
        initResources();
    }

    public ChangePageMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public ChangePageMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    /**
     * Every constructor calls this. `menuController` holds whatever listener the dispatcher has at
     * construction time, and `sendSwitchChapterEvent` does nothing when it is null.
     */
    public final void initResources() {
        dayTextColor = getResources().getColor(R.color.ffffff);
        nightTextColor = getResources().getColor(R.color.ff666666);

        menuController = EventDispatcher.sInstance.listener;
        getContentView();
    }

    public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {
        return new PageSeekBarListener(this);
    }

    public View getContentView() {
        // With a non-null root and no attach flag, `inflate` attaches the layout to this view and
        // returns this view itself, so the focus and clickable settings below apply to the menu.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.main_menu_change_page_seekbar, this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Bound to the main looper, so the posted hide task runs on the UI thread.
        mainHandler = new Handler(getContext().getMainLooper());
        // One task instance serves as `hideRunnable` and is also handed to both touch listeners,
        // so `removeCallbacks(hideRunnable)` cancels the same object that was posted.
        ChangePageMenuHideTask hideTask = new ChangePageMenuHideTask(this);
        hideRunnable = hideTask;
        menuBackground = findViewById(R.id.reader_menu_layout_background);
        seekBarControl = (MainMenuSeekBarControlView) findViewById(R.id.seekbar_view);
        leftButton = (TextView) findViewById(R.id.left_btn);
        rightButton = (TextView) findViewById(R.id.right_btn);
        // `seekBar` must be assigned before `refreshProgressDisplay` below, because that method
        // sets the seek bar's max and progress.
        seekBar = seekBarControl.getSeekBar();
        seekBar.setOnSeekBarChangeListener(getOnSeekBarChangeListener());
        chapterToastView = findViewById(R.id.chapter_toast);
        chapterToastView.setVisibility(/*GONE*/View.GONE);
        Drawable background = BookInfoHelper.getNovelResDrawable("bdreader_chapter_toast_bgcolor");
        chapterToastView.setBackground(background);
        paragraphNameView = (TextView) findViewById(R.id.reader_change_page_menu_paragraph_name);
        positionView = (TextView) findViewById(R.id.reader_change_page_menu_position);
        refreshProgressDisplay();//when first load the titles should be setted

        longClickInterval = getResources()
                .getInteger(R.integer.bdreader_seekbar_long_click_interval);
        leftButton.setOnClickListener(new ChangePageClickListener(this));
        // Each button's long-click and touch listeners share one state object, so both see the
        // same press state.
        LongPressState state = new LongPressState(this);
        leftButton.setOnLongClickListener(new LeftLongClickListener(this, state));
        leftButton.setOnTouchListener(new LeftTouchListener(this, state, hideTask));

        rightButton.setOnClickListener(new RightClickListener(this));
        RightLongPressState rightState = new RightLongPressState(this);
        rightButton.setOnLongClickListener(
                new RightLongClickListener(this, rightState));
        rightButton.setOnTouchListener(new RightTouchListener(this, rightState, hideTask));
        view.setClickable(true);
        return view;
    }

    public View getHeaderContentView() {
        return null;
    }


    public void setAutoBuyGuideShow(boolean isShow) {
        //do nothing
    }

    /**
     * 设置段落名
     */
    private void setParagraphName(String paragrap) {
        // A null or empty name hides the view. Names longer than 14 characters are cut to their
        // first 14 characters plus "…", so a 20-character title shows 15 characters.
        if(paragraphNameView != null) {
            if(paragrap != null && paragrap.length() > 0) {
                paragraphNameView.setVisibility(View.VISIBLE);
                if (paragrap != null && paragrap.length() > 14) {
                    paragrap = paragrap.substring(0, 14) + "…";
                }
                paragraphNameView.setText(paragrap);
            } else {
                paragraphNameView.setVisibility(View.GONE);
            }
        }
    }

    private void setPosition(String position) {
        if(positionView != null) {
            // A null position is shown as empty text, so the old percentage does not remain.
            if(position == null) {
                position = "";
            }
            positionView.setText(position);
        }
    }

    public static  int getLongClickInterval(ChangePageMenuView view){
        return view.longClickInterval;
    }

    public static Handler getMainHandler (ChangePageMenuView view){
        return view.mainHandler;
    }

    public static OnChapterChangeListener getChapterChangeListener(ChangePageMenuView view) {
        return view.chapterChangeListener;
    }

    /**
     * 用最近一次记录的进度位置覆盖保存的位置
     */
    public final void applyPendingPosition() {
        // Copies only when both halves were recorded; otherwise the saved location stays as it is.
        if (lastPosition != -1 && lastTitle != null) {
            savedPosition = lastPosition;
            savedTitle = lastTitle;
        }
    }

    /**
     * Moves the seek bar one hundredth of its max up or down and updates the labels. It does not
     * jump; the jump happens only when `applyProgress` or `seekToProgress` runs.
     */
    public final void stepProgress(boolean subtract) {
        BookReaderBridge book = (BookReaderBridge) ReaderHost.instance;

        if (book == null) {
            return;
        }

        ReaderModel bookModel = book.getCurrentView();

        if (bookModel == null) {
            return;
        }

        SeekBar seekBar = this.seekBar;
        int progress = seekBar.getProgress();

        if (subtract) {
            // The compound assignment casts the float sum back to int. For example, with max 1000
            // and progress 505, subtracting gives 495.
            progress -= seekBar.getMax() / 100f;
        } else {
            progress += seekBar.getMax() / 100f;
        }

        seekBar.setProgress(progress);

        // The labels are computed from the local `progress`, which is the value passed to
        // `setProgress`.
        int position = findParagraphIndex(progress / (float) seekBar.getMax(),
                book.getCurrentView().pageModel);
        String paragraphName = getParagraphName(position, book.getCurrentView().pageModel);

        String positionText = formatPercent(progress, seekBar.getMax());

        // Local TXT books show a fixed "current read" string instead of a chapter title.
        if (book.book != null
                && book.book.getReadType() == ReadType.LOCAL_TXT) {
            paragraphName = getResources().getString(
                    R.string.bdreader_current_read);
        }

        setParagraphName(paragraphName);
        setPosition(positionText);
    }

    /**
     * Binary search for the chapter whose start value, from `getProgress` with the (0,0,0) key, is
     * below `progress` while the next chapter's start is at or above it. It returns 0 when there
     * is no directory or the book has fewer than two chapters. Example with starts 0, .25, .5, .75
     * and progress .1: middle goes 2, then 1, then 0, where .1 lies in (0,.25], so the result is
     * 0. With progress .9: middle goes 2, then 3, the loop ends at the last chapter, and the
     * result is 3.
     */
    public final int findParagraphIndex(float progress, ChapterCache bookModel) {
        if (bookModel == null || bookModel.bookDirectory == null) {
            return 0;
        }
        ChapterList chapterList = bookModel.bookDirectory;
        int size = chapterList.chapters.size();
        int start = -1;
        int end = size;
        // `start` and `end` are exclusive bounds, so -1 and size leave room for the first and last
        // chapter.
        int middle = end / 2;

        // 二分查找进度所在的章节
        while (-1 < middle && middle + 1 < size) {
            float last = bookModel.getProgress(middle,
                    ChapterCache.joinKey(0, 0, 0));
            float next = bookModel.getProgress(middle + 1,
                    ChapterCache.joinKey(0, 0, 0));

            if (progress <= next && progress > last) {
                break;
            }

            if (progress <= last) {
                int gap = (middle - start) / 2;

                // A gap of 0 means the window cannot shrink any further, so `middle` is the
                // answer. For example, progress exactly 0 returns chapter 0 here.
                if (gap == 0) {
                    return middle;
                }

                end = middle;
                middle = middle - gap;
            } else {
                int gap = (end - middle) / 2;

                // The same rule applies on the upper side, where `end - middle` is 1.
                if (gap == 0) {
                    return middle;
                }

                start = middle;
                middle = gap + middle;
            }
        }

        return middle;
    }

    /**
     * Zero, negative, out-of-range progress and a non-positive max all give "0.0% ". For example,
     * 1 of 3 gives "33.3% ". `String.format` uses the default locale, so the decimal separator can
     * differ.
     */
    public final String formatPercent(int progress, int max) {
        float percentage = 0.0f;

        if (max > 0 && progress > 0 && progress <= max) {
            percentage =  ((float) progress / (float) max) * 100.0f;
        }

        return String.format("%.1f", percentage) + "% ";
    }

    public final void disableButton(TextView button, boolean left) {
        // The dimmed alpha and the non-clickable state give the visual cue. The flag is also
        // cleared so that the click handlers return early.
        button.setClickable(false);
        button.setAlpha(0.2f);
        if (left) {
            leftEnabled = false;
        } else {
            rightEnabled = false;
        }
    }

    public final void enableButton(TextView button, boolean left) {
        button.setClickable(true);
        button.setAlpha(1f);
        if (left) {
            leftEnabled = true;
        } else {
            rightEnabled = true;
        }
    }

    public void onStartTrackingSeek(SeekBar seekbar) {
        // `cancelAutoHide` also shows the chapter toast while the user drags.
        cancelAutoHide();
    }

    public void onStopTrackingSeek(SeekBar seekbar) {
        if (mainHandler != null) {
            // The hide is rescheduled before the jump, so the menu still hides 2 seconds later
            // even if the method returns early below.
            mainHandler.postDelayed(hideRunnable, 2000L);
        }

        BookReaderBridge book = (BookReaderBridge) ReaderHost.instance;
        if (book == null || seekbar == null || book.getCurrentView() == null) {
            return;
        }

        try {
            // The timing starts before `seekToProgress`, which calls `reportPageReady` at its end.
            PerformanceTracker.chapterStartTime = System.currentTimeMillis();
            seekToProgress(seekbar);
            book.repaintWidget(2);
        } catch (CachedCharStorageException e) {
            // If the jump throws `CachedCharStorageException`, the page is refreshed instead of
            // repainted.
            book.refreshPage();
        }

        // Reads the page after the jump, so the buttons match the chapter now shown.
        updateNavigationButtons(book.getCurrentView().getCurrentPage().chapterIndex,
                book.getCurrentView().getStartCursor(),
                book.getCurrentView().getEndCursor(),
                book.getCurrentView()
                        .pageModel);
    }

    public void onSeekProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        BookReaderBridge book = (BookReaderBridge) ReaderHost.instance;

        if (book == null || book.getCurrentView() == null) {
            return;
        }

        // Programmatic `setProgress` calls, such as those from `refreshProgressDisplay`, do not
        // rewrite the labels here.
        if (!fromUser) {
            return;
        }

        // A zero max is rejected before it is used as a divisor.
        if (seekBar == null || seekBar.getMax() == 0) {
            return;
        }

        // For example, progress 250 of max 1000 gives 0.25, which is searched as a book fraction.
        float percent = (float) progress / seekBar.getMax();
        int position = findParagraphIndex(percent, book.getCurrentView().pageModel);
        String paragraphName = getParagraphName(position, book.getCurrentView().pageModel);

        String positionText = formatPercent(progress, seekBar.getMax());

        if (book.book != null && book.book.getReadType() == ReadType.LOCAL_TXT) {
            paragraphName = getResources().getString(
                    R.string.bdreader_current_read);
        }
        setParagraphName(paragraphName);
        setPosition(positionText);
    }

    public void onLeftButtonClick() {
        // A stale disabled flag reapplies the dimmed look and skips the chapter change.
        if (!leftEnabled) {
            disableButton(leftButton, true);
            return;
        }
        // Cancelling before posting keeps a single hide pending. This also shows the chapter
        // toast.
        cancelAutoHide();
        mainHandler.postDelayed(hideRunnable, 2000L);
        // The saved location takes the last recorded location before the menu callback moves the
        // chapter.
        applyPendingPosition();
        menuClickListener.onMenuClick(9);
        // Runs after the menu callback, so the labels and buttons reflect the state the callback
        // leaves.
        refreshProgressDisplay();
        sendSwitchChapterEvent();
        BookReaderBridge book = (BookReaderBridge) ReaderHost.instance;
        if (book != null) {
            // No null check on `getCurrentView()` here, unlike the other methods. A non-null book
            // is assumed to have a current view.
            lastPosition = book.getCurrentView().getCurrentPage().chapterIndex;
            lastTitle = book.getCurrentView().getChapterOffset();
        }
        if (chapterChangeListener != null) {
            chapterChangeListener.onChapterChange();
        }
    }

    public void onLeftButtonRelease() {
        // On release, the pending hide is removed and not reposted here. If the flag allows it,
        // the seek bar's current value is committed as a jump.
        cancelAutoHide();
        if (leftEnabled) {
            applyProgress();
        } else {
            disableButton(leftButton, true);
        }
        // Clears the pressed look explicitly in both branches.
        leftButton.setPressed(false);
    }

    public void onRightButtonClick() {
        // Mirrors `onLeftButtonClick`, using menu code 10 and the right button's flag.
        if (!rightEnabled) {
            disableButton(rightButton, false);
            return;
        }
        cancelAutoHide();
        mainHandler.postDelayed(hideRunnable, 2000L);
        applyPendingPosition();
        menuClickListener.onMenuClick(10);
        refreshProgressDisplay();
        sendSwitchChapterEvent();
        BookReaderBridge book = (BookReaderBridge) ReaderHost.instance;
        if (book != null) {
            lastPosition = book.getCurrentView().getCurrentPage().chapterIndex;
            lastTitle = book.getCurrentView().getChapterOffset();
        }
        if (chapterChangeListener != null) {
            chapterChangeListener.onChapterChange();
        }
    }

    public void onRightButtonRelease() {
        // Mirrors `onLeftButtonRelease` for the right button.
        cancelAutoHide();
        if (rightEnabled) {
            applyProgress();
        } else {
            disableButton(rightButton, false);
        }
        rightButton.setPressed(false);
    }

    public void onPrevStep() {
        // Stepping only moves the seek bar and labels; the jump waits for a release.
        cancelAutoHide();
        stepProgress(true);
    }

    public void onNextStep() {
        cancelAutoHide();
        stepProgress(false);
    }

    /**
     * 设置新的进度，引发翻页动作
     */
    public final void applyProgress() {
        // Like `onStopTrackingSeek`, but it neither reschedules the hide nor records a start time.
        BookReaderBridge book = (BookReaderBridge) ReaderHost.instance;
        if (book == null || book.getCurrentView() == null) {
            return;
        }
        SeekBar seekBar = this.seekBar;

        try {
            seekToProgress(seekBar);
            book.repaintWidget(2);
        } catch (CachedCharStorageException e) {
            book.refreshPage();
        }

        updateNavigationButtons(book.getCurrentView().getCurrentPage().chapterIndex,
                                book.getCurrentView().getStartCursor(),
                                book.getCurrentView().getEndCursor(),
                                book.getCurrentView()
                                        .pageModel);

    }

    /**
     * 刷新进度
     */
    public final void refreshProgressDisplay() {
        // Syncs the seek bar and labels from the current chapter and offset, then updates the
        // buttons.
        BookReaderBridge book = (BookReaderBridge) ReaderHost.instance;

        if (book == null || book.getCurrentView() == null) {
            return;
        }

        ReaderModel bookModel = book.getCurrentView();
        ChapterCache bookModelList = bookModel.pageModel;

        int currentProgress = book.getCurrentChapterIndex();
        String currentTitle = bookModel.getChapterOffset();

        // Using `Integer.MAX_VALUE` as the seek bar max gives near-continuous resolution. A model
        // value of 0.5 becomes 1073741824, because the int max rounds to 2^31 as a float, and this
        // is shown as "50.0% ". A value of 1.0 casts back to exactly `Integer.MAX_VALUE`.
        int precision = Integer.MAX_VALUE;
        if (bookModelList != null) {
            int progress = (int) (bookModelList.getProgress(currentProgress,
                                                            currentTitle) * precision);
            String positionText = formatPercent(progress, precision);
            SeekBar seekBar = this.seekBar;
            // Negative results leave the seek bar unchanged. Values past the max cannot occur,
            // because the float-to-int cast saturates at `Integer.MAX_VALUE`.
            if (seekBar != null && precision >= progress && progress >= 0) {
                seekBar.setMax(precision);
                seekBar.setProgress(progress);
            }

            String paragraphName;
            if (book.book != null
                    && book.book.getReadType() == ReadType.LOCAL_TXT) {
                paragraphName = getResources().getString(
                        R.string.bdreader_current_read);
            } else {
                paragraphName = getParagraphName(currentProgress,
                                                 bookModelList);
            }
            setParagraphName(paragraphName);
            // When the view reports that it cannot turn to a next page, "100.0%" is shown whatever
            // the computed fraction is.
            if (bookModel.canTurnPage(ChapterKeys.next)) {
                setPosition(positionText);
            } else  {
                setPosition("100.0%");
            }
        }

        // Runs even when `pageModel` is null, in which case a null list is passed on.
        updateNavigationButtons(book.getCurrentView().getCurrentPage().chapterIndex,
                                book.getCurrentView().getStartCursor(),
                                book.getCurrentView().getEndCursor(),
                                book.getCurrentView().pageModel);
    }

    /**
     * 计算新的进度，引发翻页动作
     */
    public final void seekToProgress(SeekBar seekBar) {
        // Turns the seek bar fraction into a chapter index and a position key inside that chapter,
        // then asks the book to go there.
        BookReaderBridge book = (BookReaderBridge) ReaderHost.instance;

        if (book == null || book.getCurrentView() == null) {
            return;
        }

        if (seekBar.getMax() == 0) {
            return;
        }

        // The saved location takes the location from before this jump, since `last*` is rewritten
        // after it.
        applyPendingPosition();

        float percent = seekBar.getProgress() / (float) seekBar.getMax();
        int position = findParagraphIndex(percent, book.getCurrentView().pageModel);

        // The target chapter is stored before the jump starts.
        PerformanceTracker.pendingChapter = position;
        String futurePosition = getPositionText(percent, position,
                book.getCurrentView().pageModel);

        // A seek bar at or beyond its max jumps with the (-1,-1,-1) key. `getPositionText` also
        // produces that key when the fraction reaches the end of the chapter.
        if (seekBar.getProgress() >= seekBar.getMax()) {
            book.jumpToPosition(position, ChapterCache.joinKey(-1, -1, -1));
        } else {
            book.gotoPosition(position, futurePosition);
        }

        // Read after the jump, so these hold the new location.
        lastPosition = book.getCurrentView().getCurrentPage().chapterIndex;
        lastTitle = book.getCurrentView().getChapterOffset();
        // Runs after the jump: it syncs the helper's page and reader state, reports the page as
        // ready, and hides the thanks tail.
        BookInfoHelper.scrollToPage(position);
        BookInfoHelper.refreshReaderState();
        PerformanceTracker.reportPageReady();
        ThanksTail.getInstance().hideThanks();
    }

    /**
     * 获取当前段落的名称
     */
    public final String getParagraphName(int paraIndex, ChapterCache bookModel) {
        String paragraphName = null;

        // Returns null when there is no directory, the index is outside 0..size-1, or the chapter
        // entry is null. `setParagraphName` then hides the title.
        if (bookModel == null || bookModel.bookDirectory == null) {
            return paragraphName;
        }

        ChapterList chapterList = bookModel.bookDirectory;

        if (paraIndex >= 0 && paraIndex < chapterList.chapters.size()) {
            ChapterInfo info = chapterList.getChapter(paraIndex);
            if (info != null) {
                paragraphName = info.chapterName;
            }
        }

        return paragraphName;
    }

    /**
     * 计算新的位置
     */
    public final String getPositionText(float progress, int paraIndex,
            ChapterCache bookModel) {
        // Converts a whole-book fraction into an offset inside chapter `paraIndex`. It uses that
        // chapter's start value and its share of the book: proportional to its length for
        // PLAIN_OFFLINE, and equal (1/count) otherwise. Example with 4 equal chapters, chapter 2
        // starting at .5, length 800 and progress .6: offset .1, span .25, ratio .4, so the
        // position is 320.
        if (bookModel == null) {
            return ChapterCache.joinKey(0, 0, 0);
        }

        int chapterPosition = 0;
        ChapterList chapterList = bookModel.bookDirectory;

        if (chapterList != null) {
            float pendingProgress = bookModel
                    .getProgress(paraIndex, ChapterCache.joinKey(0, 0, 0));
            int justPosition = bookModel.getLengthAt(paraIndex);
            float offset = progress - pendingProgress;
            // 当前章节在整本书中所占的进度比例
            float chapterSpan;
            if (bookModel.readType == ReadType.PLAIN_OFFLINE) {
                chapterSpan = bookModel.totalLength > 0
                        ? (float) justPosition / bookModel.totalLength : 0.0f;
            } else {
                chapterSpan = chapterList.chapters.size() > 0
                        ? 1.0f / chapterList.chapters.size() : 0.0f;
            }

            // A zero span, from a zero total length or no chapters, leaves the position at 0, the
            // chapter start.
            if (chapterSpan > 0) {
                float realProgress = offset / chapterSpan;
                // A negative ratio, meaning the fraction is before the chapter start, also falls
                // through to position 0.
                if (realProgress >= 0 && realProgress < 1) {
                    chapterPosition = (int) (realProgress * justPosition);
                } else if (realProgress >= 1) {
                    // A ratio of 1 or more marks the end, which becomes the (-1,-1,-1) key below.
                    chapterPosition = -1;
                }
            }
        }

        if (chapterPosition < 0) {
            return ChapterCache.joinKey(-1, -1, -1);
        }

        return bookModel.getKeyAtTextOffset(paraIndex, chapterPosition);
    }

    public final void updateNavigationButtons(int paraIndex,
            ChapterContent prevChapter, ChapterContent nextChapter,
            ChapterCache bookModelList) {
        if (seekBar == null || leftButton == null || rightButton == null) {
            return;
        }

        if (paraIndex < 0) {
            disableButton(leftButton, true);
            disableButton(rightButton, false);
            return;
        }

        if (paraIndex == 0) {
            disableButton(leftButton, true);
            if (bookModelList != null && bookModelList.bookDirectory != null
                    && paraIndex >= bookModelList.bookDirectory.chapters.size() - 1) {
                disableButton(rightButton, false);
            } else {
                enableButton(rightButton, false);
            }
            return;
        }

        if (bookModelList != null && bookModelList.bookDirectory != null
                && paraIndex >= bookModelList.bookDirectory.chapters.size() - 1) {
            disableButton(rightButton, false);
            enableButton(leftButton, true);
            return;
        }

        enableButton(leftButton, true);
        enableButton(rightButton, false);

        // For a middle chapter with no chapter list, both buttons are disabled.
        if (bookModelList == null || bookModelList.bookDirectory == null) {
            disableButton(leftButton, true);
            disableButton(rightButton, false);
            return;
        }

        ChapterList chapterList = bookModelList.bookDirectory;

        if (chapterList.chapters.size() <= 0) {
            disableButton(leftButton, true);
            disableButton(rightButton, false);
            return;
        }

        if (paraIndex == 0) {
            if (prevChapter.isEmpty() || (prevChapter.getParagraphIndex() <= 0
                    && prevChapter.elementIndex <= 0)) {
                disableButton(leftButton, true);
            }
        }

        if (paraIndex != chapterList.chapters.size() - 1) {
            return;
        }

        if (!nextChapter.isEmpty()) {
            ZLTextModel textModel = (bookModelList.readType != ReadType.PLAIN_OFFLINE)
                    ? bookModelList.getModel(paraIndex, 1)
                    : bookModelList.getModel(0, chapterList.chapters.size());

            if (textModel != null) {
                TextPage page = nextChapter.page;
                if (page != null
                        && (nextChapter.getParagraphIndex() < textModel.getParagraphsNumber() - 1
                        || nextChapter.elementIndex < page.elements.size() - 1)) {
                    return;
                }
            }
        }

        disableButton(rightButton, false);
    }

    public void onMenuShow(BMenuView menuView, boolean drawForTheme) {
        // Theme drawing is optional. The progress refresh and one-time seeding below run on every
        // show.
        if (drawForTheme) {
            updateButtonColors(menuView.getAlphaMode());
            // Day mode uses the colors loaded in `initResources`.
            if (menuView.getAlphaMode() == BMenuView.ThemeMode.Day) {
                paragraphNameView.setTextColor(dayTextColor);
                positionView.setTextColor(dayTextColor);
            } else {
                paragraphNameView.setTextColor(nightTextColor);
                positionView.setTextColor(nightTextColor);
            }
            BMenuView.ThemeMode mode = menuView.getAlphaMode();
            Drawable thumbDrawable = BookInfoHelper.getNovelResDrawable("bdreader_seekbar_thumb");
            seekBar.setThumb(thumbDrawable);
            Drawable backgroundDrawable = BookInfoHelper.getNovelResDrawable
                    ("bdreader_menu_background");
            menuBackground.setBackground(backgroundDrawable);
            seekBarControl.applyTheme(mode);
            menuView.getAlphaMode();
            Drawable toastDrawable = BookInfoHelper.getNovelResDrawable(
                    "bdreader_chapter_toast_bgcolor");
            chapterToastView.setBackground(toastDrawable);

        }
        refreshProgressDisplay();
        // Seeds the saved and last locations from the current page on the first show only.
        // `initialized` is set even when no book is open, so later shows never seed.
        if (savedPosition == -1 && !initialized && savedTitle == null) {
            BookReaderBridge book = (BookReaderBridge) ReaderHost.instance;
            if (book != null && book.getCurrentView() != null) {
                savedPosition = book.getCurrentView().getCurrentPage().chapterIndex;
                savedTitle = book.getCurrentView().getChapterOffset();
                lastPosition = savedPosition;
                lastTitle = savedTitle;
            }
            initialized = true;
        }
    }

    public void setChapterTipListener(OnChapterTipListener listener) {
        chapterTipListener = listener;
    }

    public void setChapterChangeistener(OnChapterChangeListener listener) {
        chapterChangeListener = listener;
    }

    public void cancelAutoHide() {
        // Cancelling is safe when nothing is posted. The toast is shown, and the tip listener
        // notified, only on a change from GONE, so repeated calls notify once.
        if(mainHandler != null) {
            mainHandler.removeCallbacks(hideRunnable);
        }
        if (View.GONE == chapterToastView.getVisibility()) {
            chapterToastView.setVisibility(/*VISIBLE*/View.VISIBLE);
            if (null != chapterTipListener) {
                chapterTipListener.onTipShow();
            }
        }
    }

    public void hideChapterToast() {
        // Hides the toast and notifies `onTipHide` only if it is currently visible.
        if (chapterToastView.getVisibility() == /*VISIBLE*/View.VISIBLE) {
            chapterToastView.setVisibility(/*GONE*/View.GONE);
            if (null != chapterTipListener) {
                chapterTipListener.onTipHide();
            }
        }
    }

    /**
     * Logs a chapter-switch event whose value depends on the read type's ordinal. Ordinals 0 and 1
     * log 1 and 0, ordinals 2 to 4 log their own ordinal, and any other ordinal logs nothing.
     */
    public final void sendSwitchChapterEvent() {
        if (menuController != null) {
            BookReaderBridge book = (BookReaderBridge) ReaderHost.instance;
            if (book != null && book.book != null) {
                // 按阅读类型的序号上报切换章节事件
                switch (book.book.getReadType().ordinal()) {
                    case 0:
                        menuController.logEvent(ReaderEvent.EVENT_SWITCH_CHAPTER, String.valueOf(1));
                        break;
                    case 1:
                        menuController.logEvent(ReaderEvent.EVENT_SWITCH_CHAPTER, String.valueOf(0));
                        break;
                    case 2:
                        menuController.logEvent(ReaderEvent.EVENT_SWITCH_CHAPTER, String.valueOf(2));
                        break;
                    case 3:
                        menuController.logEvent(ReaderEvent.EVENT_SWITCH_CHAPTER, String.valueOf(3));
                        break;
                    case 4:
                        menuController.logEvent(ReaderEvent.EVENT_SWITCH_CHAPTER, String.valueOf(4));
                        break;
                }
            }
        }
    }

    public void setMenuClickListener(BMenuView.FontSizeChangedListener listener) {
        this.menuClickListener = listener;
    }

    public final void updateButtonColors(BMenuView.ThemeMode mode) {
        // Day mode and other modes use different color resources for the button text.
        if (mode == BMenuView.ThemeMode.Day) {
            leftButton.setTextColor(getResources().getColor(R.color.ff333333));
            rightButton.setTextColor(getResources().getColor(R.color.ff333333));
        } else {
            leftButton.setTextColor(getResources().getColor(R.color.ff666666));
            rightButton.setTextColor(getResources().getColor(R.color.ff666666));
        }
    }
}
