/*
 * Renders an in-page ad's download button: a card with a subtitle, a divider, a pie progress bar,
 * an icon and a label, all kept in step with an AdDownloadTask. setDownloadMode registers the view
 * as the task's state listener. Each onStateChanged call then picks the label, progress and icon
 * for the new state, and stores a day or night icon pair in iconResIds. animateColors fades the
 * card from its resting colours to its pressed colours and cross-fades that icon pair, while
 * resetView and applyPressedColors set those two end states directly. The pending, paused and
 * autoDownload flags, shared by these methods, decide which colours, icons and theme handling
 * apply.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ad.util.NovelUiUtils;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import app.download.DownloadState;
import novel.ad.inner.widget.template.AdDownloadHelper;
import novel.ad.inner.actions.DownloadBtnCallback;
import novel.ad.inner.actions.DownloadBtnClickListener;
import novel.ad.inner.actions.DownloadBtnClickWithCallback;
import novel.ad.inner.actions.DownloadBtnTapListener;
import app.novel.detail.NovelLog;

/**
 * Receives download state through app.download.StateListener; the nested StateListener declared
 * below is a different interface, only held in the listener field.
 */
public class NovelAdInnerDownloadBtnView extends BaseNovelCustomView implements app.download.StateListener {

    /**
     * Once true, and while autoDownload is false, icons use the second drawable of each pair and
     * the progress bar uses the pressed colours; resetView sets it back to false.
     */
    public boolean pending = false;
    /**
     * While true, onThemeChanged leaves every colour as it is; animateColors and resetView both
     * set it back to false.
     */
    public boolean paused = false;
    /**
     * Copied from the helper's downloadInfo.isReady() when a helper is attached; when true,
     * animateColors only sets flags without animating, and icons and progress keep their resting
     * variants.
     */
    public boolean autoDownload = false;
    public RelativeCardView cardView;
    public TextView subTitleView;
    public View dividerView;
    public PieProgressBar progressBar;
    public ImageView iconView;
    public TextView descView;
    public AdDownloadTask downloadMode;
    /**
     * Holds the icon pair from the last onStateChanged call that showed an icon; animateColors
     * cross-fades from element 0 to element 1, and only when it holds exactly two ids.
     */
    public int[] iconResIds;
    /**
     * Each pair lists the pre drawable first and the plain one second, the order animateColors
     * fades through.
     */
    public int[] noneDayIcons = {R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day,
            R.drawable.novel_ic_ad_inner_download_btn_icon_none_day};
    public int[] noneNightIcons = {R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night,
            R.drawable.novel_ic_ad_inner_download_btn_icon_none_night};
    public int[] installDayIcons = {R.drawable.novel_ic_ad_inner_download_btn_icon_install_pre_day,
            R.drawable.novel_ic_ad_inner_download_btn_icon_install_day};
    public int[] installNightIcons = {R.drawable.novel_ic_ad_inner_download_btn_icon_install_pre_night,
            R.drawable.novel_ic_ad_inner_download_btn_icon_install_night};
    public int[] openDayIcons = {R.drawable.novel_ic_ad_inner_download_btn_icon_open_pre_day,
            R.drawable.novel_ic_ad_inner_download_btn_icon_open_day};
    public int[] openNightIcons = {R.drawable.novel_ic_ad_inner_download_btn_icon_open_pre_night,
            R.drawable.novel_ic_ad_inner_download_btn_icon_open_night};

    public StateListener listener;
    public AdDownloadHelper novelAdHelper;

    public NovelAdInnerDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static accessors for the fields; setPaused and setPending return the value they were given,
     * so a caller can set and test in one expression.
     */
    public static StateListener getListener(NovelAdInnerDownloadBtnView view) {
        return view.listener;
    }

    public static boolean setPaused(NovelAdInnerDownloadBtnView view, boolean paused) {
        view.paused = paused;
        return paused;
    }

    public static void refreshPressedColors(NovelAdInnerDownloadBtnView view) {
        view.applyPressedColors();
    }

