/*
 * Builds and drives a failure overlay for the reader: a full-size RelativeLayout, hidden at first,
 * added once to the parent view and holding retry, change-site, report and sub-region buttons.
 * Callers show the overlay through showErrorPage or showReloadButton, which reveal the retry
 * button and hide the others. showChangeButton and showReportButton can then reveal those buttons,
 * each placed by left and bottom margins and tinted by the host profile. The errorShown flag and
 * the set of reported site keys persist across calls, and the report button's label and enabled
 * state are read from that set.
 */
package app.reader.menu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.control.EventDispatcher;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;
import app.reader.manager.ReaderManager;
import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;

import java.util.HashSet;
import java.util.Set;

/**
 * 原来失败页的view封装
 */
public class FailedPageView {

    public Context context;
    public ViewGroup parentView;
    public RelativeLayout container;

    public View changeButton;
    public TextView changeButtonText;
    public TextView retryButton;
    public TextView reportButton;

    public TextView subRegionButton;

    /**
     * 已经发送纠错信息的站点
     */
    public Set<String> reportedSites;
    /**
     * Set to true by every showErrorPage call, even when the retry button is not configured.
     * Cleared only by hideRetryButton when the retry button exists.
     */
    public boolean errorShown;

    /**
     * Read once from the dispatcher singleton at construction, so a listener installed later is
     * not seen by this instance.
     */
    public ReaderEventListener eventListener;

    public FailedPageView(Context context, ViewGroup parentView) {
        this.context = context;
        // Captured before initViews runs, so the listener field is set even before any views
        // exist.
        eventListener = EventDispatcher.sInstance.listener;
        this.parentView = parentView;
        reportedSites = new HashSet<>();
        initViews();
    }

    public final void initViews() {
        // The null guard keeps repeated calls from inflating and adding a second overlay to the
        // parent.
        if (container == null) {
            container = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(layoutParams);
            LayoutInflater.from(context).inflate(
                    R.layout.bdreader_main_failed_retry, container, true);

            changeButton = container.findViewById(R.id.bdreader_failed_site_change_button);
            changeButtonText = (TextView) container.findViewById(R.id.bdreader_failed_site_change_button_text);
            reportButton = (TextView) container.findViewById(R.id.bdreader_failed_site_report_button);
            retryButton = (TextView) container.findViewById(R.id.bdreader_failed_site_retry_button);
            subRegionButton = (TextView) container.findViewById(R.id.bdreader_failed_sub_region_button);
            changeButtonText.setText(context.getResources().getString(R.string
                    .bdreader_failed_site_change_button_text));
            reportButton.setText(context.getResources().getString(R.string.bdreader_failed_site_report_button_text));
            // The overlay starts hidden; only showErrorPage makes it visible.
            container.setVisibility(View.GONE);
            parentView.addView(container);
        }
    }

    /**
     *  重试按钮
     */
    public void showErrorPage(String text, int leftMargin, int bottomMargin, View.OnClickListener retryClickListener) {
        errorShown = true;
        // The retry button is configured only when a host is registered; otherwise the overlay
        // still appears, without a retry button.
        BookReaderBridge host = (BookReaderBridge) ReaderHost.instance;
        if (retryButton != null && host != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) retryButton.getLayoutParams();
            // Top and right margins are forced to 0. Only left and bottom come from the caller,
            // and the other buttons are placed the same way.
            params.setMargins(leftMargin, 0, 0, bottomMargin);
            retryButton.setLayoutParams(params);
            retryButton.setOnClickListener(retryClickListener);
            retryButton.setVisibility(View.VISIBLE);
        }
        // 日志
        if (eventListener != null) {
            eventListener.logEvent(ReaderEvent.EVENT_SHOW_ERROR_PAGE);
        }

        if (changeButton != null) {
            changeButton.setVisibility(View.GONE);
        }

        if (reportButton != null) {
            reportButton.setVisibility(View.GONE);
        }

        // The error page shows the retry button alone; change, report and sub-region buttons are
        // hidden first and must be re-shown by their own methods.
        hideSubRegionButton();
        container.setVisibility(View.VISIBLE);

