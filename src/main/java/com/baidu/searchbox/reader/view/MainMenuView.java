/*
 * Builds and drives the reader's overlay menu: a header action bar (back, title, listen, more,
 * bookmark, and up to three right-hand buttons for comment, VIP and reward), a footer panel
 * (catalog, read settings, day/night, offline, voice entrance, page seek bar) and a right-side
 * add-to-shelf view supplied by the launcher. Taps go first to the reader menu's item listener,
 * and only when it declines do they reach mMenuClickListener, each with a numeric code.
 * refreshMenu pulls the current book, theme profile and orientation from ReaderHost.instance and
 * ReaderUiHost, then restyles every part. Guide popups, the seek bar's guide flag and a repeating
 * top-notice handler share state and are shown or dismissed together. The header and footer views
 * must be built before refreshMenu, applyTheme or onClick run, because those methods use the
 * fields the builders fill in.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.geometerplus.fbreader.book.Book;
import app.reader.state.ReaderUiHost;
import org.json.JSONObject;

import app.data.model.TaskRegistry;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.novel.reader.ad.AdController;
import app.reader.stats.DanmuGuide;
import app.reader.control.EventDispatcher;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;
import app.reader.state.ReaderHost;
import app.reader.ixletia.executor.MainThreadExecutor;
import novel.sdk.reader.core.widget.AddItemsRunnable;
import novel.sdk.reader.core.widget.BookShelfClickListener;
import novel.sdk.reader.core.widget.BookShelfStateCallback;
import novel.sdk.reader.core.widget.BookmarkClickListener;
import app.reader.menu.SpecialMenuItem;
import novel.sdk.reader.core.widget.GoBookstoreListener;
import novel.sdk.reader.core.widget.GuidePopup;
import novel.sdk.reader.core.widget.GuidePopupBuilder;
import novel.sdk.reader.core.widget.HideAnimationListener;
import novel.sdk.reader.core.widget.InitialGuideRunnable;
import novel.sdk.reader.core.widget.LeftZoneClickListener;
import novel.sdk.reader.core.widget.LoadingTaskRunnable;
import novel.sdk.reader.core.widget.MainMenuTipRunnable;
import app.reader.menu.MainMenuTouchListener;
import novel.sdk.reader.core.widget.MenuRefreshRunnable;
import app.reader.menu.MenuStateListener;
import app.reader.menu.ReaderMenuController;
import app.reader.menu.MenuItem;
import app.reader.novel.core.menu.BookInfoHelper;
import novel.sdk.reader.core.widget.RefreshTaskRunnable;
import novel.sdk.reader.core.widget.ReplaceItemsRunnable;
import novel.sdk.reader.core.widget.RewardClickListener;
import novel.sdk.reader.core.widget.RightButtonListener;
import novel.sdk.reader.core.widget.ShowAnimationListener;
import novel.sdk.reader.core.widget.TipListener;
import novel.sdk.reader.core.widget.VipClickListener;
import app.core.AppContext;
import app.core.Edge;
import novel.ad.util.NovelUiUtils;
import app.novel.detail.MenuItemListener;
import app.novel.detail.MenuDismissListener;

import app.reader.model.ReadType;
import bdreader.app.book.resource.text.TextResource;
import app.reader.anim.AutoScroll;
import app.reader.action.BookReaderBridge;
import app.reader.action.AppConfig;
import app.reader.tts.TtsBridge;
import app.reader.tts.VoiceControlFacade;
import app.voice.message.NovelMessageSender;

import app.util.CidUtils;

/**
 * Acts as the click listener for every header and footer button, as the menu-state callback that
 * clears guides when the menu hides, as the seek bar's chapter listener, and as the tip listener
 * for each guide popup it builds.
 */
