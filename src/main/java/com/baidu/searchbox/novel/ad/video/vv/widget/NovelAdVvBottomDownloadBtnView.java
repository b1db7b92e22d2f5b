/*
 * Download button shown under a video ad that mirrors an ad download task. Once setDownloadMode
 * registers it as the task's state listener, each state change rewrites its label, pie progress
 * and icon. Two flags shape its colours: failed makes refreshAppearance paint the highlight
 * background, and paused makes it keep whatever is shown. resetAppearance clears both flags and
 * restores the resting colours. Static helpers let other classes flip paused, read the listener
 * and apply the failed look.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.PieProgressBar;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import app.novel.detail.NovelLog;
import app.novel.ad.video.buttons.DownloadBtnCallback;
import app.novel.ad.video.buttons.DownloadBtnClickListener;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import app.download.DownloadState;
import app.download.StateListener;
import novel.ad.util.NovelUiUtils;

public class NovelAdVvBottomDownloadBtnView extends BaseNovelCustomView implements StateListener {

    /**
     * Receives onButtonClick. It is set through setListener and read through the static
     * getListener, since nothing in this class calls it.
     */
    public Listener listener;

    public interface Listener {
        void onButtonClick();
    }

    public interface Callback {
    }

    public RelativeCardView rootLayout;
    public PieProgressBar progressBar;
    public ImageView iconView;
    public TextView descView;

    /**
     * Set by markFailed and cleared by resetAppearance. While true, refreshAppearance shows the
     * failed colours.
     */
    public boolean failed = false;
    /**
     * While true and failed is false, refreshAppearance leaves the current colours alone. It is
     * set from outside through setPaused and cleared by resetAppearance and
     * startDownloadAnimation.
     */
    public boolean paused = false;

    /**
     * The task this button follows. When present, both resetAppearance and showFailedState resume
     * it.
     */
    public AdDownloadTask downloadMode;

    public NovelAdVvBottomDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void parseAttrs(AttributeSet attrs) {
    }

    @Override
    public void onStateChanged(final DownloadState state, int progress) {

        // A null state is handled like STATE_NONE, so the switch never dereferences null.
        DownloadState currentState = state != null ? state : DownloadState.STATE_NONE;

        // Dispatches on the state's ordinal; states not listed leave the button unchanged
        switch (currentState.ordinal()) {

            // Shows the download-now label with the pie hidden and the idle download icon.
            case 0:
                if (descView != null) descView.setText("立即下载");
                setProgressVisible(false, 0);
                setIconImage(true, getDownloadNoneIconResId());
                break;

            // Two ordinals share the in-progress look: the "正在下载" label, the pie showing the
            // reported progress, and a hidden icon. Both branches do the same view work; only the
            // label needs descView.
            case 1:
            case 10:
                if (descView != null) {
                    descView.setText("正在下载");
                    setProgressVisible(true, progress);
                    setIconImage(false, 0);
                } else {
                    setProgressVisible(true, progress);
                    setIconImage(false, 0);
                }
                break;

            // Continue-download label. The pie is hidden, so the progress passed here is not
            // drawn.
            case 2:
                if (descView != null) descView.setText("继续下载");
                setProgressVisible(false, progress);
                setIconImage(true, getDownloadNoneIconResId());
                break;

            // Redownload label with the idle download icon, as in the ordinal-0 case.
            case 7:
                if (descView != null) descView.setText("重新下载");
                setProgressVisible(false, 0);
                setIconImage(true, getDownloadNoneIconResId());
                break;

            // Install label. The 100 passed to setProgressVisible has no effect, because hiding
            // ignores the value.
            case 4:
                if (descView != null) descView.setText("立即安装");
                setProgressVisible(false, 100);
                setIconImage(true, getDownloadInstallIconResId());
                break;

            // Both ordinals show the open label and the open icon.
            case 8:
            case 9:
                if (descView != null) descView.setText("立即打开");
                setProgressVisible(false, 100);
                setIconImage(true, getDownloadOpenIconResId());
                break;
        }
    }

    /**
     * Each icon getter picks the night or day drawable from the current night mode, so a theme
     * change shows up at the next state callback.
     */
    private int getDownloadNoneIconResId() {
        return isNightMode() ?
                R.drawable.novel_ic_ad_inner_download_btn_icon_none_night :
                R.drawable.novel_ic_ad_inner_download_btn_icon_none_day;
    }

    private int getDownloadInstallIconResId() {
        return isNightMode() ?
                R.drawable.novel_ic_ad_inner_download_btn_icon_install_night :
                R.drawable.novel_ic_ad_inner_download_btn_icon_install_day;
    }

    private int getDownloadOpenIconResId() {
        return isNightMode() ?
                R.drawable.novel_ic_ad_inner_download_btn_icon_open_night :
                R.drawable.novel_ic_ad_inner_download_btn_icon_open_day;
    }

    /**
     * With show true, the image is swapped before the view becomes visible; with show false, it is
     * hidden first. A resId of 0 keeps the current drawable, so setIconImage(false, 0) from the
     * downloading case only hides the icon.
     */
    public final void setIconImage(boolean show, int resId) {
        if (iconView == null) return;
        if (show) {
            if (resId != 0) iconView.setImageResource(resId);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
            if (resId != 0) iconView.setImageResource(resId);
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * Progress is applied only when showing. For example, setProgressVisible(false, 100) just
     * hides the pie.
     */
    public void setProgressVisible(boolean show, int progress) {
        boolean isNightMode = isNightMode();
        if (progressBar != null) {
            if (show) {
                // The third argument is chosen by night mode from the same pair of values
                // resetAppearance uses for the label text.
                progressBar.setProgress(progress, 0, isNightMode ? Integer.MAX_VALUE : -1);
                progressBar.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onBind() {
        // Each bind restores the resting look and clears failed and paused.
        resetAppearance();
    }

    @Override
    public boolean isAutoDownload() {
        return false;
    }

    @Override
    public void refreshAppearance() {
        // failed takes priority over paused; with neither set, the resting look is applied again.
        if (failed) {
            showFailedState();
        } else if (!paused) {
            resetAppearance();
        }
    }

    /**
     * Restores the resting background and text colours for the current mode, clears both flags,
     * and resumes the task if one is set.
     */
    public void resetAppearance() {
        boolean isNightMode = isNightMode();
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(
                    isNightMode ? 436207615 : 872415231);
        }
        if (descView != null) {
            descView.setTextColor(isNightMode ? Integer.MAX_VALUE : -1);
        }
        failed = false;
        paused = false;
        if (downloadMode != null) downloadMode.resume();
    }

    /**
     * Paints the background pair that startDownloadAnimation uses as its end colour, keeps the
     * resting label colour and resumes the task. Unlike resetAppearance, it leaves failed and
     * paused as they are.
     */
    public final void showFailedState() {
        boolean isNightMode = isNightMode();
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(
                    isNightMode ? -8965612 : -43751);
        }
        if (downloadMode != null) downloadMode.resume();
        if (descView != null) {
            descView.setTextColor(isNightMode ? Integer.MAX_VALUE : -1);
        }
    }

    /**
     * Only records the failure; the colours change at the next refreshAppearance.
     */
    public void markFailed() {
        this.failed = true;
    }

    /**
     * Clears paused, then animates the card from the resting background to the failed-state
     * background over 1000 ms, notifying a DownloadBtnCallback. Any exception from the animation
     * helper is logged instead of thrown.
     */
    public void startDownloadAnimation() {
        boolean isNightMode = isNightMode();
        paused = false;
        try {
            int startColor = isNightMode ? 436207615 : 872415231;
            int endColor = isNightMode ? -8965612 : -43751;
            NovelUiUtils.animateBackgroundColor(rootLayout, startColor, endColor, 1000,
                    new DownloadBtnCallback(this));
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    public void setCallback(Callback callback) {
    }

    /**
     * Registers this view as the task's state listener and installs a click listener bound to the
     * task. A null task is stored but registers nothing.
     */
    public void setDownloadMode(AdDownloadTask downloadMode) {
        this.downloadMode = downloadMode;
        if (downloadMode != null) {
            downloadMode.addListener(this);
            setOnClickListener(new DownloadBtnClickListener(this, downloadMode));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_bottom_download_btn;
    }

    /**
     * Looks up the four child views from the layout. The setters above tolerate any of them being
     * null.
     */
    @Override
    public void findViews() {
        rootLayout = (RelativeCardView) findViewById(R.id.download_btn_root_layout);
        progressBar = (PieProgressBar) findViewById(R.id.download_btn_progress_bar);
        iconView = (ImageView) findViewById(R.id.download_btn_icon);
        descView = (TextView) findViewById(R.id.download_btn_desc);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Static helpers let code outside this class set paused, read the listener and apply the
     * failed look. setPaused returns the value it stored.
     */
    public static boolean setPaused(NovelAdVvBottomDownloadBtnView view, boolean paused) {
        return view.paused = paused;
    }

    public static Listener getListener(NovelAdVvBottomDownloadBtnView view) {
        return view.listener;
    }

    public static void applyFailedState(NovelAdVvBottomDownloadBtnView view) {
        view.showFailedState();
    }
}
