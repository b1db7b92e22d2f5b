/*
 * An activity shown over the reader as a dialog and configured from its launch intent. onCreate
 * reads the intent extras into fields and registers itself with the PiratedJsBridge singleton. It
 * then switches on dialogType: 0 and 2 build the pirated-site dialog from one layout with
 * different texts, and 1 shows an add-to-shelf prompt whose form depends on whether the book is
 * already on the shelf. The button listeners are built with this activity, and static accessors at
 * the end expose its fields by instance. The static dialogShowing flag is raised when the pirated
 * dialog is built and lowered on finishWithoutAnimation and on onDestroy, and each registered
 * LifecycleListener is told of pause, resume and destroy.
 */
package com.baidu.searchbox.story.piratedwebsite;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.example.novelaarmerge.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;
import app.novel.detail.BookShelfManager;
import app.novel.guide.style.LightGuideStyle;
import app.novel.offline.NovelBackgroundLoader;
import app.novel.sdk.channel.ChannelType;
import novel.sdk.app.report.AdConfig;
import novel.sdk.app.report.AdReport;
import app.novel.sdk.framework.dialog.DialogConfigBuilder;
import app.novel.sdk.framework.dialog.DialogLayer;
import app.novel.sdk.framework.dialog.ReaderLayoutUtil;
import app.browser.bridge.AppEnv;
import app.reader.manager.BookInfo;
import app.novel.reader.NovelUtility;
import novel.piratedsite.EncodedAddToShelfNoListener;
import novel.piratedsite.EncodedAddToShelfYesListener;
import novel.piratedsite.PiratedAddToShelfNoListener;
import novel.piratedsite.PiratedAddToShelfYesListener;
import novel.piratedsite.PiratedCloseClickListener;
import novel.piratedsite.PiratedContinueReadClickListener;
import novel.piratedsite.PiratedDimBackgroundUpdater;
import novel.piratedsite.PiratedFinishOnDismissListener;
import novel.piratedsite.PiratedJsBridge;
import novel.piratedsite.PiratedReadClickListener;
import novel.piratedsite.PiratedResumeClickListener;
import novel.piratedsite.PiratedShowAddedToastTask;
import app.theme.NightMode;

public class NovelPiratedDialogActivity extends LightGuideStyle {
    public boolean nightMode;
    public String currentUrl;
    /**
     * Static, so the value from the most recent launch is shared by all instances. 0 shows the
     * close hint, 1 the shelf prompt, and 2 the book dialog driven by decType; any other value
     * sets no content, because the switch in onCreate has no default.
     */
    public static int dialogType = 0;
    public String bookName;
    public String decType;
    public long gid;
    /**
     * Static; it is set true only once showPiratedDialog reaches the point of wiring its buttons.
     */
    public static boolean dialogShowing = false;
    public String needToast;
    /**
     * Defaults to true, so the dim animation runs unless the intent passes false.
     */
    public boolean needBackground = true;

    /**
     * Notified in list order; null entries are skipped, and the list is cleared in onDestroy when
     * the reader is ready.
     */
    public List<LifecycleListener> lifecycleListeners = new ArrayList<>();

    public BookInfo bookInfo;
    /**
     * A copy of bookInfo.inShelf taken in onCreate; it stays false when no BookInfo came with the
     * intent.
     */
    public boolean inShelf = false;

    /**
     * Form of the prompt used for books already on the shelf (see showPopup). An empty View
     * becomes the content, so nothing of the layout shows behind the alert, and dismissing the
     * alert goes to PiratedFinishOnDismissListener.
     */
    public final void showAddShelfAlert(BookInfo bookInfo) {
        if(bookInfo == null) {
            return;
        }

        View view = new View(this);
        setContentView(view);

        // The add action sits on the negative button and the decline on the positive one, so
        // setNegativeTextColorRes colours the add label.
        new BoxAlertDialog.Builder(this)
                .setTitle(R.string.novel_add_to_shelf_title)
                .setMessage(R.string.novel_add_to_shelf_hint)
                .setNegativeButton("加入书架", new PiratedAddToShelfYesListener(this, bookInfo))
                .setPositiveButton("稍后再说", new PiratedAddToShelfNoListener(this, bookInfo))
                .setNegativeTextColorRes(R.color.GC7)
                .setOnDismissListener(new PiratedFinishOnDismissListener(this))
                .show();

        // Reported under "novel_hijack"; the full-layout form reports the same event under
        // "novel_encode".
        NovelHelper.reportGidCidStat1053("novel_hijack", "show", "reader_close_popup", "addshelf", null, bookInfo.bookId, null);
    }