        // The soft keyboard is closed through the activity's window token. A non-Activity context
        // skips this step.
        if (context instanceof Activity) {
            IBinder token = ((Activity) context).getWindow().getDecorView().getWindowToken();

            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    /**
     * 切换按钮
     */
    public void showChangeButton(int leftMargin, int bottomMargin, View.OnClickListener changeClickListener) {
        BookReaderBridge host = (BookReaderBridge) ReaderHost.instance;
        if (changeButton != null && changeButtonText != null && host != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) changeButton.getLayoutParams();
            params.setMargins(leftMargin, 0, 0, bottomMargin);
            changeButton.setLayoutParams(params);
            changeButton.setOnClickListener(changeClickListener);
            // A profile named exactly "defaultDark" picks the dark selector and text color; any
            // other name, including null, gets the light style.
            if ("defaultDark".equals(host.getProfileName())) {
                changeButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_dark_bg_selector);
                changeButtonText.setTextColor(context.getResources().getColor(R.color.ff76310f));
            } else {
                changeButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_light_bg_selector);
                changeButtonText.setTextColor(context.getResources().getColor(R.color.ee6420));
            }
            changeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 纠错按钮
     */
    public void showReportButton(int siteId, String sub, int leftMargin, int bottomMargin, View.OnClickListener reportClickListener) {
        // The report button is offered only while the reader manager reports paused; otherwise it
        // is hidden.
        if (ReaderManager.getInstance(context).paused) {
            BookReaderBridge host = (BookReaderBridge) ReaderHost.instance;
            if (reportButton != null && host != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) reportButton.getLayoutParams();
                params.setMargins(leftMargin, 0, 0, bottomMargin);
                reportButton.setLayoutParams(params);
                reportButton.setOnClickListener(reportClickListener);
                if ("defaultDark".equals(host.getProfileName())) {
                    reportButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_dark_bg_selector);
                    reportButton.setTextColor(context.getResources().getColor(R.color.ff76310f));
                } else {
                    reportButton.setBackgroundResource(R.drawable.bdreader_failed_page_button_light_bg_selector);
                    reportButton.setTextColor(context.getResources().getColor(R.color.ee6420));
                }
                // The label and enabled state are refreshed before the button is made visible, so
                // it never appears with stale text.
                updateReportButton(siteId, sub);
                reportButton.setVisibility(View.VISIBLE);
            }
        } else {
            reportButton.setVisibility(View.GONE);
        }
    }

    public final void updateReportButton(int siteId, String sub) {
        // Matching is by the composed key, so the same site with a different sub is a separate
        // entry. For example, site 12 with sub "a" is looked up as "12_a".
        if (reportedSites.contains(buildSiteKey(siteId, sub))) {
            // An already reported site gets a disabled button with the success text, which blocks
            // a second report.
            reportButton.setEnabled(false);
            reportButton.setText(context.getResources().getString(R.string.bdreader_failed_site_report_button_success_text));
        } else {
            reportButton.setEnabled(true);
            reportButton.setText(context.getResources().getString(R.string.bdreader_failed_site_report_button_text));
        }
    }

    public static String buildSiteKey(int siteId, String sub) {
        // String concatenation turns a null sub into "null", so site 12 with no sub yields
        // "12_null".
        return siteId + "_" + sub;
    }

    public void hideRetryButton() {
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
            errorShown = false;
        }
    }

    /**
     * Shows the full error page with the reload string; the margins and listener go to the retry
     * button.
     */
    public void showReloadButton(int leftMargin, int bottomMargin, View.OnClickListener retryClickListener) {
        showErrorPage(context.getResources().getString(R.string.bdreader_emptyview_reload),
                leftMargin, bottomMargin, retryClickListener);
    }

    /**
     * Leaves the retry button, the sub-region button and the overlay's visibility unchanged.
     */
    public void hideButtons() {
        if (changeButton != null) {
            changeButton.setVisibility(View.GONE);
        }

        if (reportButton != null) {
            reportButton.setVisibility(View.GONE);
        }
    }

    public void hideSubRegionButton() {
        if (subRegionButton != null) {
            subRegionButton.setVisibility(View.GONE);
        }
    }

}
