/*
 * A text button for an advertised app that moves between download, install and open, and paints a
 * rounded progress bar behind its text. handleClick picks one branch per tap: launch an installed
 * package, hand a downloaded apk to the installer, or record the address and package and reset to
 * the start state. checkInstalled and checkApkDownloaded both probe and then update state,
 * progress and text. refreshState then posts the new text and a redraw to the UI thread, so onDraw
 * paints from the fields. State changes reach an optional listener as numeric codes.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import com.example.novelaarmerge.R;

import java.io.File;

import app.swipeback.ActivityStack;
import app.core.util.ResourceHelper;
import novel.ad.util.NovelUiUtils;
import app.novel.offline.FastClickGuard;
import novel.video.ad.listeners.DownloadButtonClickListener;

public class NovelDownloadButton extends AppCompatTextView {
    public String downloadUrl;
    public String packageName;
    public Uri apkUri;
    public Context context;
    public String buttonText;
    /**
     * Written by taps and checks and read while drawing; volatile makes a write on one thread
     * visible to later reads on another.
     */
    public volatile int downloadState;
    /**
     * Percent from 0 to 100; onDraw turns it into the bar width, and 100 also skips the base
     * rectangle.
     */
    public long progress;
    public RectF rect;
    public int normalColor;
    public int cornerRadius;
    public int downloadColor;
    public OnActionListener downloadClickListener;
    public OnStateChangeListener stateChangeListener;
    public Paint paint;
    /**
     * Used as the background instead of the painted rectangle while the state is 0.
     */
    public Drawable initBackground;
    /**
     * For this field and normalTextColor, 0 means not set, and onDraw then leaves the text color
     * alone.
     */
    public int initTextColor;
    public int normalTextColor;

    /** Told after every tap on the button, whatever the download state. */
    public interface OnActionListener {
        void onAction();
    }

    /**
     * Told the button's download codes: 0 start, 1 pause, 2 continue, 3 complete, 4 install
     * requested, 7 installed, 8 opened.
     */
    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    public NovelDownloadButton(Context context) {
        this(context, null);
    }

    public NovelDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs, 16842884);
        this.progress = 0;
        this.initTextColor = 0;
        this.normalTextColor = 0;
        this.context = context;
        init();
    }

    /**
     * These static accessors give outside code that holds a button direct access to its fields;
     * none of them triggers a redraw.
     */
    public static int getDownloadState(NovelDownloadButton button) {
        return button.downloadState;
    }

    public static int setDownloadState(NovelDownloadButton button, int downloadState) {
        button.downloadState = downloadState;
        return downloadState;
    }

    public static String setButtonText(NovelDownloadButton button, String buttonText) {
        button.buttonText = buttonText;
        return buttonText;
    }

    public static OnStateChangeListener getStateChangeListener(NovelDownloadButton button) {
        return button.stateChangeListener;
    }

    public static String getButtonText(NovelDownloadButton button) {
        return button.buttonText;
    }

    public static long getProgress(NovelDownloadButton button) {
        return button.progress;
    }

    public static Uri getApkUri(NovelDownloadButton button) {
        return button.apkUri;
    }

    public static OnActionListener getDownloadClickListener(NovelDownloadButton button) {
        return button.downloadClickListener;
    }

    public static int getNormalTextColor(NovelDownloadButton button) {
        return button.normalTextColor;
    }

    /**
     * Order matters: the installed check comes first, so an installed app opens even if its apk is
     * still in the download folder. Both checks also update state, progress and text as a side
     * effect.
     */
    public void handleClick() {
        Intent intent;
        if (checkInstalled()) {
            intent = this.context.getPackageManager().getLaunchIntentForPackage(this.packageName);
            // A package without a launcher intent makes the tap do nothing, and no state is
            // reported.
            if (intent == null) {
                return;
            }
            intent.addFlags(268435456);
            this.context.startActivity(intent);
            if (this.stateChangeListener != null) {
                this.stateChangeListener.onStateChanged(8);
            }
        } else if (checkApkDownloaded()) {
            // From API 26, installing apks needs the user's per-app grant. The request goes
            // through the top activity when there is one, and the install intent is sent right
            // after without waiting for the answer.
            if (Build.VERSION.SDK_INT >= 26 && !this.context.getPackageManager().canRequestPackageInstalls()) {
                if (ActivityStack.getInstance().getTopActivity() != null) {
                    ActivityStack.getInstance().getTopActivity().requestPermissions(new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"}, 0);
                }
            }
            if (this.stateChangeListener != null) {
                this.stateChangeListener.onStateChanged(4);
            }
            requestInstall();
        } else if (!TextUtils.isEmpty(this.downloadUrl) && !TextUtils.isEmpty(this.packageName)) {
            startDownload(this.downloadUrl, this.packageName);
            // A tap with nothing downloaded or installed resets the button to the go-download
            // text, state 0 and progress 0.
            this.buttonText = this.context.getResources().getString(R.string.novel_ad_go_download);
            this.downloadState = 0;
            this.progress = 0;
            refreshState();
        }
    }

    public void resetDownload() {
        FastClickGuard.getDownloadDir();
        throw null;
    }

    /**
     * Creates only the last level of the download folder, stores the address and package, then
     * re-runs both checks. checkInstalled runs second, so for an installed app its open text and
     * its report of 7 win.
     */
    public void startDownload(String downloadUrl, String appPackage) {
        File file = new File(FastClickGuard.getDownloadDir());
        if (!file.exists()) {
            file.mkdir();
        }
        this.packageName = appPackage;
        this.downloadUrl = downloadUrl;
        checkApkDownloaded();
        checkInstalled();
    }

    public void setInitBackground(Drawable initBackground) {
        this.initBackground = initBackground;
    }

    public void init() {
        this.downloadState = 0;
        this.rect = new RectF();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.normalColor = NovelUiUtils.getColorById(R.color.novel_color_F7B290);
        this.downloadColor = NovelUiUtils.getColorById(R.color.novel_color_EE6420_SOLID);
        // The corner radius is cut from the dimension resource to whole pixels.
        this.cornerRadius = (int) this.context.getResources().getDimension(R.dimen.novel_dimens_3dp);
        // Taps go through DownloadButtonClickListener, which receives this button.
        setOnClickListener(new DownloadButtonClickListener(this));
    }

    public void setConerRadius(int conerRadius) {
        this.cornerRadius = conerRadius;
    }

    public void setDownloadColor(int downloadColor) {
        this.downloadColor = downloadColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setDownloadBtnOnClickListener(OnActionListener listener) {
        this.downloadClickListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        long measuredWidth;
        // At progress 100 the base rectangle is skipped, and the full-width bar below covers the
        // button on its own.
        if (this.progress != 100) {
            if (this.initBackground == null || this.downloadState != 0) {
                this.paint.setColor(this.normalColor);
                this.rect.set(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight());
                canvas.drawRoundRect(this.rect, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
            } else {
                setBackground(this.initBackground);
            }
        }
        // The initial text color applies only before a download starts
        if (this.downloadState == 0 && this.initTextColor != 0) {
            setTextColor(this.initTextColor);
        } else if (this.normalTextColor != 0) {
            setTextColor(this.normalTextColor);
        }
        // Bar width is progress times width divided by 100, in long arithmetic: width 200 at
        // progress 45 gives 90 px.
        measuredWidth = (this.progress * ((long) getMeasuredWidth())) / 100;
        this.rect.set(0.0f, 0.0f, (float) measuredWidth, (float) getMeasuredHeight());
        this.paint.setColor(this.downloadColor);
        canvas.drawRoundRect(this.rect, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        // The square-off is skipped when the bar width is at most the radius or at least the width
        // minus the radius. Example: with width 200, radius 6 and bar 90, the remaining 110 is
        // neither ≤6 nor ≥194, so a rectangle from 84 to 90 is drawn.
        if (((long) getMeasuredWidth()) - measuredWidth <= ((long) this.cornerRadius) || ((long) getMeasuredWidth()) - measuredWidth >= ((long) (getMeasuredWidth() - this.cornerRadius))) {
            super.onDraw(canvas);
            return;
        }
        // Square off the rounded right edge of the progress bar
        this.rect.set((float) (measuredWidth - this.cornerRadius), 0.0f, (float) measuredWidth, (float) getMeasuredHeight());
        this.paint.setColor(this.downloadColor);
        canvas.drawRect(this.rect, this.paint);
        super.onDraw(canvas);
    }

    /**
     * Whether the apk of packageName already lies in the download folder (as
     * "<packageName>.apk"); if so the button moves to state 3 (install) at full progress.
     */
    public boolean checkApkDownloaded() {
        if (TextUtils.isEmpty(this.packageName)) {
            return false;
        }
        File apk = new File(FastClickGuard.getDownloadDir(), this.packageName + ".apk");
        if (!apk.isFile()) {
            return false;
        }
        // FileProvider needs a provider declared with the authority "<app package>.fileprovider"
        // and a path covering the download folder; otherwise getUriForFile throws
        // IllegalArgumentException.
        this.apkUri = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".fileprovider", apk);
        this.downloadState = 3;
        this.progress = 100L;
        refreshState();
        return true;
    }

    /**
     * Reports code 7 on every call that finds the app, so repeated checks repeat the report. It
     * also sets the open text, progress 100 and state 3.
     */
    public boolean checkInstalled() {
        if (TextUtils.isEmpty(this.packageName)) {
            return false;
        }
        boolean installed = isAppInstalled(this.context, this.packageName);
        if (installed) {
            if (this.stateChangeListener != null) {
                this.stateChangeListener.onStateChanged(7);
            }
            this.buttonText = this.context.getResources().getString(R.string.novel_download_open);
            this.progress = 100L;
            this.downloadState = 3;
            refreshState();
        }
        return installed;
    }

    public void refreshState() {
        // Posting lets any thread call this. The Runnable reads buttonText when it runs on the UI
        // thread, not when it was posted, so the latest text is shown.
        post(new Runnable() {
            @Override
            public void run() {
                setText(buttonText);
                invalidate();
            }
        });
    }

    public void setStateChangeListener(OnStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * Changes the state only; nothing is redrawn until the next refresh or invalidate.
     */
    public void setStateGetdownloadUrl(int i) {
        this.downloadState = i;
    }

    public void setInitTextColor(int initTextColor) {
        this.initTextColor = initTextColor;
        // Invalidating makes onDraw apply the new color while the state is 0.
        invalidate();
    }

    public void setNormalTextColor(int normalTextColor) {
        // Applied at once and also stored, so onDraw reapplies it outside the initial state.
        super.setTextColor(normalTextColor);
        this.normalTextColor = normalTextColor;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed, and
            // that becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Hands the downloaded apk to the system installer; nothing happens without an apk. */
    public void requestInstall() {
        if (this.apkUri == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(this.apkUri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // A failing start, such as no activity for the apk type, is printed and dropped.
            this.context.startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- what the click listener (novel.video.ad.listeners.DownloadButtonClickListener) uses

    public static int getState(NovelDownloadButton button) {
        // Reads the same field as getDownloadState; the setters below change fields without
        // redrawing.
        return button.downloadState;
    }

    public static void setState(NovelDownloadButton button, int state) {
        button.downloadState = state;
    }

    public static void setStatusText(NovelDownloadButton button, String text) {
        button.buttonText = text;
    }

    public static OnActionListener getActionListener(NovelDownloadButton button) {
        return button.downloadClickListener;
    }

    /** No retry task is kept: a paused or failed download restarts through a new tap. */
    public static Runnable getRetryTask(NovelDownloadButton button) {
        return null;
    }

    /** Starts the download of the ad's apk, when the ad named both address and package. */
    public void beforeUpdate() {
        if (!TextUtils.isEmpty(this.downloadUrl) && !TextUtils.isEmpty(this.packageName)) {
            startDownload(this.downloadUrl, this.packageName);
        }
    }

    /** Redraws the text and progress after a tap changed them. */
    public void afterUpdate() {
        refreshState();
    }

    public void install() {
        // Same as requestInstall, so it does nothing until checkApkDownloaded has set the apk uri.
        requestInstall();
    }

    /**
     * The apk this button downloads and the package it installs; an apk already downloaded or an
     * app already installed shows at once as "install" or "open".
     */
    public void setDownloadInfo(String downloadUrl, String packageName) {
        this.downloadUrl = downloadUrl;
        this.packageName = packageName;
        // The apk check runs only when the app is absent, so an installed app keeps its open text
        // and no apk uri is built.
        if (!checkInstalled()) {
            checkApkDownloaded();
        }
    }
}
