/*
 * Renders one book row of a linear bookshelf list and keeps it in step with download and
 * free-reading state. init inflates the layout, wires the action buttons and calls refreshContent,
 * which applies theme colors and drawables and can be called again on a theme change. setData
 * binds a ShelfBook: it picks a cover, builds the subtitle and read-progress lines for each kind
 * of book, and for some kinds starts a limited-free countdown. That countdown is posted on the
 * view and stopped by clearCountdown and onDetachedFromWindow. updateUiState maps download status
 * to a mode value stored in maxCoverHeight and passes it to setMode, and static accessors expose
 * fields and countdown methods to code outside the view.
 */
package com.baidu.searchbox.novel.shelf.widget.linear;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.DownloadCheckBox;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfBookCoverTagView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.example.novelaarmerge.R;

import novel.sdk.app.report.AdConfig;
import app.novel.detail.NovelLog;
import app.novel.detail.ShelfBook;
import novel.shelf.group.NovelShelfItemData;
import app.novel.freeread.BookShelfManager;
import app.browser.bridge.AppEnv;
import app.novel.reader.player.ReaderState;
import novel.ad.util.NovelUiUtils;
import app.shelf.listener.ShelfItemListener;
import app.novel.shelf.view.click.ActionClickListener;
import app.novel.shelf.view.click.BookClickListener;
import app.novel.shelf.view.click.ItemTimeoutTask;
import app.novel.reader.NovelUtility;
import app.novel.reader.OfflineFileUtils;
import app.util.text.builder.TextBuilder;

public class NovelLinearBookShelfItemView extends AbsNovelBookShelfItemView {

    private static final String TAG = "NovelLinearBookShelfItemView";

    public ProgressBar downloadProgressBar;
    public TextView pauseButton;
    public TextView resumeButton;
    public TextView cancelButton;
    public TextView retryButton;
    public ShelfItemListener coverController;
    /**
     * Pending countdown task, kept so it can be removed before a new one is posted or when the row
     * leaves the window.
     */
    public Runnable countdownRunnable;
    public TextView tempFreeText;
    /**
     * End time of the free period the countdown was last set up for, where -1 means none. setData
     * schedules again only when the value from BookShelfManager differs, so rebinding the same
     * book does not restart the timer.
     */
    public long freeEndTime = -1L;

    public NovelLinearBookShelfItemView(Context context) {
        this(context, null);
    }

    public NovelLinearBookShelfItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelLinearBookShelfItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shared by the pause, retry and resume buttons; the cancel button gets its own listener
     * below.
     */
    public View.OnClickListener actionClickListener = new BookClickListener(this);

    public View.OnClickListener cancelClickListener = new ActionClickListener(this);
    /**
     * 记录cover
     */
    public String lastCoverUrl = "";

    @Override
    public void init(Context context) {
        // attachToRoot is true, so the layout becomes a child of this view and every lookup below
        // searches inside it.
        contentView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.novel_bookshelf_linear_item_layout, this, true);
        bottomLayout = contentView.findViewById(R.id.container);
        coverView = contentView.findViewById(R.id.novel_cover);
        coverView.setInnerDefaultImage(AdConfig.getDefaultCover(getContext()));
        titleView = contentView.findViewById(R.id.novel_line_one);
        subtitleView = contentView.findViewById(R.id.novel_line_two);
        stateView = contentView.findViewById(R.id.novel_line_three);
        tempFreeText = contentView.findViewById(R.id.novel_temp_free_text);
        tagCover = (NovelShelfBookCoverTagView) contentView.findViewById(R.id.iv_cover_tag);
        checkBoxContainer = contentView.findViewById(R.id.checkbox_layout);
        checkBox = (DownloadCheckBox) contentView.findViewById(R.id.checkbox);
        completeView = (TextView) contentView.findViewById(R.id.offline_mark);
        updateTagView = (TextView) contentView.findViewById(R.id.recommend_mark);
        contentView.setOnClickListener(this);
        contentView.setOnLongClickListener(this);
        downloadProgressBar = (ProgressBar) contentView.findViewById(R.id.downloading_progressbar);
        pauseButton = (TextView) contentView.findViewById(R.id.pause_btn);
        resumeButton = (TextView) contentView.findViewById(R.id.resume_btn);
        retryButton = (TextView) contentView.findViewById(R.id.retry_btn);
        cancelButton = (TextView) contentView.findViewById(R.id.cancel_btn);
        extraView = contentView.findViewById(R.id.top_padding);
        actionView = contentView.findViewById(R.id.bottom_padding);
        playContainer = contentView.findViewById(R.id.shelf_item_tts_fl_container);
        playView = contentView.findViewById(R.id.shelf_item_cover_video_lottie);
        playIcon = contentView.findViewById(R.id.shelf_item_cover_video_sign);