public class MainMenuView extends BMenuView implements
        View.OnClickListener, MenuStateListener, ChangePageMenuView.OnChapterTipListener,
        ChangePageMenuView.OnChapterChangeListener, TipListener {
    /**
     * Footer row that holds the text buttons; its background is repainted by applyTheme.
     */
    public View mMenuLayout;
    public TextView mBackButton;
    public TextView mDayNightButton;
    public TextView mBrightnessButton;

    public ImageView mTTSIcon;
    public View mTTSClickView;
    public ImageView mTTSRedPoint;
    public ImageView mMoreIcon;
    public ImageView mMarkIcon;
    public ImageView mBackIcon;

    public RelativeLayout mFooterLayout;

    /**
     * Receiver of the fallback click codes used in onClick (0 catalog, -1 back, 2 day/night, 3
     * read settings, 4 offline, 7 more, 8 listen); it is also passed on to the seek bar.
     */
    public FontSizeChangedListener mMenuClickListener;

    /**
     * Repeats a "cancel top notice" signal to the launcher while the voice entrance guide is up,
     * holding the view only weakly so a pending message does not keep it alive.
     */
    private static class TopNoticeHandler extends Handler {
        public WeakReference<MainMenuView> mViewRef;
        /**
         * Counts signals already sent; it is never reset, so one handler sends at most maxCount of
         * them over its whole life.
         */
        public int delayCount = 0;
        public int MSG_WHAT = 1;
        public long MSG_DELAY = 500L;
        /**
         * With MSG_DELAY of 500 ms and maxCount of 10, one run lasts about 10 × 500 = 5000 ms
         * before it stops itself.
         */
        public int maxCount = 10;

        public TopNoticeHandler(MainMenuView menuView) {
            mViewRef = new WeakReference<MainMenuView>(menuView);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first, so any callback or handleMessage still runs before the
            // loop logic below.
            super.dispatchMessage(msg);
            MainMenuView menuView;
            if (mViewRef == null) {
                return;
            }
            menuView = mViewRef.get();
            // If the view has been collected, the loop ends because nothing is rescheduled.
            if (menuView == null) {
                return;
            }
            if (msg.what != MSG_WHAT) {
                return;
            }
            // Once the cap is reached, clearing the queue ends the loop; later sendEmptyMessage
            // calls reach this branch straight away.
            if (delayCount >= maxCount) {
                removeCallbacksAndMessages(null);
                return;
            }
            delayCount++;
            ReaderBridge launcher = ReaderManager.getInstance(menuView.getContext()).launcher;
            if (launcher != null) {
                launcher.putValue("NOTIFY_CANCEL_LEGAL_READER_TOP_NOTICE", null);
            }
            // Re-arming after each signal keeps the loop going until the cap, until
            // dismissVoiceGuide or onMenuHidden clears the queue, or until the view is collected.
            sendEmptyMessageDelayed(MSG_WHAT, MSG_DELAY);
        }
    }

    /**
     * Voice entrance button inside guideLayout; onClick sends it to the listen/player branch (code
     * 9).
     */
    public View extraView;

    /**
     * Root of the inflated footer layout, made clickable so taps on empty space are consumed by
     * the menu.
     */
    public RelativeLayout mMenuRootLayout;
    public TextView mCatalogButton;
    /**
     * Offline-reading button, named as it stands; it starts GONE, and refreshOfflineButton enables
     * or disables it from launcher state.
     */
    public TextView mBackButton2;
    public ReaderActionBar mActionBar;

    /**
     * Launcher bridge captured while the header is built; it is used to create mReaderMenu.
     */
    public ReaderBridge mReaderBridge;
    /**
     * Supplies the action bar's right-hand items and the item listeners that get first chance at
     * every click.
     */
    public ReaderMenu mReaderMenu;

    public int mDayTextColor;
    public int mNightTextColor;
    public int mDayDisabledTextColor;
    public int mNightDisabledTextColor;
    /**
     * A single drawable shared by day and night; the night look is a color filter set on it, so
     * day paths must clear that filter again.
     */
    public Drawable mBookmarkAddIcon;
    public Drawable mBookmarkRemoveDayIcon;
    public Drawable mBookmarkRemoveNightIcon;
    public Drawable mBookmarkAddDisablDay;
    public Drawable mBookmarkAddDisablNight;

    public Drawable mCommentIconDay;
    public Drawable mCommentIconNight;

    public Drawable mVipIconDay;
    public Drawable mVipIconNight;

    public TranslateAnimation showAnimation;
    public TranslateAnimation hideAnimation;
    /**
     * Popup tracked by isSettingsGuideShowing; it is only read and dismissed here, never built.
     */
    public GuidePopup autoScrollGuideTip;
    public GuidePopup autoBuyTip;
    public TextView autoBuyGuideText;
    public GuidePopup voiceEntranceTip;
    /**
     * Container of the voice entrance; it anchors the voice guide, hides or slides out in
     * animateHide, and its bounds are reported by getFloatMenuParams.
     */
    public RelativeLayout guideLayout;

    /**
     * Color matrix that multiplies red by 1.6, green by 1.85 and blue by 2.1 and leaves alpha as
     * it is; a channel value of 100 becomes 160, 185 and 210, and results are clamped at 255.
     */
    public ColorFilter mNightColorFilter;

    /**
     * Created each time the footer is built, so the voice guide's notice loop only runs after
     * getFooterContentView.
     */
    public TopNoticeHandler topNoticeHandler;

    public ChangePageMenuView mChangePageMenuView;
    /**
     * Optional controller that supplies the reader view for comment count and command URL, and is
     * refreshed after chapter changes and menu refreshes.
     */
    public ReaderMenuController menuController;
    /**
     * Dim layer toggled by the tip callbacks; it is only read here, so it stays null unless
     * assigned from outside.
     */
    public View maskView;
    public View statusBarView;

    public MainMenuView(Context context) {
        super(context);
        initResources();
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public MainMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    public void setMenuViewController(ReaderMenuController menuController) {
        this.menuController = menuController;
    }

    /**
     * Loads colors and drawables once per instance, so theme switches only swap prepared objects
     * instead of reloading resources.
     */
    public final void initResources() {
        mDayTextColor = getResources().getColor(R.color.ff403730);
        mNightTextColor = getResources().getColor(R.color.ff666666);
        mDayDisabledTextColor = getResources().getColor(R.color.ff666666);
        mNightDisabledTextColor = getResources().getColor(R.color.ff555555);
        getResources().getColor(R.color.ff191919);
        mNightColorFilter = new ColorMatrixColorFilter(new float[]{1.6F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.85F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 2.1F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        mBookmarkAddIcon = getResources().getDrawable(R.drawable.bdreader_bookmark_add_selector);
        mBookmarkRemoveDayIcon = getResources().getDrawable(R.drawable.bdreader_bookmark_remove);
        mBookmarkRemoveNightIcon = getResources().getDrawable(R.drawable.bdreader_bookmark_remove_night);
        mBookmarkAddDisablDay = getResources().getDrawable(R.drawable.bdreader_bookmark_add_pressed);
        mBookmarkAddDisablNight = getResources().getDrawable(R.drawable.bdreader_bookmark_add_pressed);
        mCommentIconDay = getResources().getDrawable(R.drawable.bdreader_actionbar_comment_icon_day);
        mCommentIconNight = getResources().getDrawable(R.drawable.bdreader_actionbar_comment_icon_night);
        // The red dot is normally created in getHeaderContentView, so this check only acts if that
        // view already exists; updateTtsRedPoint repeats the same check later.
        if (mTTSRedPoint != null) {
            Context appContext = ReaderUiHost.mInstance.context;
            // The "key_tts_first_guide" flag defaults to true, so the red dot shows until the flag
            // is stored as false.
            if (appContext.getSharedPreferences("NOVEL_SP_READER", 0).getBoolean("key_tts_first_guide", true)) {
                mTTSRedPoint.setVisibility(View.VISIBLE);
            } else {
                mTTSRedPoint.setVisibility(View.INVISIBLE);
            }
        }
        // slides in from the bottom
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        // The show animation runs for 200 ms and the hide animation for 100 ms, so closing is
        // twice as fast as opening.
        showAnimation.setDuration(200L);
        showAnimation.setAnimationListener(new ShowAnimationListener(this));
        // slides out to the bottom
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
        hideAnimation.setDuration(100L);
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
    }

    /**
     * Adds a bookmark if the current page has none and removes it otherwise; the icon switches
     * before the change so it already shows the new state.
     */
    public void toggleBookmark() {
        // Does nothing until the header has built mMarkIcon, and while the ad controller reports
        // hidden, which is the same state in which updateBookmarkIcon disables the icon.
        if (mMarkIcon == null || AdController.getInstance().isHidden()) {
            return;
        }
        if (BookInfoHelper.isWithinInterval(500L)) {
            //快速连续点击
            return;
        }
        // The page is refreshed before the check and again after the change, so hasBookmarkOnPage
        // reads fresh page state and the page redraws with the new mark.
        BookReaderBridge readerView = (BookReaderBridge) ReaderHost.instance;
        if (readerView != null) {
            readerView.refreshPage();
            ReaderEventListener dispatcher = EventDispatcher.sInstance.listener;
            boolean hasBookMark = readerView.hasBookmarkOnPage();
            getAlphaMode();
            String ubcAddOrDelete;
            // The stat flag is "0" for an add and "1" for a delete; ReplaceItemsRunnable receives
            // it together with the event listener 500 ms later, after the tap has settled.
            if (!hasBookMark) {
                // "remove_top" after adding matches what updateBookmarkIcon shows for a page that
                // has a bookmark; "add_top" matches a page without one.
                Drawable markPointDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_remove_top");
                mMarkIcon.setImageDrawable(markPointDrawable);
                readerView.addBookmark();
                ubcAddOrDelete = "0";
            } else {
                Drawable markPointDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_add_top");
                mMarkIcon.setImageDrawable(markPointDrawable);
                readerView.deleteBookmark();
                ubcAddOrDelete = "1";
            }
            mMarkIcon.postDelayed(new ReplaceItemsRunnable(this, dispatcher, ubcAddOrDelete), 500L);
            readerView.refreshPage();
        }
        // The toolbar stat is sent whenever the guards pass, even if there is no reader view.
        TaskRegistry.dispatchStat(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, new String[]{});
    }

    /**
     * True only when a reader view exists, its book is non-null and its read type is LOCAL_TXT; it
     * is false otherwise.
     */
    public final boolean isLocalTxtBook() {
        BookReaderBridge readerView = (BookReaderBridge) ReaderHost.instance;
        boolean isLocalTxt = false;
        if (readerView != null) {
            Book curBook = readerView.book;
            if (curBook != null && curBook.getReadType() == ReadType.LOCAL_TXT) {
                isLocalTxt = true;
            }
        }
        return isLocalTxt;
    }

    /**
     * Shows a six-second text tip anchored to mBrightnessButton; a tap outside closes it, and its
     * show and hide go through onTipShow and onTipHide.
     */
    public void showAutoBuyGuide() {
        getContext();
        int textColor = NovelUiUtils.getColorById(R.color.GC84);
        getContext();
        int backgroundColor = NovelUiUtils.getColorById(R.color.NC1);
        GuidePopupBuilder builder = GuidePopup.newBuilder();
        GuidePopup.setAnchorView(builder.popup, mBrightnessButton);
        GuidePopup.setDuration(builder.popup, 6000);
        String tipText = getContext().getResources().getString(R.string.bdreader_auto_buy_guide);
        GuidePopup.setText(builder.popup, tipText);
        GuidePopup.setTextColor(builder.popup, textColor);
        GuidePopup.setBackgroundColor(builder.popup, backgroundColor);
        GuidePopup.setOffset(builder.popup, 15.0F);
        GuidePopup.setOutsideDismiss(builder.popup, true);
        GuidePopup.setTipListener(builder.popup, (TipListener) this);
        autoBuyTip = builder.popup;
        autoBuyTip.show();
        // Lets the seek bar know a guide is up; hideAutoBuyGuideInternal clears this flag again
        // when the menu hides.
        if (mChangePageMenuView != null) {
            mChangePageMenuView.setAutoBuyGuideShow(true);
        }
    }

    /**
     * Shows an image-only tip over the voice entrance for six seconds, starts the top-notice loop
     * and clears the listen red dot, since the guide already points at that feature.
     */
    public void showVoiceEntranceGuide() {
        if (!ReaderManager.voiceGuideEnabled) {
            return;
        }
        GuidePopupBuilder builder = GuidePopup.newBuilder();
        GuidePopup.setAnchorView(builder.popup, guideLayout);
        GuidePopup.setDuration(builder.popup, 6000);
        Drawable guideDrawable = BookInfoHelper.getNovelResDrawable("novel_voice_play_entrance_guide");
        GuidePopup.setImage(builder.popup, guideDrawable);
        GuidePopup.setOffset(builder.popup, 5.0F);
        GuidePopup.setImageOnly(builder.popup, true);
        GuidePopup.setOutsideDismiss(builder.popup, true);
        GuidePopup.setTipListener(builder.popup, (TipListener) this);
        voiceEntranceTip = builder.popup;
        voiceEntranceTip.show();
        // The handler is null until the footer has been built, so before that the guide shows
        // without the notice loop.
        if (topNoticeHandler != null) {
            topNoticeHandler.sendEmptyMessage(topNoticeHandler.MSG_WHAT);
        }
        if (mTTSRedPoint != null && mTTSRedPoint.getVisibility() == View.VISIBLE) {
            mTTSRedPoint.setVisibility(View.INVISIBLE);
        }
        if (mChangePageMenuView != null) {
            mChangePageMenuView.setAutoBuyGuideShow(true);
        }
    }

    /**
     * Inflates the bottom panel, wires every footer button to onClick and labels them from the
     * "menu" text group; it returns null if inflation throws, so callers get no footer at all
     * instead of a half-built one.
     */
    @Override
    public View getFooterContentView() {
        mFooterLayout = new RelativeLayout(getContext());
        mFooterLayout.setId(R.id.bdreader_main_menu_bottome_view_id);
        // The touch listener sits on the outer container, while mMenuRootLayout is made clickable
        // below so taps on the panel itself do not fall through to it.
        mFooterLayout.setOnTouchListener(new MainMenuTouchListener(this));

        LayoutInflater inflater = LayoutInflater.from(getContext());
        try {
            inflater.inflate(R.layout.bdreader_main_menu, mFooterLayout, true);
        } catch (Exception e) {
            return null;
        }
        mMenuRootLayout = (RelativeLayout) mFooterLayout.findViewById(R.id.main_menu_root_view);
        mMenuRootLayout.setClickable(true);
        TextResource menuText = TextResource.forGroup("menu");

        mDayDisabledTextColor = getResources().getColor(R.color.ff666666);
        mNightDisabledTextColor = getResources().getColor(R.color.ff555555);
        mChangePageMenuView = (ChangePageMenuView) mFooterLayout.findViewById(R.id.seekbar);
        mChangePageMenuView.setChapterTipListener(this);
        mChangePageMenuView.setChapterChangeistener(this);
        // The click listener may already be set here, or it may arrive later through
        // setMenuClickListener; both paths pass it to the seek bar.
        mChangePageMenuView.setMenuClickListener(mMenuClickListener);
        mMenuLayout = mFooterLayout.findViewById(R.id.menu_layout);
        mMenuLayout.setClickable(true);
        mBackButton = (TextView) mFooterLayout.findViewById(R.id.main_menu_back_button);
        mBackButton.setText(menuText.get("back").getText());
        mBackButton.setOnClickListener(this);
        mCatalogButton = (TextView) mFooterLayout
                .findViewById(R.id.main_menu_paragraph_button);
        mCatalogButton.setText(menuText.get("catalog").getText());
        mCatalogButton.setOnClickListener(this);
        mDayNightButton = (TextView) mFooterLayout.findViewById(R.id.main_menu_day_night_button);
        mDayNightButton.setText(menuText.get("brightness").getText());
        mDayNightButton.setOnClickListener(this);

        mBrightnessButton = (TextView) mFooterLayout.findViewById(R.id.main_menu_brightness_button);
        // mBrightnessButton is labelled "readsettings" and sends code 3; onClick also lets it
        // through while the auto-buy guide is up, because that guide is anchored to it.
        mBrightnessButton.setText(menuText.get("readsettings").getText());
        mBrightnessButton.setOnClickListener(this);

        mBackButton2 = (TextView) mFooterLayout.findViewById(R.id.main_menu_background_button);
        mBackButton2.setText(menuText.get("offline").getText());
        mBackButton2.setOnClickListener(this);
        mBackButton2.setVisibility(View.GONE);
        // Styled right after creation so the offline button's enabled state and icon match the
        // launcher even though it starts GONE.
        refreshOfflineButton();
        autoBuyGuideText = (TextView) mFooterLayout.findViewById(R.id.autobuyguide);
        autoBuyGuideText.setSingleLine();
        autoBuyGuideText.setOnClickListener(this);
        String autogText = getResources().getString(R.string.bdreader_auto_buy_guide);
        autoBuyGuideText.setText(autogText);
        // the voice player's entrance (listen): its guide anchors to it, a click opens the player
        guideLayout = (RelativeLayout) mFooterLayout.findViewById(R.id.main_menu_voice_entrance_layout);
        extraView = mFooterLayout.findViewById(R.id.main_menu_voice_entrance);
        extraView.setOnClickListener(this);
        topNoticeHandler = new TopNoticeHandler(this);

        // The footer back button is hidden at this point; back is reached through mBackIcon in the
        // header, which onClick handles the same way.
        if (Edge.TOP == Edge.TOP) {
            if (mBackButton != null) {
                mBackButton.setVisibility(View.GONE);
            }
        }
        return mFooterLayout;
    }

    @Override
    public int getRightViewVisibility() {
        return View.VISIBLE;
    }

    /**
     * The add-to-shelf view comes from the launcher for the current book; it is null when there is
     * no launcher.
     */
    @Override
    public View getRightContentView() {
        ReaderBridge launcher = ReaderManager.getInstance(getContext()).launcher;
        View rightView = null;
        if (launcher != null) {
            rightView = launcher.createViewFor("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW",
                    getBookInfo());
        }
        return rightView;
    }

    /**
     * Inflates the top action bar, sizes its status-bar spacer, creates mReaderMenu from the
     * launcher and wires the listen, more, bookmark and back icons to onClick before the
     * right-hand buttons are laid out.
     */
    @Override
    public View getHeaderContentView() {
        Context context = getContext();
        RelativeLayout headerLayout = new RelativeLayout(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.bdreader_main_menu_header, headerLayout, true);

        // Problems while resizing the spacer, for example layout params that are not LinearLayout
        // params, are caught and printed, so the header still builds with the spacer left at its
        // layout size.
        try {
            statusBarView = headerLayout.findViewById(R.id.reader_menu_satutsbar_view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            params.height = TaskRegistry.getStatusBarHeight(getResources());
            statusBarView.setLayoutParams(params);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        mActionBar = (ReaderActionBar) headerLayout.findViewById(R.id.reader_main_menu_header_bar);
        mReaderBridge = ReaderManager.getInstance(context).launcher;
        if (mReaderBridge != null) {
            mReaderMenu = mReaderBridge.createMenu(getBookInfo());
        }
        mActionBar.setGoBookstoreClickListener(new GoBookstoreListener(this));
        mActionBar.setLeftZoneOnClickListener(new LeftZoneClickListener(this));
        mTTSIcon = mActionBar.getTts();
        mTTSClickView = mActionBar.getTtsClickArea();
        mTTSClickView.setOnClickListener(this);
        mTTSRedPoint = mActionBar.getTtsRedPoint();
        mMoreIcon = mActionBar.getMoreIcon();
        mMoreIcon.setOnClickListener(this);
        mMarkIcon = mActionBar.getMarkIcon();
        mMarkIcon.setOnClickListener(this);
        mBackIcon = mActionBar.getBackIcon();
        mBackIcon.setOnClickListener(this);
        // This must run last: it reads mReaderMenu and the action bar that were just assigned.
        updateActionBarMenus();
        return headerLayout;
    }

    /**
     * Lays out the right-hand buttons from the reader menu's items: none hides them, one shows
     * item 0 as button 1 without VIP, more shows item 0 as button 1, item 1 as VIP only if its
     * type is 5, and item 2 as reward only if its type is 6. For example, types [4, 5, 6] give
     * comment, VIP and reward, while [4, 6] give a comment button only, because position 2 does
     * not exist.
     */
    public final void updateActionBarMenus() {
        if (mReaderMenu != null) {
            ArrayList<MenuItem> items = (ArrayList) mReaderMenu.getItems();
            if (items != null) {
                // An empty list still reaches the bookmark setup below; only a missing menu or a
                // null item list skips it and just hides the right buttons.
                if (items.size() <= 0) {
                    mActionBar.hideRightButtons();
                    mActionBar.setCommentCount(null);
                } else if (items.size() == 1) {
                    mActionBar.showRightButtons();
                    mActionBar.hideVipIcon();
                    addRightItem(items.get(0));
                } else if (items.size() > 1) {
                    // 设置两个按钮
                    mActionBar.showRightButtons();
                    addRightItem(items.get(0));
                    int rightEscIndex = 1;
                    // Item 1 is bound as VIP only when its type is 5; any other item at that
                    // position is ignored.
                    if (items.get(rightEscIndex).type == 5) {
                        bindMenuItem(items.get(rightEscIndex));
                    }
                    rightEscIndex++;
                    if (rightEscIndex < items.size()) {
                        if (6 == items.get(rightEscIndex).type) {
                            final MenuItem rewardItem = items.get(rightEscIndex);
                            // 添加打赏
                            if (mActionBar != null) {
                                mActionBar.showRewardButton();
                                mActionBar.setRightRewardBtnListener(new RewardClickListener(this, rewardItem));
                            }
                        }
                    }
                }
                // The bookmark button and its listener are set up for every non-null item list,
                // including an empty one.
                mActionBar.showBookmarkButton();
                setBookmarkListener();
                mActionBar.refreshRightZone();
                return;
            }
        }
        mActionBar.hideRightButtons();
    }

    public void refreshReaderMenu() {
        if (mReaderMenu != null) {
            updateActionBarMenus();
        }
    }

    /**
     * Sets the action bar's second right button to the bookmark state for the current page and
     * theme, disabling it with a greyed icon while the ad controller reports hidden.
     */
    public final void updateActionBarBookmark() {
        boolean isNightMode = getAlphaMode() != ThemeMode.Day;
        BookReaderBridge readerView =
                (BookReaderBridge) ReaderHost.instance;

        if (AdController.getInstance().isHidden()) {
            // The filter is cleared before the shared add icon is reused, so the night tint is not
            // carried into the disabled look.
            mBookmarkAddIcon.clearColorFilter();
            mActionBar.setRightTextBtn2Drawable(isNightMode ? mBookmarkAddDisablNight : mBookmarkAddDisablDay);
            mActionBar.setRightTextBtn2Enable(false);
            return;
        }
        // Re-enables the button here so it recovers after a hidden-ad period ends, even when no
        // reader view exists to choose an icon.
        mActionBar.setRightTextBtn2Enable(true);

        if (readerView == null) {
            return;
        }
        readerView.refreshPage();
        if (!isNightMode) {
            if (readerView.hasBookmarkOnPage()) {
                mActionBar.setRightTextBtn2Drawable(mBookmarkRemoveDayIcon);
            } else {
                // The shared add icon may still carry the night filter from an earlier night
                // refresh, so day mode clears it.
                mBookmarkAddIcon.clearColorFilter();
                mActionBar.setRightTextBtn2Drawable(mBookmarkAddIcon);
            }
        } else {
            if (readerView.hasBookmarkOnPage()) {
                mActionBar.setRightTextBtn2Drawable(mBookmarkRemoveNightIcon);
            } else {
                // At night the same add icon is tinted with the matrix filter, while the remove
                // state has its own night drawable.
                mBookmarkAddIcon.setColorFilter(mNightColorFilter);
                mActionBar.setRightTextBtn2Drawable(mBookmarkAddIcon);
            }
        }
    }

    /**
     * Sets the header bookmark icon to disabled, remove or add for the current page; the day and
     * night branches load the same resource names, so only the ad-hidden state and the bookmark
     * state change the result.
     */
    public void updateBookmarkIcon() {
        if (mMarkIcon == null) {
            return;
        }
        BookReaderBridge readerView =
                (BookReaderBridge) ReaderHost.instance;
        if (getAlphaMode() == ThemeMode.Day) {
            if (AdController.getInstance().isHidden()) {
                Drawable markPointDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_add_null");
                mMarkIcon.setImageDrawable(markPointDrawable);
                mMarkIcon.setEnabled(false);
                return;
            }
            mMarkIcon.setEnabled(true);
            if (readerView == null) {
                return;
            }
            readerView.refreshPage();
            if (readerView.hasBookmarkOnPage()) {
                Drawable markPointDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_remove_top");
                mMarkIcon.setImageDrawable(markPointDrawable);
            } else {
                Drawable markPointDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_add_top");
                mMarkIcon.setImageDrawable(markPointDrawable);
            }
        } else {
            if (AdController.getInstance().isHidden()) {
                Drawable markPointDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_add_null");
                mMarkIcon.setImageDrawable(markPointDrawable);
                mMarkIcon.setEnabled(false);
                return;
            }
            mMarkIcon.setEnabled(true);
            if (readerView == null) {
                return;
            }
            readerView.refreshPage();
            if (readerView.hasBookmarkOnPage()) {
                Drawable markPointDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_remove_top");
                mMarkIcon.setImageDrawable(markPointDrawable);
            } else {
                Drawable markPointDrawable = BookInfoHelper.getNovelResDrawable("bdreader_bookmark_add_top");
                mMarkIcon.setImageDrawable(markPointDrawable);
            }
        }
    }

    /**
     * Builds the book descriptor passed to launchers and listeners; without a reader view or book
     * it returns an empty BookInfo instead of null.
     */
    private BookInfo getBookInfo() {
        BookInfo bookInfo = new BookInfo();
        BookReaderBridge readerView = (BookReaderBridge) ReaderHost.instance;
        if (readerView != null) {
            Book curBook = readerView.book;
            if (curBook != null) {
                bookInfo = curBook.createBookInfo();
            }
        }
        return bookInfo;
    }

    /**
     * Binds the first right-hand button to a menu item; a type-4 SpecialMenuItem is treated as the
     * comment entry and needs a command URL to be usable.
     */
    public final void addRightItem(final MenuItem menuItem) {
        menuItem.title.toString();
        mActionBar.setRightTextBtn1Enable(true);
        if (menuItem.type == 4 && menuItem instanceof SpecialMenuItem) {
            final String commandUrl = getCommandUrl();
            final String commentCount = getCommentCount();
            final SpecialMenuItem bookMenuItem = (SpecialMenuItem) menuItem;
            // A non-empty command URL shows the button, shows the formatted count when there is
            // one, and writes the URL into the item so its click listener opens it; with no URL
            // the button stays but is disabled with no badge.
            if (!TextUtils.isEmpty(commandUrl)) {
                mActionBar.setRightTextBtn1Visibility(View.VISIBLE);
                if (!TextUtils.isEmpty(commentCount)) {
                    mActionBar.setCommentCount(commentCount);
                } else {
                    mActionBar.setCommentCount(null);
                }
                bookMenuItem.url = commandUrl;
            } else {
                mActionBar.setRightTextBtn1Enable(false);
                mActionBar.setCommentCount(null);
            }
        }
        // The listener is attached for every item type, including a comment item whose button was
        // just disabled.
        mActionBar.setRightTextBtn1Listener(new RightButtonListener(this, menuItem));
    }

    /**
     * A tap on one of the action bar's menu items (comment, VIP, reward): the reader menu's item
     * listener opens what the item's type names; the menu closes first.
     */
    public void onActionBarItemClick(MenuItem menuItem) {
        // The 500 ms interval check drops repeated taps, matching the same guard in onClick and
        // toggleBookmark.
        if (menuItem == null || mReaderMenu == null || BookInfoHelper.isWithinInterval(500L)) {
            return;
        }
        // The menu closes only when a listener exists; with none the tap is ignored and the menu
        // stays open.
        MenuDismissListener itemListener = mReaderMenu.getDismissListener();
        if (itemListener != null) {
            hideMenu();
            itemListener.onMenuItemClick(menuItem, getContext(), getBookInfo());
        }
    }

    /**
     * Enables the action bar's second right button and routes its taps to BookmarkClickListener.
     */
    public final void setBookmarkListener() {
        getResources().getString(R.string.bdreader_pager_tab_bookmark);
        mActionBar.setRightTextBtn2Enable(true);
        mActionBar.setRightTextBtn2Listener(new BookmarkClickListener(this));
    }

    /**
     * Asks the launcher whether listening may play, and defaults to true when there is no bridge
     * or the query fails; a null answer throws a NullPointerException while unboxing, which is
     * caught and also gives true.
     */
    public final boolean isLegalTtsAllowed() {
        ReaderBridge launcher = BookInfoHelper.getReaderBridge();
        if (launcher == null) {
            return true;
        }
        try {
            return (Boolean) launcher.getValue("CHECK_CAN_PLAY_LEGAL_TTS", null);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Resolves the item's day and night icons, caching each drawable on the item and zeroing its
     * resource id so later binds reuse the same object, then keeps them for updateVipIcon.
     */
    public final void bindMenuItem(final MenuItem menuItem) {
        Drawable icon = null;
        if (menuItem.icon != null) {
            icon = menuItem.icon;
        } else if (menuItem.iconRes != 0) {
            icon = menuItem.context.getResources().getDrawable(menuItem.iconRes);
            menuItem.iconRes = 0;
            menuItem.icon = icon;
        }
        mVipIconDay = icon;
        Drawable nightIcon = null;
        if (menuItem.nightIcon != null) {
            nightIcon = menuItem.nightIcon;
        } else if (menuItem.nightIconRes != 0) {
            nightIcon = menuItem.context.getResources().getDrawable(menuItem.nightIconRes);
            menuItem.nightIconRes = 0;
            menuItem.nightIcon = nightIcon;
        }
        mVipIconNight = nightIcon;
        // A disabled item only gets its enabled state set; no VIP or bookshelf listeners are
        // attached, so taps have no new handler.
        mActionBar.setVipIconEnable(menuItem.enabled);
        if (!menuItem.enabled) {
            return;
        }
        mActionBar.setVipClickListener(new VipClickListener(this, menuItem));
        mActionBar.setBookShelfClickListener(new BookShelfClickListener(this));
    }

    /**
     * Builds a local VIP item of type 5 with the bundled day and night icons and shows it in the
     * current theme at once.
     */
    public void addVipItem() {
        MenuItem menuItem = new MenuItem(getContext(), 5, "vip", R.drawable.bdreader_actionbar_vip_icon,
                R.drawable.bdreader_actionbar_vip_icon_night);
        menuItem.enabled = true;
        bindMenuItem(menuItem);
        updateVipIcon();
    }

    /**
     * Expects bindMenuItem to have filled the VIP icon fields; if it has not, they are null and
     * null is passed on.
     */
    public final void updateVipIcon() {
        if (getAlphaMode() == ThemeMode.Day) {
            mActionBar.setVipIconDrawable(mVipIconDay);
        } else {
            mActionBar.setVipIconDrawable(mVipIconNight);
        }
    }

    /**
     * Formats the controller's comment count for the badge: 1 to 9999 is returned unchanged, 10000
     * or more becomes tens of thousands with one decimal plus a unit string, and anything else
     * gives "". For example "25300" gives 2.53, shown as "2.5" plus the unit, and "12345" gives
     * "1.2" plus the unit.
     */
    private String getCommentCount() {
        ReaderMenuController readerController = menuController;
        if (readerController == null) {
            return "";
        }
        BookReaderBridge readerView = readerController.readerView;
        String comment_count = readerView == null ? "" : readerView.commentCount;
        try {
            long count = BookInfoHelper.parseLongOrDefault(comment_count);
            if (count > 0 && count < 10000) {
                return comment_count;
            } else if (count >= 10000) {
                String unit = getContext().getResources().getString(R.string.bdreader_comment_count_unit);
                double remain = count / (double) 10000;
                // String.format uses the default locale, so the decimal mark may be a comma on
                // some devices.
                return String.format("%.1f", remain) + unit;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the reader view's command URL, or "" without a controller or reader view;
     * refreshMenu and addRightItem use it being empty to disable the comment button.
     */
    private String getCommandUrl() {
        ReaderMenuController readerController = menuController;
        if (readerController == null) {
            return "";
        }
        BookReaderBridge readerView = readerController.readerView;
        if (readerView != null) {
            return readerView.commandUrl;
        } else {
            return "";
        }
    }

    /**
     * Turns the title off for local TXT books; for other books with a display name it shows the
     * fixed left-text resource as the title, not the book name.
     */
    public final void updateTitle() {
        final BookReaderBridge readerView = (BookReaderBridge) ReaderHost.instance;
        if (readerView != null) {
            // 设置title
            if (readerView.book != null && mActionBar != null) {
                if (readerView.book.getReadType() == ReadType.LOCAL_TXT) {
                    mActionBar.setTitleEnable(false);
                } else {
                    mActionBar.setTitleEnable(true);
                    String title = readerView.book.getDisplayName();
                    if (title != null) {
                        CidUtils.shorten(title, 8, 14);
                        final String backTitle = getResources().getString(R.string.bdreader_action_bar_left_text);
                        mActionBar.setTitle(backTitle);
                        mActionBar.showTitle();
                    }
                }
            }
        }
    }

    @Override
    public synchronized void onClick(View btn) {
        if (mMenuClickListener != null) {
            if (isBusy()) {
                return;
            }
            if (BookInfoHelper.isWithinInterval(500L)) {
                //调整过于频繁
                return;
            }
            // While the auto-buy guide is open, only its anchor button or its text can pass, and
            // they dismiss it; every other tap is swallowed with the guide left open.
            if (isAutoBuyGuideShowing()) {
                if (btn.equals(mBrightnessButton) || btn.equals(autoBuyGuideText)) {
                    dismissAutoBuyGuide();
                } else {
                    return;
                }
            }
            if (isSettingsGuideShowing()) {
                dismissAutoScrollGuide();
            }
            // Offline, guide-text, more and bookmark taps keep other guide views on screen; every
            // other tap hides them first.
            if (!(btn.equals(mBackButton2) || btn.equals(autoBuyGuideText) ||
                    btn.equals(mMoreIcon) || btn.equals(mMarkIcon))) {
                hideGuideViews();
            }
            // Each branch first offers its code to the reader menu's item listener; a true return
            // means it was handled, and only otherwise does mMenuClickListener get the code.
            MenuItemListener menuItemListener = null;
            if (mReaderMenu != null) {
                menuItemListener = mReaderMenu.getItemListener();
            }
            if (btn.equals(mCatalogButton)) {
                // When the listener handles the catalog tap the menu closes; the fallback path
                // leaves closing to the receiver of code 0.
                if (menuItemListener != null && menuItemListener.onMenuClick(0, getContext(), getBookInfo())) {
                    hideMenu();
                    return;
                }
                mMenuClickListener.onMenuClick(0);
            } else if (btn.equals(mBackButton) || btn.equals(mBackIcon)) {
                if (menuItemListener != null && menuItemListener.onMenuClick(-1, getContext(), getBookInfo())) {
                    // 代理处理
                    hideMenu();
                } else {
                    hideMenu();
                    mMenuClickListener.onMenuClick(-1);
                }
            } else if (btn.equals(mBackButton2)) {// 离线阅读
                // A handled offline tap only records the toolbar stat; the menu stays open.
                if (menuItemListener != null && menuItemListener.onMenuClick(4, getContext(), getBookInfo())) {
                    // 代理处理
                    TaskRegistry.dispatchStat(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, new String[]{});
                } else {
                    ReaderBridge launcher = ReaderManager.getInstance(getContext()).launcher;
                    BookInfo info = getBookInfo();
                    // only when the offline action is available and not yet done
                    if (launcher != null && info != null && !launcher.isActionEnabled(0, info)) {
                        mMenuClickListener.onMenuClick(4);
                    }
                }
            } else if (btn.equals(mBrightnessButton)) {
                if (menuItemListener != null && menuItemListener.onMenuClick(3, getContext(), getBookInfo())) {
                    // 代理处理
                    hideMenu();
                } else {
                    mMenuClickListener.onMenuClick(3);
                }
            } else if (btn.equals(mDayNightButton)) {// 白天/夜间阅读
                if (menuItemListener != null && menuItemListener.onMenuClick(2, getContext(), getBookInfo())) {
                    // 代理处理
                    hideMenu();
                } else {
                    mMenuClickListener.onMenuClick(2);
                }
            } else if (btn.equals(mTTSClickView)) {
                AppConfig.getInstance().saveBoolean("key_tts_first_guide", false);
                mTTSRedPoint.setVisibility(View.INVISIBLE);
                // When listening is not allowed the menu is shown again and neither listener hears
                // the tap.
                if (!isLegalTtsAllowed()) {
                    showMenuOnUiThread();
                    return;
                }
                if (menuItemListener != null && menuItemListener.onMenuClick(8, getContext(), getBookInfo())) {
                    hideMenu();
                } else {
                    mMenuClickListener.onMenuClick(8);
                }
            } else if (btn.equals(mMoreIcon)) {
                // A handled "more" tap returns at once; only the fallback path also dismisses the
                // auto-buy and voice guides.
                if (menuItemListener != null && menuItemListener.onMenuClick(7, getContext(), getBookInfo())) {
                    // 代理处理
                    return;
                }
                mMenuClickListener.onMenuClick(7);
                dismissAutoBuyGuide();
                dismissVoiceGuide();
            } else if (btn.equals(extraView)) {
                // The voice entrance looks at the TTS book: type 4 stops playback, refreshes the
                // menu on the main thread and closes it; any other type is offered to the item
                // listener with code 9 and the TTS book info, and the menu is shown again when it
                // is handled.
                BookInfo info = TtsBridge.getInstance().buildBookInfo();
                if (info.bookType == 4) {
                    VoiceControlFacade.getInstance().stopPlay();
                    postMenuRefresh();
                    hideMenu();
                } else {
                    if (menuItemListener != null && menuItemListener.onMenuClick(9, getContext(), info)) {
                        showMenuOnUiThread();
                    }
                }
            } else if (btn.equals(mMarkIcon)) {
                // The bookmark branch ignores the item listeners and toggles directly;
                // toggleBookmark runs its own 500 ms check as well.
                toggleBookmark();
            }
        }
    }

    public void postMenuRefresh() {
        MainThreadExecutor.post(new MenuRefreshRunnable(this));
    }

    /**
     * Runs when the menu finishes hiding: clears the seek bar's guide flag, resyncs the listen red
     * dot and stops any pending top-notice signals.
     */
    @Override
    public void onMenuHidden() {
        hideAutoBuyGuideInternal();
        updateTtsRedPoint();

        Handler handler = topNoticeHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows the listen red dot while "key_tts_first_guide" is true (the default), selected at
     * night and unselected by day; once the flag is false the dot is hidden.
     */
    public final void updateTtsRedPoint() {
        SharedPreferences sp = ReaderUiHost.mInstance.context.getSharedPreferences(
                "NOVEL_SP_READER",
                0
        );
        boolean firstGuide = sp.getBoolean("key_tts_first_guide", true);
        if (firstGuide) {
            mTTSRedPoint.setVisibility(View.VISIBLE);
            if (getAlphaMode() == ThemeMode.Day) {
                mTTSRedPoint.setSelected(false);
            } else {
                mTTSRedPoint.setSelected(true);
            }
        } else {
            mTTSRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideMenu() {
        dismissAutoScrollGuide();
        dismissAutoBuyGuide();
        dismissVoiceGuide();
        DanmuGuide.getInstance().dismissSettingGuide();
        animateHide(true);
        super.hideMenu();
        if (mChangePageMenuView != null) {
            mChangePageMenuView.hideChapterToast();
        }
    }

    @Override
    public void onRefreshState() {
        BookReaderBridge readerView =
                (BookReaderBridge) ReaderHost.instance;
        if (readerView != null) {
            if (readerView.hasBookmarkOnPage()) {
                TaskRegistry.getStatusBarHeight(getResources());
                getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
            }
        }
    }

    @Override
    public void refreshMenu() {
        updateTitle();
        boolean needResetResources = false;
        boolean needNotifyUpdate = false;
        // Set night/day theme
        BookReaderBridge readerView =
                (BookReaderBridge) ReaderHost.instance;
        if (readerView != null && readerView.getProfileName() != null) {
            // The profile "defaultDark" means night; for example "defaultDark" with the menu in
            // Day mode, or any other profile with the menu in Night mode, triggers
            // switchAlphaMode.
            if ((readerView.getProfileName().equals("defaultDark") && getAlphaMode() == ThemeMode.Day)
                    || (!readerView.getProfileName().equals("defaultDark")
                    && getAlphaMode() == ThemeMode.Night)) {
                switchAlphaMode();
                needResetResources = true;
            }
        }

        // Set portrait/landscape orientation
        ReaderUiHost zlibrary = ReaderUiHost.mInstance;
        if (zlibrary != null && zlibrary.getOrientationOption() != null) {
            // "portrait" should match Vertical and "landscape" Horizontal; any mismatch flips the
            // direction, and any other option value leaves it unchanged.
            if (("portrait".equals(zlibrary.getOrientationOption().getValue())
                    && getDirectionMode() == DirectionMode.Horizontal)
                    || ("landscape".equals(zlibrary.getOrientationOption().getValue())
                    && getDirectionMode() == DirectionMode.Vertical)) {
                switchDirectionMode();
                needNotifyUpdate = true;
            }
        }
        // update resources
        Drawable contDrawable = getAlphaMode() == ThemeMode.Day ? mCommentIconDay :
                mCommentIconNight;
        mActionBar.setRightTextBtn1Drawable(contDrawable);
        // The comment button is enabled exactly when the command URL is non-empty, the same rule
        // addRightItem uses.
        boolean isEnable = !TextUtils.isEmpty(getCommandUrl());
        mActionBar.setRightTextBtn1Enable(isEnable);
        mActionBar.setBadgeColor(getAlphaMode() == ThemeMode.Night);
        updateVipIcon();
        // Full header and footer restyling runs only after a theme or direction flip; the seek bar
        // receives the same flag so it can decide whether to reload its own resources.
        if (needResetResources || needNotifyUpdate) {
            applyHeaderTheme(getAlphaMode());
            applyTheme(getAlphaMode(), getDirectionMode());
            updateActionBarBookmark();
            updateBookmarkIcon();
        }
        if (mChangePageMenuView != null) {
            mChangePageMenuView.onMenuShow(this, needResetResources || needNotifyUpdate);
        }
        mActionBar.setNightMode(getAlphaMode() != ThemeMode.Day ? 1 : 0);
        // AddItemsRunnable runs 300 ms later on the main thread, after this refresh and the base
        // class's have finished.
        MainThreadExecutor.postDelayed(new AddItemsRunnable(this), 300L);
        refreshOfflineButton();

        // The bookmark icons are refreshed on every call, even without a flip, because the current
        // page may have changed since the last refresh.
        updateActionBarBookmark();
        updateBookmarkIcon();
        if (menuController != null) {
            menuController.refreshMenu();
        }
        super.refreshMenu();
        AppContext.isEnabled();
    }

    public void postRefreshTask() {
        MainThreadExecutor.post(new RefreshTaskRunnable(this));
    }

    public void postLoadingTask() {
        MainThreadExecutor.post(new LoadingTaskRunnable(this));
    }

    /**
     * Stores the listener and forwards it if the seek bar already exists; getFooterContentView
     * forwards it when the seek bar is created later, so either order works.
     */
    @Override
    public void setMenuClickListener(FontSizeChangedListener clickListener) {
        mMenuClickListener = clickListener;
        if (mChangePageMenuView != null) {
            mChangePageMenuView.setMenuClickListener(mMenuClickListener);
        }
    }

    /**
     * Restyles the footer buttons and the header listen icon for the theme; it needs both header
     * and footer built, since it uses mTTSIcon as well as the footer views.
     */
    public final void applyTheme(ThemeMode alphaMode, DirectionMode direction) {
        TextResource menuText = TextResource.forGroup("menu");
        getContext();
        // The footer background uses the same color id in both themes; the id is looked up through
        // NovelUiUtils each time this runs.
        int bkColor = NovelUiUtils.getColorById(R.color.GC19);

        mMenuLayout.setBackgroundColor(bkColor);
        if (alphaMode == ThemeMode.Day) {
            mBackButton.setTextColor(mDayTextColor);
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_back_icon, 0, 0);
            mCatalogButton.setTextColor(mDayTextColor);
            mCatalogButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_directory_icon, 0, 0);
            mBrightnessButton.setTextColor(mDayTextColor);
            mBrightnessButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_change_font_icon, 0, 0);
            mDayNightButton.setTextColor(mDayTextColor);
            // The day/night button's label changes with the theme: "brightness" by day and
            // "brightnessday" at night.
            mDayNightButton.setText(menuText.get("brightness").getText());
            mDayNightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_night_model_icon,
                    0, 0);
            mTTSIcon.setImageResource(R.drawable.bdreader_menu_tts_icon);
            if (mTTSRedPoint != null) {
                mTTSRedPoint.setSelected(false);
            }
        } else {
            // isNightTheme
            if (mTTSRedPoint != null) {
                mTTSRedPoint.setSelected(true);
            }
            mBackButton.setTextColor(mNightTextColor);
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_back_icon_night, 0, 0);
            mCatalogButton.setTextColor(mNightTextColor);
            mCatalogButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_directory_icon_night, 0, 0);
            mBrightnessButton.setTextColor(mNightTextColor);
            mBrightnessButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_change_font_icon_night, 0, 0);
            mDayNightButton.setTextColor(mNightTextColor);
            mDayNightButton.setText(menuText.get("brightnessday").getText());
            mDayNightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_night_model_icon_night,
                    0, 0);
            mTTSIcon.setImageResource(R.drawable.bdreader_menu_tts_icon_night);
        }
    }

    /**
     * A chapter change can move onto a page with a different bookmark state, so both bookmark
     * icons and the controller are refreshed.
     */
    @Override
    public void onChapterChange() {
        updateActionBarBookmark();
        updateBookmarkIcon();
        if (menuController != null) {
            menuController.refreshMenu();
        }
    }

    /**
     * Hides the voice entrance container, either with the 100 ms slide-out or at once; it does
     * nothing at all while auto-scroll is active, not even the float-menu dismiss message.
     */
    public final void animateHide(boolean animate) {
        if (AutoScroll.active) {
            return;
        }
        NovelMessageSender.getInstance().sendDismissTingFloatMenu();
        if (animate) {
            if (guideLayout != null && hideAnimation != null) {
                // The slide-out only animates the view; HideAnimationListener handles what happens
                // when it ends.
                guideLayout.startAnimation(hideAnimation);
            }
        } else {
            if (guideLayout != null) {
                guideLayout.setVisibility(View.GONE);
            }
        }
    }

    public void onAttach() {
    }

    public final void updateGuideState(boolean show) {
    }

    /**
     * While a guide tip is shown, the mask is hidden and the voice entrance container is removed
     * at once, without animation.
     */
    @Override
    public void onTipShow() {
        if (maskView != null) {
            maskView.setVisibility(View.INVISIBLE);
        }
        animateHide(false);
    }

    @Override
    public void onTipHide() {
        // The mask returns only when listening is allowed; MainMenuTipRunnable runs 100 ms later
        // in both cases.
        if (isLegalTtsAllowed() && maskView != null) {
            maskView.setVisibility(View.VISIBLE);
        }
        postDelayed(new MainMenuTipRunnable(this), 100L);
    }

    public void onDetach() {
    }

    /**
     * A null menu is ignored and the current one is kept; a new menu relays out the right-hand
     * buttons at once.
     */
    public void setReaderMenu(ReaderMenu readerMenu) {
        if (readerMenu != null) {
            this.mReaderMenu = readerMenu;
            updateActionBarMenus();
        }
    }

    /**
     * Styles the offline button from the launcher's action 0 flag, with the logic inverted: when
     * the action is enabled the button is disabled and greyed with the "forbid" icon, and when it
     * is not the button is active.
     */
    public void refreshOfflineButton() {
        if (mBackButton2 == null) {
            return;
        }
        ReaderBridge launcher = ReaderManager.getInstance(
                getContext()).launcher;
        BookInfo info = getBookInfo();
        // The launcher's shelf callback below is only requested after the button has been styled
        // from the current flag.
        if (launcher == null || info == null) {
            return;
        }
        boolean enabled = launcher.isActionEnabled(0, info);
        if (getAlphaMode() == ThemeMode.Day) {
            mBackButton2.setEnabled(!enabled);
            if (enabled) {
                mBackButton2.setTextColor(mDayDisabledTextColor);
                mBackButton2.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.bdreader_offline_day_forbid, 0, 0);
            } else {
                mBackButton2.setTextColor(mDayTextColor);
                mBackButton2.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.bdreader_offline_day, 0, 0);
            }
        } else {
            mBackButton2.setEnabled(!enabled);
            if (enabled) {
                mBackButton2.setTextColor(mNightDisabledTextColor);
                mBackButton2.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.bdreader_offline_night_forbid, 0, 0);
            } else {
                mBackButton2.setTextColor(mNightTextColor);
                mBackButton2.setCompoundDrawablesWithIntrinsicBounds(0,
                        R.drawable.bdreader_offline_night, 0, 0);
            }
        }

        // BookShelfStateCallback receives the book and the view, so the launcher's reply for this
        // book id can restyle the button again later.
        launcher.applyConfig(info.bookId, new BookShelfStateCallback(this, info));
    }

    /**
     * Restores the active look using day colors and day icons whatever the current theme is.
     */
    public void resetOfflineButton() {
        if (mBackButton2 != null) {
            mBackButton2.setEnabled(true);
            mBackButton2.setTextColor(mDayTextColor);
            mBackButton2.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.bdreader_offline_day, 0, 0);
        }
    }

    public void dismissAutoBuyGuide() {
        if (autoBuyTip != null && !autoBuyTip.isDismissed()) {
            autoBuyTip.dismiss();
        }
    }

    /**
     * Dismissing the voice guide also clears the top-notice handler's queue, so the launcher stops
     * receiving cancel signals.
     */
    public void dismissVoiceGuide() {
        if (voiceEntranceTip != null && !voiceEntranceTip.isDismissed()) {
            voiceEntranceTip.dismiss();
        }
        Handler handler = topNoticeHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void dismissAutoScrollGuide() {
        if (autoScrollGuideTip != null) {
            autoScrollGuideTip.dismiss();
        }
    }

    public boolean isAutoBuyGuideShowing() {
        return autoBuyTip != null && !autoBuyTip.isDismissed();
    }

    public boolean isSettingsGuideShowing() {
        return autoScrollGuideTip != null && !autoScrollGuideTip.isDismissed();
    }

    /**
     * Only clears the seek bar's flag; the auto-buy popup itself stays open unless
     * dismissAutoBuyGuide is called.
     */
    public void hideAutoBuyGuideInternal() {
        if (mChangePageMenuView != null) {
            mChangePageMenuView.setAutoBuyGuideShow(false);
        }
    }

    public final void prepareGuides() {
    }

    public void checkStatusBarView() {
        try {
            View statusBarView = this.statusBarView;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Restyles the header bar: title color, background, more and bookstore icons, and back icon
     * for day or night.
     */
    public final void applyHeaderTheme(ThemeMode alphaMode) {
        if (alphaMode == ThemeMode.Day) {
            mActionBar.setTitleColor(mDayTextColor);
            mActionBar.setActionBarBackground(getResources().getColor(R.color.ffffff));
            mActionBar.setMoreImageSrc(R.drawable.bdreader_actionbar_more);
            mActionBar.setBookstoreImageSrc(R.drawable.bdreader_menu_gobookhome_icon);
            mBackIcon.setImageResource(R.drawable.bdreader_menu_back_icon);
        } else {
            mActionBar.setTitleColor(mNightTextColor);
            mActionBar.setActionBarBackground(getResources().getColor(R.color.FF1B1B1B));
            mActionBar.setMoreImageSrc(R.drawable.bdreader_actionbar_more_night);
            mActionBar.setBookstoreImageSrc(R.drawable.bdreader_menu_gobookhome_icon_night);
            mBackIcon.setImageResource(R.drawable.bdreader_menu_back_icon_night);
        }
    }

    public ReaderMenu getMenu() {
        return mReaderMenu;
    }

    /**
     * Runs the first-open guides: when the default-preferences flag
     * "key_reader_auto_scroll_guide_new" is still true and no auto-buy guide is up, it shows the
     * voice entrance guide and stores false, so that guide appears at most once per install unless
     * the flag is reset.
     */
    public static void showInitialGuides(MainMenuView view) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(view.getContext()
                .getApplicationContext());
        boolean initialGuide = sp.getBoolean("key_reader_auto_scroll_guide_new", true);
        if (initialGuide && !view.isAutoBuyGuideShowing()) {
            view.showVoiceEntranceGuide();
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("key_reader_auto_scroll_guide_new", false);
            // apply writes the flag in the background; the in-memory preference already reads
            // false for any check that follows.
            editor.apply();
        }
        view.prepareGuides();
        // books of type 4 get no delayed guides
        boolean isTxtReader = view.getBookInfo() != null && view.getBookInfo().bookType == 4;
        if (!isTxtReader) {
            // InitialGuideRunnable runs 200 ms later on the main thread, and the danmu setting
            // guide is anchored to the header's more icon.
            MainThreadExecutor.postDelayed(new InitialGuideRunnable(view), 200L);
            DanmuGuide.getInstance().showSettingGuide(view.mMoreIcon);
        }
    }

    /**
     * Reports the voice entrance container's edges relative to its parent as JSON, with top moved
     * up by the status bar height; for example a top of 1800 with a 72 px status bar gives 1728.
     */
    public String getFloatMenuParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("left", guideLayout.getLeft());
            jsonObject.put("top", guideLayout.getTop() - TaskRegistry.getStatusBarHeight(getResources()));

            jsonObject.put("right", guideLayout.getRight());
            jsonObject.put("bottom", guideLayout.getBottom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