    /**
     * Form of the prompt used for books not yet on the shelf. The portrait or landscape layout is
     * chosen from NovelUtility.isPortrait() at the moment of the call.
     */
    public final void showAddShelfLayout(BookInfo bookInfo) {
        if(bookInfo == null) {
            return;
        }

        setContentView(NovelUtility.isPortrait()?R.layout.novel_add_to_shelf_dlg:R.layout.novel_add_to_shelf_dlg_hor);

        ViewGroup guideBg = (ViewGroup)findViewById(R.id.shelf_pos_guide_bg);
        TextView guideTitle = (TextView)findViewById(R.id.shelf_pos_guide_title);
        TextView guideDesc = (TextView)findViewById(R.id.shelf_pos_guide_desc);
        LottieAnimationView addImage = (LottieAnimationView)findViewById(R.id.novel_add_to_shelf_image);
        TextView cancelBtn = (TextView)findViewById(R.id.novel_cancel_btn);
        TextView confirmBtn = (TextView)findViewById(R.id.novel_confirm_btn);
        View spaceLineHor = findViewById(R.id.novel_space_line_hor);
        View spaceLineVer = findViewById(R.id.novel_space_line_ver);


        // Only this view and confirmBtn are null-checked; every other view is used as if both
        // layouts contain it.
        View nightModeView = findViewById(R.id.v_night_mask);
        if (nightModeView != null) {
            nightModeView.setVisibility(NightMode.isNightMode() ? View.VISIBLE : View.GONE);
        }

        guideBg.setBackgroundResource(NightMode.isNightMode() ? R.drawable.novel_shelf_position_guide_bg_add_shelf_night : R.drawable.novel_shelf_position_guide_bg_add_shelf);

        //背景图
        if (!NightMode.isNightMode()) {
            cancelBtn.setBackgroundResource(R.drawable.novel_shelf_position_guide_bg_add_shelf_bt_left_light);
            confirmBtn.setBackgroundResource(R.drawable.novel_shelf_position_guide_bg_add_shelf_bt_right_light);
        }
        guideTitle.setTextColor(NovelUiUtils.getColorById(R.color.novel_pos_guide_title_color));
        guideDesc.setTextColor(NovelUiUtils.getColorById(R.color.novel_pos_guide_desc_color));
        cancelBtn.setTextColor(NovelUiUtils.getColorById(R.color.novel_pos_guide_title_color));
        //夜间模式颜色
        if (confirmBtn != null) {
            confirmBtn.setTextColor(NightMode.isNightMode() ? 0xFF773214 : 0xFFFF5519);
        }

        spaceLineHor.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_pos_guide_space_line_color));
        spaceLineVer.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_pos_guide_space_line_color));

        //设置主题色
        AppEnv.getAppContext();
        // The same night and day ARGB pair is used as confirmBtn's text colour, so the tint and
        // the button text match.
        addImage.setColorFilter(NightMode.isNightMode() ? 0xFF773214 : 0xFFFF5519, PorterDuff.Mode.SRC_ATOP);

        // The image is named for the current mode. On OutOfMemoryError a collection is requested
        // and the prompt goes on without the image.
        NovelBackgroundLoader loader = new NovelBackgroundLoader();
        try {
            String lottieUrl = NightMode.isNightMode() ? "novel_add_to_shelf_night" : "novel_add_to_shelf_light";
            loader.loadShelfImage(this, getResources(), addImage, lottieUrl);
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        if (ChannelType.WANGMENG == ChannelType.BAIDU) {
            AdConfig.playLottie(addImage, "lottie/shelf/playing_shelf.json", "images/shelf/", 1.0F, 0, 0, null);
        }

        cancelBtn.setOnClickListener(new EncodedAddToShelfNoListener(this,bookInfo));
        confirmBtn.setOnClickListener(new EncodedAddToShelfYesListener(this, bookInfo));

        NovelHelper.reportGidCidStat1053("novel_encode", "show", "reader_close_popup", "addshelf", null, bookInfo.bookId, null);
    }

    /**
     * Precondition: bookInfo is non-null, because inShelf is read at once. tpl is 3 for a shelved
     * book and 2 otherwise, while from is always this activity's own bookKey, or empty. The steps
     * run in order: the stat, queueing the book on BookShelfManager, finish, the bridge exit with
     * currentUrl, and last the added toast, posted 200 ms after finish() has been called.
     */
    public final void onConfirmAddShelf(BookInfo bookInfo) {
        int tpl = 2;
        String from = "";
        if (bookInfo.inShelf) {
            tpl = 3;
            from = this.bookInfo != null ? this.bookInfo.bookKey : "";
        } else {
            from = this.bookInfo != null ? this.bookInfo.bookKey : "";
        }
        AdReport.statEvent("click", "yes", tpl, from);
        //添加书架动作
        BookShelfManager.getInstance(AppEnv.getAppContext()).addPendingBook(bookInfo);
        finish();
        PiratedJsBridge.getInstance().scheduleExit(false, currentUrl);
        NovelHelper.postDelayed2(new PiratedShowAddedToastTask(this, bookInfo), 200L);
    }

    /**
     * Same tpl and from rules as onConfirmAddShelf, reported as "no". No book is queued and no
     * toast is posted.
     */
    public final void onDeclineAddShelf(BookInfo bookInfo) {
        int tpl = 2;
        String from = "";
        if (bookInfo.inShelf) {
            tpl = 3;
            from = this.bookInfo != null ? this.bookInfo.bookKey : "";
        } else {
            from = this.bookInfo != null ? this.bookInfo.bookKey : "";
        }
        AdReport.statEvent("click", "no", tpl, from);
        finish();
        PiratedJsBridge.getInstance().scheduleExit(false, currentUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Leaves before any intent extra is read, so every field keeps its default.
        if (!isReaderReady()) {
            finish();
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            needBackground = intent.getBooleanExtra("is_need_background", true);
            nightMode = intent.getBooleanExtra("is_night_mode", false);
            currentUrl = intent.getStringExtra("current_url");
            dialogType = intent.getIntExtra("dialog_type", 0);
            bookName = intent.getStringExtra("book_name");
            decType = intent.getStringExtra("dec_type");
            gid = intent.getLongExtra("gid",0);
            needToast = intent.getStringExtra("need_toast");
            Bundle infoBundle = intent.getBundleExtra("book_info_bundle");
            if (infoBundle != null) {
                Serializable bookInfoSerializable = infoBundle.getSerializable("book_info");
                // Any value that is not a BookInfo is ignored, leaving bookInfo null and inShelf
                // false.
                if (bookInfoSerializable != null && bookInfoSerializable instanceof BookInfo) {
                    this.bookInfo = (BookInfo) bookInfoSerializable;
                    if (bookInfo != null) {
                        inShelf = bookInfo.inShelf;
                    }
                }
            }
        }
        final PiratedJsBridge piratedJsBridge = PiratedJsBridge.getInstance();
        piratedJsBridge.setDialogActivity(this);
        // Set before any content is built, so the base guide style is skipped by applyTheme from
        // here on.
        setStyleEnabled(false);

        // needsDialogLayer returns false in this class, so showBackgroundDialog is reached only
        // through an override.
        if (needsDialogLayer()) {
            showBackgroundDialog();
        }

        switch (dialogType) {
            case 0:
                showPiratedDialog(0, null, null);
                break;
            case 1:
                showPopup(bookInfo);
                break;
            case 2:
                showPiratedDialog(2, bookName, decType);
                break;
        }

        // Zeroes the reader layout padding after the content is chosen.
        ReaderLayoutUtil.applyPadding(0, 0, 0, 0);

        // The animator runs a fraction from 0 to 1 for the animator's default duration, passing
        // each update and the colour evaluator to PiratedDimBackgroundUpdater.
        if (needBackground) {
            ValueAnimator dimAnimation = ValueAnimator.ofFloat(0f, 1f);
            final ArgbEvaluator evaluator = new ArgbEvaluator();
            dimAnimation.addUpdateListener(new PiratedDimBackgroundUpdater(this, evaluator));
            dimAnimation.start();
        }

    }

    /**
     * A null book shows nothing and reports nothing. Otherwise the alert or the full layout is
     * picked by inShelf, and a popup show is then reported with tpl 3 or 2, following the same
     * rule as the click handlers.
     */
    public void showPopup(BookInfo bookInfo) {
        if (bookInfo == null)
            return;

        if (bookInfo.inShelf)
            showAddShelfAlert(bookInfo);
        else
            showAddShelfLayout(bookInfo);

        int tpl = 2;
        String from = "";
        if (bookInfo.inShelf) {
            tpl = 3;
            from = this.bookInfo != null ? this.bookInfo.bookKey : "";
        } else {
            from = this.bookInfo != null ? this.bookInfo.bookKey : "";
        }
        AdReport.statEvent("show", "popup", tpl, from);
    }

    /** Whether the guide style colours the bars (off: this page lies over the reader as a dialog). */
    public boolean styleEnabled = true;
    /** The layer the page sits on when shown on one. */
    public DialogLayer dialogLayer;

    public void setStyleEnabled(boolean enabled) {
        styleEnabled = enabled;
    }

    /**
     * Only calls the base theme while styleEnabled is true. onCreate turns it off, so this
     * activity normally skips the base styling.
     */
    @Override
    public void applyTheme(boolean isDark) {
        if (styleEnabled) {
            super.applyTheme(isDark);
        }
    }

    /**
     * Whether the page is put on a dialog layer: not here — the page dims what lies behind it with
     * its own animated background (is_need_background), so a layer would dim twice.
     */
    public boolean needsDialogLayer() {
        return false;
    }

    /**
     * layer must be non-null, because enter() is called on it at once.
     */
    public void setDialogLayer(DialogLayer layer) {
        dialogLayer = layer;
        layer.enter();
    }

    /**
     * One builder config serves both entering and leaving: a full-screen layer of type 1 in a
     * semi-transparent colour, which neither outside touches nor taps can cancel.
     */
    public final void showBackgroundDialog() {
        DialogLayer dialogLayer = new DialogLayer(this);
        DialogConfigBuilder builder = new DialogConfigBuilder();
        builder.type = 1;
        builder.backgroundColor = NovelUiUtils.getColorById(R.color.novel_color_a5000000);
        builder.outsideCancel = false;
        builder.canceledOnTouch = false;
        builder.fullScreen = true;
        dialogLayer.setEnterConfig(builder.build());
        dialogLayer.setExitConfig(builder.build());
        setDialogLayer(dialogLayer);
    }

    /**
     * Type 0 fills the close hint, putting the close-confirm text on cancelBtn and the
     * close-cancel text on confirmBtn. Type 2 needs both bookName and decType non-empty; decType
     * "1" wires the continue-read listener and "0" the resume listener. Any other decType leaves
     * confirmBtn with no listener. For example, type 2 with decType "0" and bookName "X" shows the
     * remove-from-shelf title and formats "X" into the hint.
     */
    public final void showPiratedDialog(int type, final String bookName, final String decType) {
        setContentView(R.layout.novel_pirated_website_dialog);

        ViewGroup guideBg = (ViewGroup)findViewById(R.id.novel_pirated_guide_bg);
        TextView dialogTitle = (TextView)findViewById(R.id.novel_pirated_dig_title);
        TextView dialogDesc = (TextView)findViewById(R.id.novel_pirated_dig_desc);
        TextView confirmBtn = (TextView)findViewById(R.id.novel_confirm_btn);
        TextView cancelBtn = (TextView)findViewById(R.id.novel_cancel_btn);

        View spaceLineHor = findViewById(R.id.novel_space_line_hor);
        View spaceLineVer = findViewById(R.id.novel_space_line_ver);

        if (type == 0) {
            dialogTitle.setText(getResources().getString(R.string.novel_close_hint_title));
            dialogDesc.setText(getResources().getString(R.string.novel_close_hint));
            cancelBtn.setText(getResources().getString(R.string.novel_close_confirm_btn));
            confirmBtn.setText(getResources().getString(R.string.novel_close_cancel_btn));
        } else if (type == 2) {
            // This early return skips the colours, the dialogShowing flag and every listener,
            // leaving the layout's default texts with no handlers.
            if (TextUtils.isEmpty(bookName) || TextUtils.isEmpty(decType)) { return; }
            if (decType.equals("1")) {
                dialogTitle.setText(getResources().getString(R.string.novel_add_to_shelf_title));
                dialogDesc.setText(String.format(getResources().getString(R.string.novel_dec_add_shelf_hint), bookName));
                confirmBtn.setText(getResources().getString(R.string.novel_dec_add_confirm_btn));
                confirmBtn.setOnClickListener(new PiratedContinueReadClickListener(this));
            } else if (decType.equals("0")) {
                dialogTitle.setText(getResources().getString(R.string.novel_dec_del_shelf_title));
                dialogDesc.setText(String.format(getResources().getString(R.string.novel_dec_del_shelf_hint), bookName));
                confirmBtn.setText(getResources().getString(R.string.novel_dec_del_confirm_btn));
                confirmBtn.setOnClickListener(new PiratedResumeClickListener(this));
            }
            cancelBtn.setText(getResources().getString(R.string.novel_dec_cancel_btn));
        }

        // Uses the nightMode flag from the intent, not NightMode.isNightMode() as the shelf layout
        // does.
        if (nightMode) {
            guideBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_pirated_guide_bg_night));
            dialogTitle.setTextColor(NovelUiUtils.getColorById(R.color.novel_pos_guide_title_color));
            dialogDesc.setTextColor(NovelUiUtils.getColorById(R.color.novel_pos_guide_desc_color));
            cancelBtn.setTextColor(NovelUiUtils.getColorById(R.color.novel_pos_guide_title_color));
        } else {
            guideBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_pirated_guide_bg));
            dialogTitle.setTextColor(NovelUiUtils.getColorById(R.color.novel_feed_title_txt_color_cu));
            dialogDesc.setTextColor(NovelUiUtils.getColorById(R.color.novel_ad_video_detail_description));
            cancelBtn.setTextColor(NovelUiUtils.getColorById(R.color.novel_feed_title_txt_color_cu));
        }
        confirmBtn.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_cc3388ff));
        spaceLineHor.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_pos_guide_space_line_color));
        spaceLineVer.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_pos_guide_space_line_color));

        dialogShowing = true;
        // The dialog type goes to the close listener along with the activity.
        cancelBtn.setOnClickListener(new PiratedCloseClickListener(this, type));
        // Only type 0 gets the read listener and a show stat, reported with tpl 3.
        if (type == 0) {
            confirmBtn.setOnClickListener(new PiratedReadClickListener(this));
            AdReport.statEvent("show", "", 3, this.bookInfo != null ? this.bookInfo.bookKey : "");
        }
    }

    /**
     * Records the close time on NovelBookShelfTab and turns off the transition animation before
     * finishing.
     */
    public void finishWithoutAnimation() {
        dialogShowing = false;
        NovelBookShelfTab.lastPauseTime = System.currentTimeMillis();
        overridePendingTransition(0, 0);
        dialogShowing = false;
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        // When the reader is not ready, onCreate finished early; in that case nothing is notified
        // here and the list and flag are left as they are.
        super.onDestroy();

        if (isReaderReady()) {
            for (LifecycleListener listener : lifecycleListeners) {
                if (listener == null) continue;
                listener.onActivityDestroy(this);
            }
            dialogShowing = false;
            lifecycleListeners.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike onDestroy, pause and resume notify listeners without checking that the reader is
        // ready.
        for (LifecycleListener listener : lifecycleListeners) {
            if (listener == null) continue;
            listener.onActivityPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (LifecycleListener listener : lifecycleListeners) {
            if (listener == null) continue;
            listener.onActivityResume(this);
        }
    }

    /**
     * Callbacks that receive this activity; they are added to lifecycleListeners and called from
     * the matching lifecycle methods.
     */
    public interface LifecycleListener {
        void onActivityPause(Activity activity);
        void onActivityResume(Activity activity);
        void onActivityDestroy(Activity activity);
    }

    /**
     * Static field accessors; each dereferences its argument, so it must be non-null.
     */
    public static BookInfo getBookInfo(NovelPiratedDialogActivity view) {
        return view.bookInfo;
    }

    public static String getCurrentUrl(NovelPiratedDialogActivity view) {
        return view.currentUrl;
    }

    public static long getGid(NovelPiratedDialogActivity view) {
        return view.gid;
    }

    public static String getNeedToast(NovelPiratedDialogActivity view) {
        return view.needToast;
    }

    public static boolean isInShelf(NovelPiratedDialogActivity view) {
        return view.inShelf;
    }
}