        pauseButton.setOnClickListener(actionClickListener);
        retryButton.setOnClickListener(actionClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
        resumeButton.setOnClickListener(actionClickListener);

        modeViews = new View[]{titleView, downloadProgressBar, stateView,
                pauseButton, resumeButton, cancelButton, retryButton};

        slideDistance = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_32dp);
        // Colors and drawables are applied only after every view has been found, because
        // refreshContent skips any view that is still null.
        refreshContent();
    }

    @Override
    public boolean isSlidable() {
        // The row can slide only while the update tag is showing; a null tag view counts as not
        // slidable.
        return updateTagView != null && updateTagView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void refreshContent() {
        NovelLog.logDebugWithTag("Night", "NovelLinearBookShelfItemView" + "onNightModeChanged");
        if (bottomLayout != null) {
            // mutate gives this row its own drawable state, so the states added below do not
            // change other users of the same resource. The pressed state is added first because a
            // StateListDrawable uses the first matching entry, and the empty state set matches
            // everything.
            StateListDrawable selector = (StateListDrawable) NovelUiUtils.getDrawableById(R.drawable.novel_private_item_button_selector).mutate();
            selector.addState(new int[]{android.R.attr.state_pressed}, NovelUiUtils.getDrawableById(R.color.GC72));
            selector.addState(new int[]{}, NovelUiUtils.getDrawableById(R.color.GC9));
            bottomLayout.setBackground(selector);
        }

        if (coverView != null) {
            coverView.setStrokeColor(NovelUiUtils.getColorById(R.color.GC59));
        }

        if (cancelButton != null) {
            cancelButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_b1b1b1));
        }
        if (retryButton != null) {
            retryButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_f1840f));
        }

        if (resumeButton != null) {
            resumeButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_76b316));
        }

        if (pauseButton != null) {
            pauseButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_b1b1b1));
        }

        if (titleView != null) {
            titleView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }

        if (subtitleView != null) {
            subtitleView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }

        if (stateView != null) {
            stateView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }

        if (completeView != null) {
            completeView.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
        }

        if (updateTagView != null) {
            updateTagView.setTextColor(NovelUiUtils.getColorById(R.color.NC14));
        }

        if (tempFreeText != null) {
            tempFreeText.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
        }
        if (checkBox != null) {
            checkBox.setSelectDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_auto_buy_check_bg));
            checkBox.setUnSelectDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_auto_buy_uncheck_bg));
        }

        if (playIcon != null) {
            playIcon.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_tts_shelf_item_cover_icon));
        }
    }

    /**
     * 设置书架书籍item的数据
     */
    @Override
    public void setData(NovelShelfItemData data) {
        // Anything other than a ShelfBook is ignored, leaving the previous binding on screen.
        if (!(data instanceof ShelfBook)) return;

        ShelfBook bookData = (ShelfBook) data;
        shelfData = bookData;

        ShelfBook gb = this.shelfData;
        if (gb == null) {
            return;
        }
        // An empty title clears the text but leaves the title view's visibility as it was.
        String title = gb.title;
        if (null != titleView) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setText("");
            }
        }
        // Cover choice: a tagged book gets the fixed text-file cover, a book with a URL loads it,
        // and any other book gets the no-cover placeholder.
        if (hasTag(gb)) {
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                coverView.setImageResource(R.drawable.novel_grid_bookshelf_txt_cover);
            }
        } else if (!TextUtils.isEmpty(gb.coverUrl)) {
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                final String currentCoverAddress = gb.coverUrl;
                if (!TextUtils.isEmpty(currentCoverAddress) && !currentCoverAddress.equalsIgnoreCase(lastCoverUrl)) {
                    lastCoverUrl = currentCoverAddress;
                    coverView.setImageURI(currentCoverAddress);
                }
            }
        } else {
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                coverView.setImageResource(R.drawable.novel_grid_shelf_no_cover);
            }
        }

        updatePlayState();
        // An empty chapter count becomes "0". If that parses to 0, the read count is always at
        // least as large, so the row shows the finished text.
        final String chapterCount = TextUtils.isEmpty(gb.chapterCount) ? "0" : gb.chapterCount;
        final int chapterCountNum = NovelUtility.parseIntOrDefault(chapterCount);
        int readCountNum = 0;
        // 从 "rps:" 前缀的信息中解析已读章节数
        final String readSpeed = gb.readPosition;
        // The text must split into exactly two parts after the prefix: "rps:12_40" gives 12 read
        // chapters. A malformed number is logged and the count stays at 0.
        if (!TextUtils.isEmpty(readSpeed) && readSpeed.startsWith("rps:")) {
            final String[] speed = readSpeed.substring(4).split("_");
            if (speed != null && speed.length == 2) {
                try {
                    readCountNum = Integer.valueOf(speed[0]);
                } catch (NumberFormatException e) {
                    NovelLog.logException(e);
                }
            }
        }
        final int chapterReadCount = ReaderState.getInstance().getReadSpeed(gb.gid);
        // The larger of the stored position and ReaderState's count is used, so progress is never
        // shown behind either source.
        readCountNum = Math.max(readCountNum, chapterReadCount);
        // Subtitle text is "author: " followed by sourceInfo, with either part left out when
        // empty. If both are empty the result is an empty string, which hides the subtitle in the
        // branches that check it.
        StringBuilder updateBuilder = new StringBuilder();
        String author = gb.authorName;
        if (!TextUtils.isEmpty(author)) {
            updateBuilder.append(author+ ": " );
        }
        final String position = gb.sourceInfo;
        if (!TextUtils.isEmpty(position)) {
            updateBuilder.append(position);
        }
        String updateInfo = updateBuilder.toString();
        // The checks are tried in order and a book matching several of them takes only the first
        // branch, even if its cover came from the tagged case above.
        if (isLocked(gb)) {
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
                // A book with this finished status shows its total chapter count, e.g. "共30章",
                // instead of author and source.
                if ("完结".equals(gb.status)) {
                    subtitleView.setText("共" + chapterCount + "章");
                } else {
                    if (!TextUtils.isEmpty(updateInfo)) {
                        subtitleView.setText(updateInfo);
                    } else {
                        subtitleView.setVisibility(View.GONE);
                    }
                }
            }
            if (stateView != null) {
                stateView.setVisibility(View.VISIBLE);
                String status = gb.status;
                // With 30 chapters and 12 heard this reads "18章未听", plus " · status" when a status
                // is set.
                if (readCountNum >= chapterCountNum) {
                    stateView.setText(TextBuilder.newBuilder("已听完").append(!TextUtils.isEmpty(status) ?
                            TextBuilder.concat(" · ", status) : "").toString());
                } else {
                    stateView.setText(new StringBuilder().append(chapterCountNum - readCountNum).append("章未听")
                            .append(!TextUtils.isEmpty(status) ? TextBuilder.concat(" · ", status) : "")
                            .toString());
                }
            }

            // The free end time for this gid is compared with the last one seen; only a change
            // cancels the pending task and schedules again.
            long endTimeTemp = BookShelfManager.getInstance().getFreeTime(gb.gid);
            if (freeEndTime != endTimeTemp) {
                Handler handler = getHandler();
                if (countdownRunnable != null && handler != null) {
                    handler.removeCallbacks(countdownRunnable);
                    countdownRunnable = null;
                }
                freeEndTime = endTimeTemp;
                final long cacheInterval = freeEndTime - System.currentTimeMillis();
                // An end time that has already passed still goes through showFreeCountdown, with
                // -1, so the label is set or hidden according to the formatted text.
                if (cacheInterval <= 0) {
                    showFreeCountdown(-1);
                } else {
                    // 首次刷新延迟到下一个整分钟
                    final long diff = (cacheInterval / 1000) - (cacheInterval / (1000 * 60)) * 60 + 1;
                    scheduleCountdown(diff * 1000, freeEndTime);
                }
            }

        } else if (isPirated(gb)) {
            // This kind of book never shows the free countdown, so any pending task is dropped.
            // freeEndTime is reset to -1, which makes a later bind as a free book schedule again.
            clearCountdown();
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText("来源：网页");
            }
            if (stateView != null) {
                stateView.setVisibility(View.GONE);
            }
            if (tempFreeText != null) {
                tempFreeText.setVisibility(View.GONE);
            }
        } else if (hasTag(gb)) {
            clearCountdown();
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText("外部导入内容");
            }
            if (stateView != null) {
                stateView.setVisibility(View.GONE);
            }
            if (tempFreeText != null) {
                tempFreeText.setVisibility(View.GONE);
            }
        } else if (2 == gb.type) {
            clearCountdown();
            if (subtitleView != null) {
                if (!TextUtils.isEmpty(updateInfo)) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(updateInfo);
                } else {
                    subtitleView.setVisibility(View.GONE);
                }
            }
            if (stateView != null) {
                stateView.setVisibility(View.VISIBLE);
                if (readCountNum >= chapterCountNum) {
                    stateView.setText("已读完");
                } else {
                    stateView.setText(String.valueOf((chapterCountNum - readCountNum) + "章未读"));
                }
            }
            if (tempFreeText != null) {
                tempFreeText.setVisibility(View.GONE);
            }

        } else {
            // Same text rules as the locked branch but with the read wording: 30 chapters with 12
            // read gives "18章未读".
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
                if ("完结".equals(gb.status)) {
                    subtitleView.setText(String.format("共%s章", chapterCount));
                } else {
                    if (!TextUtils.isEmpty(updateInfo)) {
                        subtitleView.setText(updateInfo);
                    } else {
                        subtitleView.setVisibility(View.GONE);
                    }
                }
            }
            if (stateView != null) {
                stateView.setVisibility(View.VISIBLE);
                String status = gb.status;
                if (readCountNum >= chapterCountNum) {
                    stateView.setText(String.format("已读完%s", !TextUtils.isEmpty(status) ? TextBuilder.concat(" · ", status) : ""));
                } else {
                    stateView.setText(String.format("%d章未读%s", (chapterCountNum - readCountNum), !TextUtils.isEmpty(status) ? TextBuilder.concat(" · ", status) : ""));
                }
            }
            // Same countdown handling as in the locked branch.
            long endTimeTemp = BookShelfManager.getInstance().getFreeTime(gb.gid);
            if (freeEndTime != endTimeTemp) {
                Handler handler = getHandler();
                if (countdownRunnable != null && handler != null) {
                    handler.removeCallbacks(countdownRunnable);
                    countdownRunnable = null;
                }
                freeEndTime = endTimeTemp;
                final long cacheInterval = freeEndTime - System.currentTimeMillis();
                if (cacheInterval <= 0) {
                    showFreeCountdown(-1);
                } else {
                    // 首次刷新延迟到下一个整分钟
                    final long diff = (cacheInterval / 1000) - (cacheInterval / (1000 * 60)) * 60 + 1;
                    scheduleCountdown(diff * 1000, freeEndTime);
                }
            }
        }

        refreshState(gb);

        bindData(gb, false);
    }

    /**
     * Shows the remaining time at once, then posts an ItemTimeoutTask after firstDelay, but only
     * while endTime is still ahead. The new task overwrites countdownRunnable, so an earlier one
     * must be removed first, as setData does.
     */
    public final void scheduleCountdown(long firstDelay, long endTime) {
        NovelLog.logDebugWithTag(TAG, TextBuilder.newBuilder("限免倒计时更新 name = ").append(shelfData.title)
                .append(" firstDelay = ").append(firstDelay).toString());
        showFreeCountdown(endTime);
        if (endTime > System.currentTimeMillis()) {
            countdownRunnable = new ItemTimeoutTask(this, endTime);
            postDelayed(countdownRunnable, firstDelay);
        }
    }

    /**
     * Cancels the pending task and resets freeEndTime to -1, so the next bind treats any free end
     * time as new.
     */
    private void clearCountdown() {
        if (countdownRunnable != null) {
            removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }
        freeEndTime = -1L;
    }

    /**
     * 显示限免倒计时
     */
    public final void showFreeCountdown(long endTime) {
        // Both the cover and the label are needed; if either is missing, nothing changes.
        if (coverView == null || tempFreeText == null) {
            return;
        }
        // The text is built from a string-resource prefix and endTime. An empty result hides the
        // label, and any other result shows it.
        final String text = NovelUtility.formatFreeRemainTime(AppEnv.getAppContext().getResources().getString(R.string.novel_temp_free_prefix), endTime);
        if (coverView != null) {
            // The cover banner is set to "none" on every call, whatever the remaining time.
            coverView.setBannerState("none");
        }
        if (!TextUtils.isEmpty(text)) {
            if (tempFreeText != null) {
                tempFreeText.setVisibility(View.VISIBLE);
                tempFreeText.setText(text);
            }
        } else {
            if (tempFreeText != null) {
                tempFreeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These static helpers reach the view's fields and countdown methods from outside it; the four
     * ShelfBook getters below all return the same shelfData.
     */
    public static ShelfItemListener getCoverController(NovelLinearBookShelfItemView view) {
        return view.coverController;
    }

    public static void callShowFreeCountdown(NovelLinearBookShelfItemView view, long endTime) {
        view.showFreeCountdown(endTime);
    }

    public static void callScheduleCountdown(NovelLinearBookShelfItemView view, long firstDelay, long endTime) {
        view.scheduleCountdown(firstDelay, endTime);
    }

    public static ShelfBook getShelfData(NovelLinearBookShelfItemView view) {
        return view.shelfData;
    }

    public static ShelfBook getBookData(NovelLinearBookShelfItemView view) {
        return view.shelfData;
    }

    public static ShelfBook getItemData(NovelLinearBookShelfItemView view) {
        return view.shelfData;
    }

    public static ShelfBook getBoundData(NovelLinearBookShelfItemView view) {
        return view.shelfData;
    }

    public static long getFreeEndTime(NovelLinearBookShelfItemView view) {
        return view.freeEndTime;
    }

    public void setProgress(int progress) {
        // Progress is written only while the bar is shown on screen; otherwise the value is
        // dropped.
        if (downloadProgressBar != null && downloadProgressBar.isShown()) {
            downloadProgressBar.setProgress(progress);
        }
    }

    @Override
    public void setShowCheckBox(boolean isShow) {
        super.setShowCheckBox(isShow);
        // Entering manage mode forces mode 416 and swaps the two text lines to fixed resource
        // strings. It leaves maxCoverHeight unchanged, so leaving manage mode can restore that
        // value through setMode. A row already at 416 is left untouched.
        if (isShow) {//非管理模式切换成管理模式
            if (maxCoverHeight != 416) {
                setMode(416);
                if (subtitleView != null) {
                    subtitleView.setText(R.string.novel_newest);
                }
                if (stateView != null) {
                    stateView.setText(R.string.novel_no_updatetime);
                }
            }
        } else {//管理模式切换成非管理模式
            final int mode = maxCoverHeight;
            if (mode != 416) {
                setMode(mode);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Handler handler = getHandler();
        // Only the pending task is removed here. Resetting freeEndTime to -1 makes the next
        // setData schedule the countdown again.
        if (countdownRunnable != null && handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
        freeEndTime = -1L;
    }

    // uiState：0 下载完成，1 下载中，2 暂停，3 失败
    public void updateUiState(int uiState, int chapterState) {
        // The chosen value ends up in maxCoverHeight and is passed to setMode below. The one
        // exception is case 0 with no bound book, which returns early.
        switch (uiState) {
            case 0:
                ShelfBook data = shelfData;
                if (data == null) {
                    return;
                }
                // An expireTime of zero or less takes the same 416, enabled path as a chapter
                // state of -1 or 4.
                if (data.expireTime <= 0) {
                    maxCoverHeight = 416;
                    OfflineFileUtils.logDebug("NovelBookShelfItemView", "switchUIState", " Download  STATUS_SUCCESS 老版文件");
                    setEnabled(true);
                } else {
                    // Chapter states 1 to 3 set 352, fill the progress bar to 100 and disable the
                    // row. Values other than -1 and 1 to 4 keep the previous maxCoverHeight and
                    // enabled state.
                    if (chapterState != -1) {
                        switch (chapterState) {
                            case 1:
                            case 2:
                            case 3:
                                OfflineFileUtils.logDebug("NovelBookShelfItemView", "switchUIState", " Download " +
                                        " STATUS_SUCCESS seg " + "STATUS_SEGMENT_INIT");
                                maxCoverHeight = 352;
                                if (downloadProgressBar != null) {
                                    downloadProgressBar.setProgress(100);
                                }
                                setEnabled(false);
                                break;

                            case 4:
                                OfflineFileUtils.logDebug("NovelBookShelfItemView", "switchUIState",
                                        " Download  STATUS_SUCCESS seg " + "STATUS_SEGMENT_SUCCESS");
                                maxCoverHeight = 416;
                                setEnabled(true);
                                break;
                            default:
                                break;
                        }
                    } else {
                        OfflineFileUtils.logDebug("NovelBookShelfItemView", "switchUIState",
                                " Download " + " STATUS_SUCCESS seg STATUS_SEGMENT_FAIL");
                        maxCoverHeight = 416;
                        setEnabled(true);
                    }
                }
                break;

            case 1:
                OfflineFileUtils.logDebug("NovelBookShelfItemView", "switchUIState", " Download " +
                        " STATUS_RUNNING ");
                maxCoverHeight = 370;
                setEnabled(false);
                break;

            case 3:
                OfflineFileUtils.logDebug("NovelBookShelfItemView", "switchUIState", " Download " +
                        " STATUS_FAIL ");
                maxCoverHeight = 371;
                setEnabled(false);
                break;

            case 2:
                OfflineFileUtils.logDebug("NovelBookShelfItemView", "switchUIState", " Download " +
                        " STATUS_PAUSE ");
                maxCoverHeight = 370;
                setEnabled(false);
                break;
            // Unknown states set 416 without touching the enabled flag.
            default:
                maxCoverHeight = 416;
                break;
        }
        setMode(maxCoverHeight);
    }

    /**
     * Empty override, so calls have no effect on this row.
     */
    @Override
    public void setNew(boolean isNew) {
    }

}