    public static boolean setPending(NovelAdInnerDownloadBtnView view, boolean pending) {
        view.pending = pending;
        return pending;
    }

    /**
     * Attaches the helper and binds this view to it. Without downloadInfo, autoDownload becomes
     * false; a null helper clears the field but leaves autoDownload as it was. When the helper has
     * an appInfoLayout, that layout also gets a DownloadBtnClickListener built on this view.
     */
    public void setNovelAdInnerDownloadHelper(AdDownloadHelper helper) {
        this.novelAdHelper = helper;
        if (null != this.novelAdHelper) {
            this.novelAdHelper.bindAdView(this);
            autoDownload = null != novelAdHelper.downloadInfo ?
                    novelAdHelper.downloadInfo.isReady() : false;
            if (null != novelAdHelper.appInfoLayout) {
                novelAdHelper.appInfoLayout.setOnClickListener(new DownloadBtnClickListener(this));
            }
        }
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        // EMPTY
    }

    @Override
    public boolean isAutoInit() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_inner_download_btn;
    }

    @Override
    public void initViews() {
        cardView = (RelativeCardView) this.findViewById(R.id.inner_detail_btn_root_layout);
        subTitleView = (TextView) this.findViewById(R.id.inner_download_btn_sub_title);
        dividerView = this.findViewById(R.id.inner_download_btn_divider);
        progressBar = (PieProgressBar) this.findViewById(R.id.inner_download_btn_progress_bar);
        iconView = (ImageView) this.findViewById(R.id.inner_download_btn_icon);
        descView = (TextView) this.findViewById(R.id.inner_download_btn_desc);
    }

    @Override
    public void initData() {
        // EMPTY
    }

    public void setCallback(Callback callback) {
        // EMPTY
    }
    
    @Override
    public void afterInit() {
        // Starts in the resting colours with both flags cleared.
        this.resetView();
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Registers this view on the task so that its state changes reach onStateChanged, and makes
     * the whole view clickable through DownloadBtnClickWithCallback. The subtitle is only set when
     * the task has params; a null mode clears the field but leaves any listeners set earlier.
     */
    public void setDownloadMode(AdDownloadTask mode) {
        downloadMode = mode;
        if (null != subTitleView && null != mode && null != mode.params) {
            subTitleView.setText(mode.params.title);
            subTitleView.setOnClickListener(new DownloadBtnTapListener(this));
        }
        if (null != mode) {
            mode.addListener(this);
            setOnClickListener(new DownloadBtnClickWithCallback(this, mode));
        }
    }

    @Override
    public void onStateChanged(DownloadState nextState, int progress) {
        // Branches on the state's position in DownloadState
        int ordinal = (null == nextState ? DownloadState.STATE_NONE : nextState).ordinal();
        // Assigned in every branch that breaks, so iconResIds is only replaced for states that
        // show an icon; the early returns keep the previous pair.
        int[] iconRes;
        switch (ordinal) {
            case 0:
                if (descView != null) {
                    descView.setText("立即下载");
                }
                updateProgress(false, 0);
                updateIcon(true, getDownloadNoneIconResId());
                // The pair set here is chosen by the night mode, like the icon drawn just above.
                iconRes = isNightMode() ? noneNightIcons : noneDayIcons;
                break;
            // Ordinals 1 and 10 show the progress bar with the given progress and hide the icon,
            // then return before iconResIds is touched.
            case 1:
                if (descView != null) {
                    descView.setText("正在下载");
                }
                updateProgress(true, progress);
                updateIcon(false, 0);
                return;
            case 2:
                if (descView != null) {
                    descView.setText("继续下载");
                }
                updateProgress(false, progress);
                updateIcon(true, getDownloadNoneIconResId());
                iconRes = isNightMode() ? noneNightIcons : noneDayIcons;
                break;
            case 7:
                if (descView != null) {
                    descView.setText("重新下载");
                }
                updateProgress(false, 0);
                updateIcon(true, getDownloadNoneIconResId());
                iconRes = isNightMode() ? noneNightIcons : noneDayIcons;
                break;
            // Ordinals 4, 8 and 9 hide the bar (the 100 is ignored when show is false) and show
            // the install or open icon.
            case 4:
                if (descView != null) {
                    descView.setText("立即安装");
                }
                updateProgress(false, 100);
                updateIcon(true, getDownloadInstallIconResId());
                iconRes = isNightMode() ? installNightIcons : installDayIcons;
                break;
            case 8:
                if (descView != null) {
                    descView.setText("立即打开");
                }
                updateProgress(false, 100);
                updateIcon(true, getDownloadOpenIconResId());
                iconRes = isNightMode() ? openNightIcons : openDayIcons;
                break;
            case 9:
                if (descView != null) {
                    descView.setText("立即打开");
                }
                updateProgress(false, 100);
                updateIcon(true, getDownloadOpenIconResId());
                iconRes = isNightMode() ? openNightIcons : openDayIcons;
                break;
            case 10:
                if (descView != null) {
                    descView.setText("正在下载");
                }
                updateProgress(true, progress);
                updateIcon(false, 0);
                return;
            // Any ordinal not listed leaves the whole view unchanged.
            default:
                return;
        }
        iconResIds = iconRes;
    }

    @Override
    public boolean shouldApplyThemeOnAttach() {
        return false;
    }

    @Override
    public void onThemeChanged() {
        // With autoDownload the helper recolours its text and the button then falls through to
        // resetView. A pending button gets its pressed colours instead, and a paused one is left
        // alone; neither of those paths reaches resetView, which also clears both flags.
        if (autoDownload) {
            if (null != novelAdHelper) {
                novelAdHelper.applyTextColors();
            }
        } else if (pending) {
            applyPressedColors();
            return;
        } else if (paused) {
            return;
        }
        resetView();
    }

    /**
     * A resId of 0 keeps the current drawable and only changes visibility; a non-zero id is
     * applied even when the icon is being hidden.
     */
    public final void updateIcon(boolean show, int resId) {
        if (iconView != null) {
            if (show) {
                if (resId != 0) {
                    iconView.setImageResource(resId);
                }
                iconView.setVisibility(VISIBLE);
            } else {
                iconView.setVisibility(GONE);
                if (resId != 0) {
                    iconView.setImageResource(resId);
                }
            }
        }
    }

    /**
     * Gives the plain drawable once the button is pending without autoDownload, and the pre
     * drawable otherwise; in day mode that is noneDayIcons[1] or noneDayIcons[0].
     */
    private int getDownloadNoneIconResId() {
        boolean night = isNightMode();
        return pending && !autoDownload ? (night ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_night : R.drawable.novel_ic_ad_inner_download_btn_icon_none_day) : (night ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night : R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day);
    }

    private int getDownloadInstallIconResId() {
        boolean night = isNightMode();
        return pending && !autoDownload ? (night ? R.drawable.novel_ic_ad_inner_download_btn_icon_install_night : R.drawable.novel_ic_ad_inner_download_btn_icon_install_day) : (night ? R.drawable.novel_ic_ad_inner_download_btn_icon_install_pre_night : R.drawable.novel_ic_ad_inner_download_btn_icon_install_pre_day);
    }

    private int getDownloadOpenIconResId() {
        boolean night = isNightMode();
        return pending && !autoDownload ? (night ? R.drawable.novel_ic_ad_inner_download_btn_icon_open_night : R.drawable.novel_ic_ad_inner_download_btn_icon_open_day) : (night ? R.drawable.novel_ic_ad_inner_download_btn_icon_open_pre_night : R.drawable.novel_ic_ad_inner_download_btn_icon_open_pre_day);
    }

    /**
     * The progress value is only used when show is true. The bar colour follows the same
     * pending-and-not-autoDownload test as the icons; otherwise it reuses the values resetView
     * gives the description text.
     */
    public void updateProgress(final boolean show, final int progress) {
        boolean night = isNightMode();
        if (null != progressBar) {
            if (show) {
                int progressColor = pending && !autoDownload ?
                        (night ? Integer.MAX_VALUE : -1)
                        : (night ? -8965612
                            : -43751);
                progressBar.setProgress(progress, 0, progressColor);
                progressBar.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(GONE);
            }
        }
    }

    /**
     * Resting colours. Besides recolouring, it clears pending and paused and calls resume on the
     * attached task; animateColors starts from these same values, so change both together.
     */
    public void resetView() {
        boolean dayModel = !isNightMode();
        if (null != cardView) {
            cardView.setCardBackgroundColor(dayModel ? -1513240
                    : -15790321);
        }
        if (null != subTitleView) {
            subTitleView.setTextColor(dayModel ? -704643072
                    : -6710887);
        }
        if (null != dividerView) {
            dividerView.setBackgroundColor(dayModel ?
                    251658240 : 436207615);
        }
        if (null != descView) {
            descView.setTextColor(dayModel ? -43751
                    : -8965612);
        }
        pending = false;
        paused = false;
        if (null != downloadMode) {
            downloadMode.resume();
        }
    }

    /**
     * Pressed colours, the end values animateColors fades to, so keep the two in step. Unlike
     * resetView, it leaves pending and paused untouched.
     */
    public final void applyPressedColors() {
        boolean dayModel = !isNightMode();
        if (null != cardView) {
            cardView.setCardBackgroundColor(dayModel ? -43751 : -8965612);
        }
        if (null != subTitleView) {
            subTitleView.setTextColor(dayModel ? -687865857 :
                    Integer.MAX_VALUE);
        }
        if (null != dividerView) {
            dividerView.setBackgroundColor(dayModel ? 872415231
                    : 436207615);
        }
        if (null != downloadMode) {
            downloadMode.resume();
        }
        if (null != descView) {
            descView.setTextColor(dayModel ? -1
                    : Integer.MAX_VALUE);
        }
    }

    /**
     * With autoDownload only the flags change and nothing animates. Otherwise each part fades over
     * 1000 ms from its resetView colour to its applyPressedColors colour, and only the card fade
     * carries a DownloadBtnCallback. In night mode the divider's start and end values are equal,
     * so it does not visibly change. An exception from any fade is logged and the fades after it
     * are skipped.
     */
    public void animateColors() {
        if (autoDownload) {
            pending = true;
            paused = false;
        } else {
            boolean dayModel = !isNightMode();
            paused = false;
            try {
                NovelUiUtils.animateBackgroundColor(cardView, dayModel
                                ? -1513240
                                : -15790321
                        , dayModel ? -43751
                                : -8965612
                        , 1000, new DownloadBtnCallback(this));
                NovelUiUtils.animateTextColor(subTitleView
                        , dayModel ? -704643072
                                : -6710887
                        , dayModel ? -687865857
                                : Integer.MAX_VALUE
                        , 1000);
                NovelUiUtils.animateBackgroundColor(dividerView
                        , dayModel ? 251658240
                                : 436207615
                        , dayModel ? 872415231
                                : 436207615
                        , 1000, null);
                NovelUiUtils.animateTextColor(descView
                        , dayModel ? -43751
                                : -8965612
                        , dayModel ? -1
                                : Integer.MAX_VALUE
                        , 1000);
                // Skipped until onStateChanged has stored a pair, for example when only ordinals 1
                // or 10 have arrived so far.
                if (iconResIds != null && iconResIds.length == 2) {
                    NovelUiUtils.crossFadeImage(iconView, iconResIds[0], iconResIds[1], 1000);
                }
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
    }



    public interface Callback {
        // EMPTY
    }

    /**
     * Only stored in listener and handed out by getListener; nothing in this class calls its
     * methods.
     */
    public interface StateListener {
        void onPrimaryAction();
        void onSecondaryAction();
    }
}
