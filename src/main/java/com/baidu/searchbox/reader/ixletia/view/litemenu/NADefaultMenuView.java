/*
 * Builds and drives the reader's bottom menu: a bar with catalog, settings, day/night, source and
 * prev/next controls plus a chapter seek bar, a more-settings panel with brightness, text size,
 * background swatches and a page-turn switch, and a chapter catalog shown either as a flat list or
 * grouped. The constructors load day, night and shared resources and set the theme. getFooterView
 * must run next, because it inflates the views the other methods touch, wires every control to
 * onClick and returns the container that holds one panel at a time. Chapter position is shared
 * state in currentChapter, chapterCount and chapterTitles, mapped to the seek bar on a 10000 scale
 * and kept in range by updateChapterButtons. User actions go out as numeric codes through the
 * MenuActionHandler behind menuItemClickListener, with stats events alongside, while
 * onCatalogLoaded, onChapterLoaded and onChapterLoadFailed feed results back.
 */
package com.baidu.searchbox.reader.ixletia.view.litemenu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.view.BackgroundItemMenuView;
import com.baidu.searchbox.reader.view.BrightMenuView;
import com.baidu.searchbox.reader.view.RotateProgressBar;
import com.baidu.searchbox.reader.view.SmoothProgressBar;
import com.baidu.searchbox.reader.view.TextSizeMenuView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import app.reader.state.ReaderUiHost;
import org.json.JSONException;
import org.json.JSONObject;

import reader.data.pirated.BookCacheHelper;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.state.ReaderHost;
import app.reader.stats.ReaderLog;
import app.reader.novel.core.menu.BookInfoHelper;
import reader.bookrepository.ReaderBookRepository;
import novel.core.reader.lite.view.menu.BottomBarListenerImpl;
import app.ixletia.adapter.ReaderChapterChangeListener;
import app.ixletia.adapter.ReaderHideGoToShelfListener;
import app.ixletia.adapter.MenuActionHandler;
import app.reader.menu.BrightnessListener;
import app.reader.menu.CatalogScrollListener;
import app.reader.menu.ExpandableChapterListAdapter;
import app.reader.menu.DefaultMenuClickListener;
import app.reader.menu.DefaultMenuProgressTask;
import app.reader.menu.DefaultMenuScrollTask;
import app.reader.menu.MenuAnimationEndListener;
import app.reader.menu.MenuButtonSizer;
import app.reader.menu.MenuHideAnimListener;
import app.reader.menu.MenuSeekBarListener;
import app.reader.menu.MenuShowAnimListener;
import app.reader.menu.PiratedTouchListener;
import app.reader.menu.ReversibleStringAdapter;
import app.reader.menu.ScrollListenerRegistry;
import app.reader.menu.SwitchClickListener;
import app.reader.menu.FontSizeListener;
import app.data.model.TaskRegistry;
import novel.ad.util.NovelUiUtils;
import app.util.text.builder.TextBuilder;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.action.BookReaderBridge;
import app.util.CidUtils;

/* NADefaultMenuView：轻阅读器默认菜单
 * 包括目录、日夜间切换、亮度调节、文字大小与背景色设置等菜单
 * */
public final class NADefaultMenuView extends NABaseMenuView implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /*-------------------------------------------------view----------------------------------------------------------------*/
    /*view*/
    public ViewGroup bottomMenuView; //底部菜单view
    /**
     * Inflated with no parent in getFooterView so it can be swapped into bottomMenuContainer;
     * showMoreSettings puts it there, and applyDayMode or applyNightMode sets its background.
     */
    public ViewGroup moreSettingsView; //更多设置view
    /**
     * Brightness and text-size controls found in initMoreSettingsView; both apply*Mode methods
     * call setDayMode on each.
     */
    public BrightMenuView brightnessMenuView; //亮度调节view
    public TextSizeMenuView textSizeMenuView; //文字大小调节view
    /**
     * The background swatch currently marked selected. setSelectedColor unmarks the old one before
     * marking the new one, so that path keeps a single swatch selected; it stays null until
     * applyThemeColor first selects one.
     */
    public BackgroundItemMenuView selectedItemView;

    /**
     * Catalog panel. showOverlayMenu tells it apart by identity: only this panel gets the dimmed
     * overlay colour and a 61dp top margin.
     */
    public ViewGroup chapterListContainer; //目录菜单view

    //当前章节名
    public TextView chapterNameText;

    //返回按钮
    public TextView goBackButton;

    //目录文字、目录图标
    public TextView directoryText;
    /**
     * Day icon for the catalog button. applyNightMode tints it with nightColorFilter but shows
     * directoryIconNight; applyDayMode reloads it through loadDayResources and clears the filter
     * before showing it.
     */
    public Drawable directoryIconDay;
    public Drawable directoryIconNight;

    //底部菜单栏 更多设置
    public TextView moreSettingsButton;
    /**
     * Returned by getFooterView. Every panel switch calls removeAllViews before adding
     * bottomMenuView, moreSettingsView or chapterListContainer, so it holds one panel at a time.
     */
    public ViewGroup bottomMenuContainer;

    //changeFontIcon和nightModeIcon Day/Night
    public Drawable changeFontIconDay;
    public Drawable changeFontIconNight;
    public Drawable nightModeIconNight;
    public Drawable nightModeIconDay;

    //底部菜单栏 日夜间切换
    public TextView dayNightChangeButton;

    //底部菜单栏 切换源
    public TextView sourceWebsiteButton;

    /**
     * Icon for the source button when getPiratedWebsiteReadExp is false. Night mode keeps this
     * drawable and tints it with nightColorFilter instead of loading a night variant.
     */
    public Drawable sourceIconDay;

    //底部菜单栏 上一章、下一章、拖动进度条
    public TextView prevChapterButton;
    public TextView nextChapterButton;
    /**
     * Positions written here are chapterIndex * 10000 / chapterCount, so chapter 5 of 40 gives
     * 1250; onProgressChanged reads it back as Math.round(1250 * 40 / 10000f) = 5.
     */
    public SeekBar chapterSeekBar;

    //更多设置文字大小加减按钮
    public View fontSizeIncreaseButton;
    public View fontSizeDecreaseButton;


    //更多设置背景颜色包括默认、灰色、黄色、棕色、绿色、粉色
    public BackgroundItemMenuView colorDefaultItem;
    /**
     * Background swatches. onClick maps each to a menu action code, the same code for
     * reportBackgroundClick, and a theme id for applyThemeColor: default 21, green 22, yellow 23,
     * pink 24, gray 26, brown 27.
     */
    public BackgroundItemMenuView colorGrayItem;
    public BackgroundItemMenuView colorYellowItem;
    public BackgroundItemMenuView colorBrownItem;
    public BackgroundItemMenuView colorGreenItem;
    public BackgroundItemMenuView colorPinkItem;

    //更多设置翻页开关
    public TextView turnPageText;
    /**
     * Shows the on or off switch drawable from the activity's isVolumeKeyTurnPage;
     * initMoreSettingsView and both apply*Mode methods refresh it, and its clicks go to
     * SwitchClickListener.
     */
    public ImageView turnPageImage;

    //目录菜单参数
    public TextView chapterMenuDirectoryText;
    public ImageView chapterMenuCloseImage;
    /**
     * Shown when the flat catalog opens with an empty title list; onCatalogLoaded hides it as soon
     * as any batch arrives.
     */
    public RelativeLayout loadingView;
    public RelativeLayout closeFrame;
    public View chapterDirectoryBottom;
    public View chapterDirectoryDivider;
    /**
     * Header count text: refreshCatalogHeader writes 共N章 with N = chapterTitles.size(), e.g. 共40章
     * for 40 titles.
     */
    public TextView chapterTotalText;
    public TextView sortText;
    public ImageView sortImage;
    /**
     * Flat catalog list backed by catalogAdapter. The grouped branch of onClick and showCatalog
     * hide it; the flat branch hides chapterGroupListView instead.
     */
    public ListView chapterListView;
    /**
     * Grouped catalog, used when the directory's groupType is 2 and backed by chapterListAdapter,
     * which initCatalogAdapter creates when first needed.
     */
    public HeaderFixedExpandableListView chapterGroupListView;
    /**
     * Catalog header with the count and sort controls; hidden while getPiratedWebsiteReadExp is on
     * and the backup chapter list exists but is not loaded.
     */
    public RelativeLayout titleHeader;
    /**
     * initFastScroller attaches it to chapterListView; showCatalog points it at the grouped list
     * and the flat branch of onClick points it back.
     */
    public NovelListFastSrollBar fastScrollBar;

    /*-----------------------------------------------资源-----------------------------------------------------------*/
    //底部菜单栏 关闭按钮图标
    public Drawable piratedCloseIconDay;
    /**
     * Close icons shown on the source button in place of sourceIconDay when
     * getPiratedWebsiteReadExp is true.
     */
    public Drawable piratedCloseIconNight;

    //目录菜单图标
    public Drawable closeIconNight;
    /**
     * Sort icons loaded by loadSortIcons, which also reloads closeIconNight; updateSortIcon picks
     * one from sortAscending and dayNightMode.
     */
    public Drawable sortDescNightIcon;
    public Drawable sortDescIcon;
    public Drawable sortAscNightIcon;
    public Drawable sortAscIcon;

    //背景及字体颜色资源
    public Drawable progressDrawableNight;
    /**
     * Seek bar track drawables; each apply*Mode method swaps one in while keeping the old
     * drawable's bounds.
     */
    public Drawable progressDrawableDay;

    public Drawable backIconNight;
    /** The operate banner's picture address from the chapter extras, kept for the back button. */
    public String backIconUrl;
    public Drawable backIconDay;

    /**
     * Day/night button text: applyDayMode shows moonModeLabel, applyNightMode shows sunModeLabel.
     */
    public String sunModeLabel;
    public String moonModeLabel;

    /**
     * Prev/next text colours for enabled and disabled states; updateChapterButtons and
     * updateNavigationButtons pick the day or night pair from dayNightMode.
     */
    public int enabledTextDay;
    public int disabledTextDay;

    /**
     * Background colours of the prev/next buttons per mode.
     */
    public int backgroundColorDay;
    public int backgroundColorNight;

    /**
     * Text colour of the bottom-bar labels and prev/next buttons per mode.
     */
    public int textColorDay;
    public int textColorNight;

    public Drawable chapterBottomBgDay;
    public Drawable chapterBackgroundDay;

    /**
     * Catalog panel backgrounds and catalog bottom-bar drawables per mode, set by the apply*Mode
     * and catalog theme methods.
     */
    public Drawable chapterBackgroundNight;
    public Drawable chapterBottomBgNight;

    /**
     * Catalog bottom divider colour per mode.
     */
    public int dividerColorDay;
    public int dividerColorNight;

    public int enabledTextNight;
    public int disabledTextNight;
    /**
     * chapterTotalText colour per mode, set in apply*Mode before the catalog theme methods set
     * that text's colour again.
     */
    public int separatorTextNight;
    public int separatorTextDay;

    /*-------------------------------------------------data model--------------------------------------------*/
    //更多设置字体大小等级，范围0-9
    public int fontSizeLevel = 2;

    //主题默认全局index为21
    public int themeIndex = 21;
    //日夜间模式ID，默认为日间模式
    public int dayNightMode = ThemeMode.DayMode.ordinal();

    //目录菜单中标题列表
    public List<String> chapterTitles;
    /**
     * Chapter index at the start of the last seek drag; a failed seek jump restores currentChapter
     * to it.
     */
    public int prevChapter = 1;
    /**
     * Zero-based index of the chapter the menu points at, shared by the seek bar, catalog and
     * prev/next buttons; updateChapterButtons clamps it into range.
     */
    public int currentChapter = 1;

    /**
     * Number of chapters behind the 10000 progress scale; resynced from chapterTitles.size() in
     * several places and floored at 1 by updateChapterProgress.
     */
    public int chapterCount = 1;

    //更多设置是否在显示，默认是false
    public boolean moreSettingsShown = false;

    //目录是否在显示，默认是false
    public boolean catalogShown = false;

    //目录升序或者降序，默认是true升序
    public boolean sortAscending = true;


    /*------------------------------------------------状态------------------------------------------*/
    public boolean menuShowing = false;
    /**
     * Progress when the current drag began; handleSeekError type 1 puts the bar back there.
     */
    public int seekStartProgress = 0;
    /**
     * Last progress seen by onProgressChanged while titles exist; onStopTrackingTouch turns it
     * into the chosen chapter.
     */
    public int seekLastProgress = 0;

    /**
     * Time of the last prev/next tap, acted on or not, for the 300ms guard in onClick.
     */
    public long lastClickTime = 0L;
    public long currentClickTime = 0L;
    /**
     * Written through setClickTimestamp and read through getAnimationTime.
     */
    public long animationTime = 0L;

    /**
     * Context from the constructor, used for dp conversion, network checks and preferences.
     */
    public Context context;

    /**
     * Rebuilt on each showOverlayMenu call; the catalog's close image removes it from
     * bottomMenuContainer.
     */
    public FrameLayout overlayFrame;

    /**
     * Slide-in built in getFooterView and replayed by showOverlayMenu whenever a panel is shown.
     */
    public Animation slideInAnimation;

    /*------------------------------------------------interface---------------------------------------------*/
    public interface ChapterChangeListener {}
    /**
     * Marker interfaces without methods. chapterChangeListener, bottomBarListener and
     * hideGoToShelfListener are cast to ReaderChapterChangeListener, BottomBarListenerImpl and
     * ReaderHideGoToShelfListener where used, so any other implementation makes those casts throw
     * ClassCastException.
     */
    public interface BottomBarListener {}
    /**
     * Receives the chapter index chosen when a seek drag ends.
     */
    public interface SeekbarChangeChapterListener {
        void onProgressChanged(int chapter);
    }
    /**
     * Receives chapterTitles itself, not a copy, so titles it adds show up in this view's list and
     * the size checks after each call.
     */
    public interface ChapterObtainListener {
        void onChaptersRequested(List<String> chapterTitles);
    }

    public interface JumpToChapterListener {}
    public interface HideGoToShelfListener {}
    /**
     * Mode ids are the ordinals of ThemeMode.DayMode and ThemeMode.NightMode; dayNightMode holds
     * one of them.
     */
    public static final int RES_DAY = ThemeMode.DayMode.ordinal();
    public static final int RES_NIGHT = ThemeMode.NightMode.ordinal();
    /**
     * Seek bar bubble set through setBubbleView; several methods use it without a null check, so
     * it must be set before the seek bar moves or a night catalog restyle runs.
     */
    public SeekbarBubbleView bubbleView;
    /**
     * Tint applied to kept day icons in night mode, built once in initResources from
     * TaskRegistry.createColorFilter(0.4F).
     */
    public ColorFilter nightColorFilter;


    /**
     * Cast to app.ixletia.adapter.MenuActionHandler on each use; clicks forward a numeric action
     * code through handleMenuAction.
     */
    public NABaseMenuView.MenuItemClickListener menuItemClickListener;
    /**
     * Asked for titles by updateChapterProgress, the flat catalog branch of onClick,
     * resetBottomMenu and initChapterList.
     */
    public ChapterObtainListener chapterObtainListener;
    /**
     * Flat catalog adapter over chapterTitles, created on the first flat opening and reversed in
     * place whenever the order flips.
     */
    public ReversibleStringAdapter catalogAdapter;
    /**
     * Grouped catalog adapter, created by initCatalogAdapter when first needed.
     */
    public ExpandableChapterListAdapter chapterListAdapter;
    public ChapterChangeListener chapterChangeListener;
    public BottomBarListener bottomBarListener;
    public SeekbarChangeChapterListener seekbarChangeListener;
    public JumpToChapterListener jumpToChapterListener;
    public HideGoToShelfListener hideGoToShelfListener;
    /**
     * Set through the static helpers and cleared by onCatalogLoaded on every batch; read back
     * through isLoadingCatalog.
     */
    public boolean loadingMoreCatalog;
    /**
     * Loading footer on the flat list, added on the first partial batch and removed by
     * refreshCatalogHeader.
     */
    public View catalogFooterView;
    /**
     * Reader taken from ReaderUiHost in getFooterView and passed to the brightness view; keeps its
     * old value when no host instance exists.
     */
    public FBReader fbReader;
    /**
     * Scroll registry built around chapterListView in getFooterView; catalog scroll listeners are
     * kept under key 1.
     */
    public ScrollListenerRegistry scrollListenerHelper;

    /**
     * Same effect as setLoadingLock, without returning the value.
     */
    public static void updateLoadingLock(NADefaultMenuView menuView, boolean locked) {
        menuView.loadingMoreCatalog = locked;
    }

    /**
     * Reads profile name and theme from the BookReaderBridge cast of ReaderHost.instance; with no
     * controller both fall back to "simple". For example profileName "defaultDark" with theme
     * "lite_gray" gives "grey", a theme outside the list gives "default", and a null controller
     * gives "night" because "simple" is not "defaultDark".
     */
    private String getSource() {
        String profileName;
        String profileTheme = "simple";
        BookReaderBridge readerController = (BookReaderBridge) ReaderHost.instance;
        if (readerController != null) {
            profileTheme = readerController.getCurrentProfile();
            profileName = readerController.getProfileName();
        } else {
            profileName = "simple";
        }
        // Labels the background the day/night toggle switches to (it reports before switching):
        // night from a day profile, else the cached day profile. It is only used when
        // reportBackgroundClick gets a code that no swatch uses.
        return !"defaultDark".equals(profileName) ? "night" : "simple".equals(profileTheme) ? "default" : "lite_gray".equals(profileTheme) ? "grey" : "lite_green".equals(profileTheme) ? "green" : "lite_yellow".equals(profileTheme) ? "orange" : "lite_pick".equals(profileTheme) ? "pink" : "lite_brown".equals(profileTheme) ? "brown" : "default";
    }

    /**
     * Gives the new swatch the GC7 selected colour, unmarks the previous selection if any, then
     * records and marks the new one. applyThemeColor is its only caller here.
     */
    private void setSelectedColor(BackgroundItemMenuView color) {
        color.setSelectedColor(NovelUiUtils.getColorById(R.color.GC7));
        if (this.selectedItemView != null) {
            this.selectedItemView.setSelected(false);
        }
        this.selectedItemView = color;
        this.selectedItemView.setSelected(true);
    }

    /**
     * Forwards action code 2 on every call, but swaps in moreSettingsView and sends the show stats
     * event only when the panel is not marked shown and both views exist. The flag is set even
     * when a view is missing, so later calls do nothing more until hideMenuView or
     * resetMoreSettingsState clears it.
     */
    public void showMoreSettings() {
        if (this.menuItemClickListener != null) {
            ((MenuActionHandler) this.menuItemClickListener).handleMenuAction(2);
        }

        if (!this.moreSettingsShown) {
            if (this.bottomMenuContainer != null && this.moreSettingsView != null) {
                this.bottomMenuContainer.removeAllViews();
                this.showOverlayMenu(this.moreSettingsView);
                TaskRegistry.statReaderPage("1053", "show", "more_setting", "", "", "", null);
            }

            this.moreSettingsShown = true;
        }

        ReaderLog.debug("NADefaultMenuView", "default menu setting click");
    }

    /**
     * Restyles everything for the current dayNightMode and refreshes the grouped adapter's
     * colours. The show animation starts only when footerView exists and state is OnHide; state
     * becomes OnAnimation and MenuShowAnimListener follows it. Progress, button states, the stats
     * event and menuShowing are updated whether or not an animation ran.
     */
    public void showMenuView() {
        if (dayNightMode == RES_DAY) {
            applyDayMode();
        } else {
            applyNightMode();
        }

        ImageView closeView = chapterMenuCloseImage;
        // The same close drawable is set in both modes; only night mode applies nightColorFilter
        // to it first.
        if (closeView != null) {
            if (dayNightMode != RES_DAY) {
                closeIconNight.setColorFilter(nightColorFilter);
                closeView = chapterMenuCloseImage;
            }
            closeView.setImageDrawable(closeIconNight);

        }
        if (chapterListAdapter != null) {
            chapterListAdapter.initColors();
        }
        if (footerView == null || state == MenuState.OnHide) {
            if (footerView != null && showAnimation != null) {
                footerView.clearAnimation();
                state = MenuState.OnAnimation;
                footerView.setVisibility(View.VISIBLE);
                footerView.startAnimation(showAnimation);
                showAnimation.setAnimationListener(new MenuShowAnimListener(this));
            }
        }

        updateChapterProgress();
        updateChapterButtons();
        TaskRegistry.statReaderPage("1053", "show", "reader_setting", "", "", "", null);
        menuShowing = true;
        ReaderLog.debug("NADefaultMenuView", "default menu view called show");

    }

    /**
     * Does nothing until chapterChangeListener is set. For an isPirated book the seek bar is
     * replaced by the current chapter title in GC4; otherwise the bar shows and the title hides.
     * With no activity or book info, visibility is left as it was, but updateNavigationButtons
     * still runs.
     */
    public void updateChapterNameView() {
        if (chapterNameText != null && chapterChangeListener != null) {
            IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
            if (activity != null) {
                BookInfo bookInfo = activity.getBookInfo();
                if (bookInfo != null) {
                    if (bookInfo.isPirated) {
                        chapterSeekBar.setVisibility(View.GONE);
                        chapterNameText.setVisibility(View.VISIBLE);
                        this.chapterNameText.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
                        this.chapterNameText.setText(IxleTiaActivity.getCurrentChapterTitle(((ReaderChapterChangeListener) this.chapterChangeListener).activity));
                    } else {
                        this.chapterSeekBar.setVisibility(View.VISIBLE);
                        this.chapterNameText.setVisibility(View.GONE);
                    }
                }
            }

            this.updateNavigationButtons();
        }
    }

    /**
     * Syncs currentChapter from the activity, asks chapterObtainListener for titles, takes
     * chapterCount from the list size, posts the seek bar position and recomputes button states.
     */
    public void updateChapterProgress() {
        if (chapterChangeListener != null) {
            currentChapter = ((ReaderChapterChangeListener) chapterChangeListener).activity.findCurrentChapterIndex();
        }

        boolean isPirated = false;
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        if (activity != null) {
            BookInfo bookInfo = activity.getBookInfo();
            if (bookInfo != null) {
                isPirated = bookInfo.isPirated;
            }
        }

        // Titles are requested when the list is missing or empty, and on every call for isPirated
        // books; the list itself is passed, so anything the listener adds is counted just below.
        if (chapterTitles == null || isPirated || chapterTitles.size() < 1) {
            if (chapterObtainListener != null) {
                chapterObtainListener.onChaptersRequested(chapterTitles);
            }
        }

        if (chapterTitles != null && chapterTitles.size() >= 1) {
            chapterCount = chapterTitles.size();
        }

        // With no titles chapterCount keeps its old value; the floor of 1 keeps the progress
        // division below from dividing by zero.
        if (chapterCount <= 0) {
            chapterCount = 1;
        }
        int currentChapter = this.currentChapter;
        IxleTiaActivity activity1 = BookInfoHelper.getIxleTiaActivity();
        if (activity1 != null) {
            BookInfo bookInfo = activity1.getBookInfo();
            // An isPirated book whose backup chapter list exists but is not loaded shows position
            // 0, as the catalog theme methods also do while that list loads. Only the local copy
            // changes; the field currentChapter is kept.
            if (bookInfo != null && bookInfo.isPirated && BookInfoHelper.getBackupChapterList() != null && !BookInfoHelper.getBackupChapterList().loaded) {
                currentChapter = 0;
            }
        }
        if (chapterCount > 0) {
            // Example: chapter 12 of 48 gives 12 * 10000 / 48 = 2500; integer division truncates,
            // so chapter 1 of 3 gives 3333. DefaultMenuProgressTask is posted to the seek bar's
            // queue rather than run at once.
            int progress = currentChapter * 10000 / chapterCount;
            if (chapterSeekBar != null) {
                chapterSeekBar.post(new DefaultMenuProgressTask(this, progress));
            }
        }
        updateChapterButtons();
    }

    /**
     * Prepares a full-size clickable overlayFrame whose taps go to DefaultMenuClickListener, lays
     * the panel at the bottom, adds it to bottomMenuContainer, hides the shelf view and slides the
     * container in. Every caller clears the container first, since this only adds. The root view's
     * measured size is read as it is, so an unmeasured root gives a 0 by 0 frame.
     */
    public final void showOverlayMenu(View menuContainer) {
        this.overlayFrame = new FrameLayout(this.context);
        int viewWidth = this.getRootView().getMeasuredWidth();
        int viewHeight = this.getRootView().getMeasuredHeight();
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        this.overlayFrame.setLayoutParams(layoutParam);
        // Only the catalog gets a translucent dark background; other panels get a transparent
        // frame.
        if (chapterListContainer == menuContainer) {
            this.overlayFrame.setBackgroundColor(this.getResources().getColor(R.color.c_59000000));
        } else {

            this.overlayFrame.setBackgroundColor(0);
        }

        this.overlayFrame.setClickable(true);
        this.overlayFrame.setOnClickListener(new DefaultMenuClickListener(this));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        layoutParam = new FrameLayout.LayoutParams(-1, -2);
        if (chapterListContainer == menuContainer) {
            // Only the catalog gets the 61dp top margin, converted to pixels for this screen.
            layoutParam.topMargin = TaskRegistry.dipToPx(this.context, 61.0F);
        }

        layoutParam.gravity = Gravity.BOTTOM;
        menuContainer.setLayoutParams(layoutParam);
        this.bottomMenuContainer.addView(menuContainer);
        // Whenever a panel opens, the shelf view of the activity held by
        // ReaderHideGoToShelfListener is hidden if it exists.
        HideGoToShelfListener goToShelfListener = this.hideGoToShelfListener;
        if (goToShelfListener != null) {
            ReaderHideGoToShelfListener goToShelfHandler = (ReaderHideGoToShelfListener) goToShelfListener;
            if (IxleTiaActivity.accessShelfView(goToShelfHandler.activity) != null) {
                IxleTiaActivity.accessShelfView(goToShelfHandler.activity).setVisibility(View.GONE);
            }
        }

        // clearAnimation cancels a slide still running before the new one starts.
        this.bottomMenuContainer.clearAnimation();
        this.bottomMenuContainer.startAnimation(this.slideInAnimation);
    }

    /**
     * Reached through onChapterLoaded after a jump asked from the menu succeeds. Type 2 snaps the
     * seek bar to the bubble's prevChapter, e.g. 7 of 35 gives 7 * 10000 / 35 = 2000, and
     * refreshes the buttons; type 3 sends the catalog item stats event; type 1 and unknown types
     * do nothing.
     */
    public void onCatalogAction(int action) {
        switch (action) {
            case 1:
            default:
                break;
            case 2:
                if (chapterSeekBar != null) {
                    SeekbarBubbleView bubbleView = this.bubbleView;
                    if (bubbleView != null) {
                        if (chapterCount > 0) {
                            int progress = bubbleView.getPrevChapter() * 10000 / chapterCount;
                            chapterSeekBar.setProgress(progress);
                        }
                    }
                }

                this.updateChapterButtons();
                break;
            case 3:
                TaskRegistry.statReaderPage("1053", "click", "catalog_bookmark", "catalog_item", "", "", null);

        }

    }

    /**
     * Maps a swatch's action code to its stats label: 128 default, 262144 grey, 256 green, 512
     * orange, 1024 pink, 524288 brown. Any other code, such as the -1 sent by the day/night
     * button, takes its label from getSource. The event goes under novel_hijack when
     * getPiratedWebsiteReadExp is on, else novel_encode.
     */
    public final void reportBackgroundClick(int idRes) {
        String backgroundType = "default";
        if (idRes == 262144) {
            backgroundType = "grey";
        } else if (idRes == 256) {
            backgroundType = "green";
        } else if (idRes == 512) {
            backgroundType = "orange";
        } else if (idRes == 1024) {
            backgroundType = "pink";
        } else if (idRes == 524288) {
            backgroundType = "brown";
        } else if (idRes != 128) {
            backgroundType = this.getSource();
        }

        String pageId = "novel_encode";
        if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp()) {
            pageId = "novel_hijack";
        }

        TaskRegistry.sendEvent(pageId, "click", "reader_setting_backgroundcolor", backgroundType, "");
    }

    /**
     * Sets day mode and restyles every menu view. loadDayResources runs first because it replaces
     * the icon drawables, so the filters cleared and icons set below apply to the new objects
     * rather than the ones night mode tinted.
     */
    public void applyDayMode() {
        dayNightMode = RES_DAY;
        this.loadDayResources();
        bottomMenuView.setBackgroundResource(R.drawable.bdreader_menu_background);
        this.directoryText.setTextColor(textColorDay);
        this.directoryIconDay.setColorFilter(null);
        this.directoryText.setCompoundDrawablesWithIntrinsicBounds(null, this.directoryIconDay, null, null);
        moreSettingsButton.setTextColor(textColorDay);
        changeFontIconDay.setColorFilter(null);
        moreSettingsButton.setCompoundDrawablesWithIntrinsicBounds(null, changeFontIconDay, null, null);
        this.dayNightChangeButton.setText(moonModeLabel);
        this.dayNightChangeButton.setTextColor(textColorDay);
        this.dayNightChangeButton.setCompoundDrawablesWithIntrinsicBounds(null, nightModeIconDay, null, null);

        // The source button follows getPiratedWebsiteReadExp: the close-pirated label with
        // piratedCloseIconDay when on, the source label with sourceIconDay otherwise.
        if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp()) {
            sourceWebsiteButton.setText(getResources().getString(R.string.novel_close_pirated_btn));
            sourceWebsiteButton.setTextColor(textColorDay);
            sourceIconDay.setColorFilter(null);
            sourceWebsiteButton.setCompoundDrawablesWithIntrinsicBounds(null, piratedCloseIconDay, null, null);
        } else {
            sourceWebsiteButton.setText(getResources().getString(R.string.novel_native_source_website_button));
            sourceWebsiteButton.setTextColor(textColorDay);
            sourceIconDay.setColorFilter(null);
            sourceWebsiteButton.setCompoundDrawablesWithIntrinsicBounds(null, sourceIconDay, null, null);
        }

        this.backIconDay.setColorFilter(null);
        this.goBackButton.setTextColor(textColorDay);
        this.goBackButton.setCompoundDrawablesWithIntrinsicBounds(null, this.backIconDay, null, null);
        this.prevChapterButton.setBackgroundColor(backgroundColorDay);
        this.prevChapterButton.setTextColor(textColorDay);
        this.nextChapterButton.setBackgroundColor(backgroundColorDay);
        this.nextChapterButton.setTextColor(textColorDay);
        Drawable thumb_img = BookInfoHelper.getNovelResDrawable("bdreader_seekbar_thumb");
        this.chapterSeekBar.setThumb(thumb_img);
        // The old progress drawable's bounds are copied onto the new one so the track keeps its
        // current size and position.
        Rect rect = chapterSeekBar.getProgressDrawable().getBounds();
        this.chapterSeekBar.setProgressDrawable(progressDrawableDay);
        this.chapterSeekBar.getProgressDrawable().setBounds(rect);
        this.chapterDirectoryBottom.setBackground(chapterBottomBgDay);
        this.chapterDirectoryDivider.setBackgroundColor(dividerColorDay);
        this.chapterTotalText.setTextColor(separatorTextDay);
        moreSettingsView.setBackgroundResource(R.drawable.bdreader_menu_background);
        this.brightnessMenuView.setDayMode(true);
        this.textSizeMenuView.setDayMode(true);
        // Reapplying themeIndex reselects the stored swatch; the catalog theme, prev/next rules
        // and fast-scroll thumb that follow all read the dayNightMode set above.
        this.applyThemeColor(this.themeIndex);
        SeekbarBubbleView bubbleView = this.bubbleView;
        if (bubbleView != null) {
            bubbleView.applyDayTheme();
        }

        this.applyDayCatalogTheme();
        this.updateNavigationButtons();
        this.updateSeekThumb(RES_DAY);

        // The page-turn switch is refreshed from the activity; with no activity it shows the off
        // state.
        this.turnPageText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        boolean isTurnPageEnable = false;
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        if (activity != null) {
            isTurnPageEnable = activity.isVolumeKeyTurnPage();
        }

        Drawable turnPageImageDrawable =
                BookInfoHelper.getNovelResDrawable(isTurnPageEnable ? "bdreader_switch_button_turn_on" : "bdreader_switch_button_turn_off");
        this.turnPageImage.setImageDrawable(turnPageImageDrawable);
    }

    /**
     * Sets night mode and restyles the same views as applyDayMode. It reuses the night resources
     * loaded once in initResources and tints the day icons it keeps (catalog, font, back, source)
     * with nightColorFilter; applyDayMode undoes this by reloading them.
     */
    public void applyNightMode() {
        dayNightMode = RES_NIGHT;
        bottomMenuView.setBackgroundResource(R.drawable.bdreader_menu_background_night);
        directoryText.setTextColor(textColorNight);
        directoryIconDay.setColorFilter(nightColorFilter);
        changeFontIconDay.setColorFilter(nightColorFilter);
        backIconDay.setColorFilter(nightColorFilter);
        sourceIconDay.setColorFilter(nightColorFilter);
        directoryText.setCompoundDrawablesWithIntrinsicBounds(null, directoryIconNight, null, null);
        moreSettingsButton.setTextColor(textColorNight);
        moreSettingsButton.setCompoundDrawablesWithIntrinsicBounds(null, changeFontIconNight, null, null);
        dayNightChangeButton.setText(sunModeLabel);
        dayNightChangeButton.setTextColor(textColorNight);
        dayNightChangeButton.setCompoundDrawablesWithIntrinsicBounds(null, nightModeIconNight, null, null);
        // With getPiratedWebsiteReadExp off, night mode shows sourceIconDay, tinted above, rather
        // than a night icon.
        if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp()) {
            sourceWebsiteButton.setTextColor(textColorNight);
            sourceWebsiteButton.setText(getResources().getString(R.string.novel_close_pirated_btn));
            sourceWebsiteButton.setCompoundDrawablesWithIntrinsicBounds(null, piratedCloseIconNight, null, null);
        } else {
            sourceWebsiteButton.setText(getResources().getString(R.string.novel_native_source_website_button));
            sourceWebsiteButton.setTextColor(textColorNight);
            sourceWebsiteButton.setCompoundDrawablesWithIntrinsicBounds(null, sourceIconDay, null, null);
        }

        this.goBackButton.setTextColor(textColorNight);
        this.goBackButton.setCompoundDrawablesWithIntrinsicBounds(null, backIconNight, null, null);
        this.prevChapterButton.setBackgroundColor(backgroundColorNight);
        this.prevChapterButton.setTextColor(textColorNight);
        this.nextChapterButton.setBackgroundColor(backgroundColorNight);
        this.nextChapterButton.setTextColor(textColorNight);
        Drawable thumb_img = BookInfoHelper.getNovelResDrawable("bdreader_seekbar_thumb");
        this.chapterSeekBar.setThumb(thumb_img);
        Rect rect = chapterSeekBar.getProgressDrawable().getBounds();
        this.chapterSeekBar.setProgressDrawable(progressDrawableNight);
        this.chapterSeekBar.getProgressDrawable().setBounds(rect);
        this.chapterDirectoryBottom.setBackground(chapterBottomBgNight);
        this.chapterDirectoryDivider.setBackgroundColor(dividerColorNight);
        this.chapterTotalText.setTextColor(separatorTextNight);
        this.moreSettingsView.setBackgroundResource(R.drawable.bdreader_menu_background_night);
        this.brightnessMenuView.setDayMode(false);
        this.textSizeMenuView.setDayMode(false);
        // themeIndex is reapplied here; when the day/night button switches to night,
        // applyThemeColor(25) follows and leaves no swatch selected.
        this.applyThemeColor(this.themeIndex);
        SeekbarBubbleView bubbleView = this.bubbleView;
        if (bubbleView != null) {
            bubbleView.applyNightTheme();
        }
        this.applyNightCatalogTheme();
        this.updateNavigationButtons();
        this.updateSeekThumb(RES_NIGHT);
        this.turnPageText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        boolean isTurnPageEnable = false;
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        if (activity != null) {
            isTurnPageEnable = activity.isVolumeKeyTurnPage();
        }

        Drawable turnPageImageDrawable =
                BookInfoHelper.getNovelResDrawable(isTurnPageEnable ? "bdreader_switch_button_turn_on" : "bdreader_switch_button_turn_off");
        this.turnPageImage.setImageDrawable(turnPageImageDrawable);
    }


    /**
     * Builds the whole menu: takes the reader from ReaderUiHost for the brightness view, inflates
     * the container, bottom bar, settings panel and catalog, finds their children, wires every
     * control to onClick and starts with the bottom bar in the container. Methods such as
     * applyDayMode and onClick dereference views assigned here, so it has to run before them. Each
     * call inflates new views and replaces the fields.
     */
    @Override
    public View getFooterView() {
        ReaderUiHost app = ReaderUiHost.mInstance;
        if (app != null)
            fbReader = app.getFBReader();
        Context context = getContext();
        // The container is inflated against the root view with attachToRoot false, so it gets
        // layout params from that parent without being added to it; the panels get no parent and
        // are swapped in later.
        bottomMenuContainer = (ViewGroup) LayoutInflater.from(this.getContext()).inflate(R.layout.na_bottom_menu_container, (ViewGroup) this.getRootView(), false);
        bottomMenuView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.na_bottom_menu_view, null, false);
        moreSettingsView = (ViewGroup) LayoutInflater.from(this.getContext()).inflate(R.layout.na_more_settings_layout, null, false);
        moreSettingsView.setClickable(true);
        chapterListContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.na_novel_chapter_menu_list, null, false);
        // The back button is looked up inside the basic button group; the other bottom-bar
        // controls are found from the bar itself.
        ViewGroup basicView = bottomMenuView.findViewById(R.id.na_novel_basic_button);

        directoryText = bottomMenuView.findViewById(R.id.na_novel_directory);
        moreSettingsButton = bottomMenuView.findViewById(R.id.na_more_settings_button);
        goBackButton = basicView.findViewById(R.id.na_novel_goback);
        dayNightChangeButton = bottomMenuView.findViewById(R.id.na_day_night_change_button);

        sourceWebsiteButton = bottomMenuView.findViewById(R.id.na_source_website_button);
        prevChapterButton = bottomMenuView.findViewById(R.id.na_prev_chap_button);
        nextChapterButton = bottomMenuView.findViewById(R.id.na_next_chap_button);
        chapterSeekBar = bottomMenuView.findViewById(R.id.na_chapter_change_seekbar);
        chapterNameText = bottomMenuView.findViewById(R.id.na_chapter_name);

        // Runs before the click wiring below because it assigns the six swatches that get this
        // view as their listener.
        initMoreSettingsView();

        chapterMenuDirectoryText = chapterListContainer.findViewById(R.id.na_chapter_menu_directory);
        chapterMenuCloseImage = chapterListContainer.findViewById(R.id.na_chapter_menu_close);
        closeFrame = chapterListContainer.findViewById(R.id.close_frame);
        chapterDirectoryBottom = chapterListContainer.findViewById(R.id.na_chapter_directory_bottom);
        chapterDirectoryDivider = chapterListContainer.findViewById(R.id.na_chapter_directory_bottom_divider);
        chapterTotalText = chapterListContainer.findViewById(R.id.na_chapter_total_sum);
        sortText = chapterListContainer.findViewById(R.id.na_chapter_menu_list_sort_text);
        sortImage = chapterListContainer.findViewById(R.id.na_chapter_menu_sort_image);
        chapterListView = chapterListContainer.findViewById(R.id.na_chapter_list_view);
        chapterGroupListView = chapterListContainer.findViewById(R.id.na_chapter_group_list_view);
        titleHeader = chapterListContainer.findViewById(R.id.title_header);
        loadingView = chapterListContainer.findViewById(R.id.menu_loading_view);
        fastScrollBar = chapterListContainer.findViewById(R.id.na_fast_scroller_bar);
        // The scroll registry wraps chapterListView first; initFastScroller then shares it with
        // the fast-scroll bar.
        this.scrollListenerHelper = new ScrollListenerRegistry(this.chapterListView);
        initFastScroller();
        chapterListContainer.setOnClickListener(this);
        bottomMenuContainer.setOnClickListener(this);
        this.directoryText.setOnClickListener(this);
        this.moreSettingsButton.setOnClickListener(this);
        this.goBackButton.setOnClickListener(this);
        this.dayNightChangeButton.setOnClickListener(this);
        this.sourceWebsiteButton.setOnClickListener(this);
        this.prevChapterButton.setOnClickListener(this);
        this.nextChapterButton.setOnClickListener(this);
        colorDefaultItem.setOnClickListener(this);
        colorGrayItem.setOnClickListener(this);
        colorYellowItem.setOnClickListener(this);
        colorBrownItem.setOnClickListener(this);
        colorGreenItem.setOnClickListener(this);
        colorPinkItem.setOnClickListener(this);
        this.chapterSeekBar.setOnSeekBarChangeListener(this);
        this.sortImage.setOnClickListener(this);
        this.sortText.setOnClickListener(this);
        this.chapterMenuCloseImage.setOnClickListener(this);
        closeFrame.setOnClickListener(this);
        // PiratedTouchListener sees touches on the seek bar before the bar's own touch handling.
        chapterSeekBar.setOnTouchListener(new PiratedTouchListener(this));
        // Sets seek bar versus chapter title visibility before the bar is first shown.
        this.updateChapterNameView();

        this.bottomMenuContainer.removeAllViews();
        this.bottomMenuContainer.addView(this.bottomMenuView);
        // Type 1 is Animation.RELATIVE_TO_SELF: the container moves from one own height below its
        // place (y = 1.0) up to it (y = 0), over 200ms after a 200ms delay.
        this.slideInAnimation = new TranslateAnimation(1, 0, 1, 0, 1, 1, 1, 0);
        this.slideInAnimation.setDuration(200);
        slideInAnimation.setStartOffset(200);
        this.slideInAnimation.setAnimationListener(new MenuAnimationEndListener(this));
        return this.bottomMenuContainer;
    }

    /**
     * Day colours for the catalog, then the seek bar position. While getPiratedWebsiteReadExp is
     * on and the backup chapter list exists unloaded, the header hides and the bar resets to 0.
     * Otherwise the header shows, the bar comes from currentChapter for isPirated books or from
     * the bubble's prevChapter in every other case, and the sort icon and tip refresh.
     */
    public final void applyDayCatalogTheme() {
        if (this.chapterListContainer != null) {
            this.chapterListContainer.setBackground(chapterBackgroundDay);
        }
        if (this.chapterMenuDirectoryText != null) {
            this.chapterMenuDirectoryText.setTextColor(getResources().getColor(R.color.ff333333));
        }
        if (this.chapterTotalText != null) {
            this.chapterTotalText.setTextColor(getResources().getColor(R.color.ff999999));
        }
        ChapterList chapterList = BookInfoHelper.getBackupChapterList();
        Drawable thumb_img = BookInfoHelper.getNovelResDrawable("bdreader_seekbar_thumb");

        if (!ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp() || chapterList == null || chapterList.loaded) {
            titleHeader.setVisibility(View.VISIBLE);
            chapterSeekBar.setThumb(thumb_img);

            IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
            int progress = 0;
            if (activity != null) {
                BookInfo bookInfo = activity.getBookInfo();
                if (bookInfo != null) {
                    if (bookInfo.isPirated) {
                        if (chapterCount > 0) {
                            progress = currentChapter * 10000 / chapterCount;
                        }
                    } else {
                        if (chapterCount > 0) {
                            progress = bubbleView.getPrevChapter() * 10000 / chapterCount;
                        }
                    }
                } else {
                    if (chapterCount > 0) {
                        progress = bubbleView.getPrevChapter() * 10000 / chapterCount;
                    }
                }
            } else {
                if (chapterCount > 0) {
                    progress = bubbleView.getPrevChapter() * 10000 / chapterCount;
                }
            }
            chapterSeekBar.setProgress(progress);
            updateSortIcon();
            updateSortTip();

        } else {
            titleHeader.setVisibility(View.GONE);
            chapterSeekBar.setProgress(0);
            chapterSeekBar.setThumb(thumb_img);
        }
    }


    /**
     * Night counterpart of applyDayCatalogTheme. It checks the unloaded list through
     * ReaderBookRepository's bookDirectory instead of BookInfoHelper.getBackupChapterList, and
     * sets the same position: the bubble's prevChapter, replaced by currentChapter for an
     * isPirated book.
     */
    public final void applyNightCatalogTheme() {
        if (this.chapterListContainer != null) {
            this.chapterListContainer.setBackground(chapterBackgroundNight);
        }

        if (this.chapterMenuDirectoryText != null) {
            // The directory title and total count swap the two grey shades used in day mode.
            this.chapterMenuDirectoryText.setTextColor(getResources().getColor(R.color.ff999999));
        }

        if (this.chapterTotalText != null) {
            this.chapterTotalText.setTextColor(getResources().getColor(R.color.ff333333));
        }

        ChapterList chapterList = ReaderBookRepository.getInstance().modelList.bookDirectory;
        Drawable thumb_img = BookInfoHelper.getNovelResDrawable("bdreader_seekbar_thumb");
        if (!ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp() || chapterList == null || chapterList.loaded) {
            titleHeader.setVisibility(View.VISIBLE);
            chapterSeekBar.setThumb(thumb_img);
            int prevIndex = this.bubbleView.getPrevChapter();
            IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
            if (activity != null) {

                BookInfo bookInfo = activity.getBookInfo();
                if (bookInfo != null && bookInfo.isPirated) {
                    prevIndex = currentChapter;
                }
            }
            if (chapterCount > 0) {
                chapterSeekBar.setProgress(prevIndex * 10000 / chapterCount);
            }

            updateSortIcon();
            updateSortTip();
        } else {
            titleHeader.setVisibility(View.GONE);
            chapterSeekBar.setProgress(0);
            chapterSeekBar.setThumb(thumb_img);
        }
    }

    /**
     * Applies only to isPirated books with a reader view and a chapter list. Prev is enabled when
     * the current page's chapter has a non-empty dataPath and the activity's current chapter index
     * is not 0; next is enabled when that chapter has a non-empty token. A missing chapter entry
     * disables both. updateChapterButtons calls this last, so for such books these rules override
     * its index-based result.
     */
    public final void updateNavigationButtons() {
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        if (activity != null) {
            BookInfo bookInfo = activity.getBookInfo();
            if (bookInfo != null && bookInfo.isPirated) {
                ChapterList chapterList = BookInfoHelper.getChapterList();
                if (IxleTiaActivity.getReaderView(activity) != null && chapterList != null) {
                    String dataPath = null;
                    String token;
                    ChapterInfo chapterInfo = chapterList.getChapter(IxleTiaActivity.getReaderView(activity).getCurrentTextPageChapterIndex());
                    if (chapterInfo != null) {
                        dataPath = chapterInfo.dataPath;
                        token = chapterInfo.token;
                    } else {
                        token = null;
                    }

                    int enabledTextColor = dayNightMode == RES_NIGHT ? this.enabledTextNight : this.enabledTextDay;
                    int disabledTextColor = dayNightMode == RES_NIGHT ? this.disabledTextNight : this.disabledTextDay;
                    // Casts chapterChangeListener, so it must be a ReaderChapterChangeListener
                    // whenever this branch runs.
                    if (!TextUtils.isEmpty(dataPath) && ((ReaderChapterChangeListener) this.chapterChangeListener).activity.findCurrentChapterIndex() != 0) {
                        prevChapterButton.setTextColor(enabledTextColor);
                        prevChapterButton.setEnabled(true);
                        prevChapterButton.setClickable(true);
                    } else {
                        prevChapterButton.setTextColor(disabledTextColor);
                        prevChapterButton.setEnabled(false);
                        prevChapterButton.setClickable(false);
                    }

                    if (TextUtils.isEmpty(token)) {
                        nextChapterButton.setTextColor(disabledTextColor);
                        nextChapterButton.setEnabled(false);
                        nextChapterButton.setClickable(false);
                    } else {
                        nextChapterButton.setTextColor(enabledTextColor);
                        nextChapterButton.setEnabled(true);
                        nextChapterButton.setClickable(true);
                    }

                }
            }
        }
    }

    /**
     * Dispatcher for every control wired in getFooterView, matched by equals in a fixed order. Any
     * click other than on the seek bar hides the bubble first. Branches forward a numeric action
     * code through the MenuActionHandler cast of menuItemClickListener when one is set, then
     * update local state such as panel flags, chapter index, font level or theme.
     */
    @Override
    public void onClick(View view) {

        if (view == null) {
            ReaderLog.error("NADefaultMenuView", "click view is null!!!!!!!");
            return;
        }

        if (!view.equals(chapterSeekBar)) {

            this.hideBubble();
        }

        if (view.equals(goBackButton)) {
            if (this.menuItemClickListener != null) {
                ((MenuActionHandler) this.menuItemClickListener).handleMenuAction(32768);
            }
        } else if (view.equals(directoryText)) {
            // Before the catalog opens, a pirated_just_request JSON message goes to the settings
            // handler from ReaderManager; a JSON failure is only printed and the click carries on.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "pirated_just_request");
                BookCacheHelper cacheHelper = ReaderManager.getInstance(null).settings;
                if (cacheHelper != null) {
                    cacheHelper.handleMessage(jsonObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ChapterList chapterList = ReaderBookRepository.getInstance().modelList.bookDirectory;
            // sourceType为2时使用分组目录展示
            if (chapterList != null && chapterList.groupType == 2) {
                // Grouped path: action 1 is forwarded, then catalogShown decides whether this
                // click opens the catalog or puts the bottom bar back.
                if (menuItemClickListener != null) {
                    ((MenuActionHandler) menuItemClickListener).handleMenuAction(1);
                }
                if (!catalogShown) {
                    // The grouped catalog opens only when the group list exists and the directory
                    // has entries; otherwise a toast reports the catalog data error and
                    // catalogShown stays false.
                    if (this.chapterGroupListView != null && chapterList.entries.size() > 0) {
                        if (this.chapterListAdapter == null) {
                            this.initCatalogAdapter();
                        }
                        if (this.chapterListAdapter != null) {
                            // Locating needs the first page's chapter id and the current title; an
                            // empty title skips it and the previous selection stays.
                            String chapterCid = IxleTiaActivity.getFirstPageChapterId(((ReaderChapterChangeListener) this.chapterChangeListener).activity);
                            String chapterTitle = IxleTiaActivity.getCurrentChapterTitle(((ReaderChapterChangeListener) this.chapterChangeListener).activity);
                            if (!TextUtils.isEmpty(chapterTitle)) {
                                // The grouped catalogue's selection is cleared (-1: none) before
                                // the adapter locates the current chapter by title and cid.
                                ExpandableChapterListAdapter.setSelectedGroup(this.chapterListAdapter, -1);
                                ExpandableChapterListAdapter.setSelectedChild(this.chapterListAdapter, -1);
                                this.chapterListAdapter.locateChapter(chapterTitle, chapterCid);
                            }
                        }
                        this.bottomMenuContainer.removeAllViews();
                        this.showOverlayMenu(this.chapterListContainer);
                        this.bottomMenuContainer.setFocusable(true);
                        catalogShown = true;
                    } else {
                        BookInfoHelper.showToast("目录数据获取错误，请稍候重试");
                    }
                } else {
                    // Second click closes it: the title/seek bar state is refreshed before the
                    // bottom bar is put back.
                    this.bottomMenuContainer.removeAllViews();
                    this.updateChapterNameView();
                    this.bottomMenuContainer.addView(this.bottomMenuView);
                    catalogShown = false;
                }
                if (chapterListView != null) {
                    chapterListView.setVisibility(View.GONE);
                }
            } else {
                // Flat path: the group list is hidden and both the fast-scroll bar and the scroll
                // dispatcher move to chapterListView. Key 1 is removed so a catalog listener from
                // an earlier opening stops receiving events; animateCatalogList registers a new
                // one.
                if (this.chapterGroupListView != null) {
                    this.chapterGroupListView.setVisibility(View.GONE);
                    if (this.fastScrollBar != null) {
                        this.fastScrollBar.setListView(this.chapterListView);
                    }
                    ScrollListenerRegistry scrollHelper = this.scrollListenerHelper;
                    if (scrollHelper != null) {
                        ListView targetView = this.chapterListView;
                        AbsListView previousView = scrollHelper.listView;
                        if (previousView != null) {
                            previousView.setOnScrollListener(null);
                        }
                        if (targetView != null) {
                            targetView.setOnScrollListener(scrollHelper.dispatcher);
                        }
                        SparseArray<AbsListView.OnScrollListener> listeners = this.scrollListenerHelper.listeners;
                        if (listeners != null) {
                            listeners.remove(1);
                        }
                    }
                }
                if (menuItemClickListener != null) {
                    ((MenuActionHandler) menuItemClickListener).handleMenuAction(1);
                }
                // The flat catalog toggles only when chapterObtainListener is set; without it this
                // branch just forwards action 1.
                if (chapterObtainListener != null) {
                    if (!catalogShown) {
                        // Titles are requested on each opening, but the adapter is built only on
                        // the first; after that it keeps wrapping the same chapterTitles list.
                        this.chapterObtainListener.onChaptersRequested(this.chapterTitles);
                        if (this.chapterTitles != null && this.chapterChangeListener != null && this.chapterListView != null) {
                            if (this.catalogAdapter == null) {

                                IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
                                if (activity != null) {
                                    BookInfo bookInfo = activity.getBookInfo();
                                    // For an isPirated book a single title is cleared, so the
                                    // adapter starts empty and the loading view shows until
                                    // onCatalogLoaded adds titles.
                                    if (bookInfo != null && bookInfo.isPirated && this.chapterTitles.size() <= 1) {
                                        this.chapterTitles.clear();
                                    }
                                }

                                this.catalogAdapter = new ReversibleStringAdapter(this.getContext(), this.chapterTitles);
                                if (this.chapterTitles.size() <= 0) {
                                    loadingView.setVisibility(VISIBLE);
                                } else {
                                    loadingView.setVisibility(GONE);
                                }
                                this.chapterListView.setAdapter(this.catalogAdapter);
                            }

                            // currentChapter is refreshed so the selection and scroll below start
                            // at the chapter on screen.
                            this.currentChapter = ((ReaderChapterChangeListener) this.chapterChangeListener).activity.findCurrentChapterIndex();
                            this.chapterListView.setOnItemClickListener(new app.reader.menu.ChapterListClickListener(this));
                            if (this.sortText != null) {
                                this.sortText.post(new MenuButtonSizer(this));
                            }

                            this.bottomMenuContainer.removeAllViews();
                            this.showOverlayMenu(this.chapterListContainer);
                            this.bottomMenuContainer.setFocusable(true);
                            int targetChapterIndex;
                            if (this.sortAscending) {
                                targetChapterIndex = this.currentChapter;
                            } else {
                                this.catalogAdapter.reverseItems();
                                // In descending order the adapter is reversed before the selection
                                // is set. The row for chapter i is then chapterCount - i - 1.
                                // For example, chapter 3 of 40 selects row 36.
                                targetChapterIndex = this.chapterCount - this.currentChapter - 1;
                            }

                            // setListViewSelection passes the row through mapChapterIndex
                            // unchanged and acts only when the activity and its book info exist.
                            this.setListViewSelection(targetChapterIndex);
                            // Registers CatalogScrollListener under key 1 with the chapter, mode
                            // and order; DefaultMenuScrollTask is posted to the list's queue only
                            // for a non-negative chapter.
                            this.animateCatalogList(this.chapterListView, this.currentChapter, this.dayNightMode, this.sortAscending);
                            if (this.chapterListView != null && this.currentChapter >= 0) {
                                this.chapterListView.post(new DefaultMenuScrollTask(this));
                            }

                            this.catalogAdapter.notifyDataSetChanged();
                            ChapterList backupChapterList = BookInfoHelper.getBackupChapterList();

                            // The header stays hidden while the backup chapter list is still
                            // loading under getPiratedWebsiteReadExp; otherwise
                            // refreshCatalogHeader writes the count and drops any loading footer.
                            if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp() && backupChapterList != null && !backupChapterList.loaded) {
                                titleHeader.setVisibility(View.GONE);
                            } else {
                                titleHeader.setVisibility(View.VISIBLE);
                                this.refreshCatalogHeader();
                            }
                            catalogShown = true;
                        } else {
                            BookInfoHelper.showToast("目录数据获取错误，请稍候重试");
                        }
                    } else {
                        this.bottomMenuContainer.removeAllViews();
                        this.updateChapterNameView();
                        this.bottomMenuContainer.addView(this.bottomMenuView);
                        catalogShown = false;
                    }
                }
                ReaderLog.debug("NADefaultMenuView", "default menu directory click");
            }
        } else if (view.equals(moreSettingsButton)) {
            showMoreSettings();
        } else if (view.equals(dayNightChangeButton)) {
            // -1 matches no swatch, so the stats label comes from getSource, read before the mode
            // changes.
            reportBackgroundClick(-1);
            // Nothing switches without menuItemClickListener; with it, action 4 is forwarded and
            // the mode flips.
            if (menuItemClickListener != null) {
                ((MenuActionHandler) menuItemClickListener).handleMenuAction(4);
                if (dayNightMode == RES_DAY) {
                    this.applyNightMode();
                    // Night uses theme id 25, which applyThemeColor stores without selecting a
                    // swatch.
                    applyThemeColor(25);
                } else {
                    applyDayMode();
                    // Returning to day restores the swatch from the saved theme profile. Unknown
                    // names, or "simple", fall back to 21. Green, pink, yellow, brown and gray
                    // are mapped here, as in initTheme.
                    int themeId = 21;
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
                    if (sharedPreferences != null) {
                        String themeName = sharedPreferences.getString("key_sp_theme_profile", "simple");
                        if (!themeName.equals("simple")) {
                            if (themeName.equals("lite_green")) {
                                themeId = 22;
                            } else if (themeName.equals("lite_pick")) {
                                themeId = 24;
                            } else if (themeName.equals("lite_yellow")) {
                                themeId = 23;
                            } else if (themeName.equals("lite_brown")) {
                                themeId = 27;
                            } else if (themeName.equals("lite_gray")) {
                                themeId = 26;
                            }
                        }
                    }
                    applyThemeColor(themeId);
                }
                // The menu then hides, and the activity, when present, is told the theme changed
                // and redraws its reader view.
                this.hideMenuView();
                IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
                if (activity != null) {
                    activity.onThemeChanged();
                }

                if (activity != null) {
                    activity.refreshReaderView();

                }
            }

        } else if (view.equals(sourceWebsiteButton)) {
            // With getPiratedWebsiteReadExp on, the menu hides before action 8192 goes out;
            // otherwise action 16 is sent and the menu stays open.
            boolean piratedWebsiteReadExp = ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp();
            if (piratedWebsiteReadExp) {
                if (menuItemClickListener != null) {
                    hideMenuView();
                    ((MenuActionHandler) menuItemClickListener).handleMenuAction(8192);

                }
            } else {
                if (menuItemClickListener != null) {
                    ((MenuActionHandler) menuItemClickListener).handleMenuAction(16);
                }
                ReaderLog.debug("NADefaultMenuView", "default menu view source website button click");
            }
        } else if (view.equals(prevChapterButton)) {
            // Prev and next share a 300ms guard measured from the last tap, acted on or not:
            // lastClickTime moves even for an ignored tap, so taps at 0, 200 and 400ms act only on
            // the first. An offline tap shows the network error and returns before moving
            // lastClickTime.
            this.currentChapter = ((ReaderChapterChangeListener) this.chapterChangeListener).activity.findCurrentChapterIndex();
            this.currentClickTime = System.currentTimeMillis();
            // 300ms内的重复点击不再切换章节
            if (this.currentClickTime - this.lastClickTime >= 300L) {
                if (!CidUtils.isConnected(this.context)) {
                    BookInfoHelper.showWifiError(this.context);
                    return;
                }

                // The local index moves and chapterCount is resynced, but action 32 goes out only
                // while the button is clickable; when prev was disabled at chapter 0 the index
                // drops to -1 and updateChapterButtons clamps it back to 0.
                --this.currentChapter;
                if (this.chapterTitles != null) {
                    this.chapterCount = this.chapterTitles.size();
                }
                if (this.menuItemClickListener != null && this.prevChapterButton.isClickable()) {
                    ((MenuActionHandler) this.menuItemClickListener).handleMenuAction(32);
                }
            }
            this.updateChapterButtons();
            this.lastClickTime = this.currentClickTime;
            ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
            if (readerBridge == null) {
                return;
            }
            // Stores NOTIFY_ILLEGAL_STOP_VIDEO_AD with a null value on the reader bridge after
            // every tap that passes the network check, guarded or not.
            readerBridge.putValue("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);
        } else if (view.equals(nextChapterButton)) {
            this.currentChapter = ((ReaderChapterChangeListener) this.chapterChangeListener).activity.findCurrentChapterIndex();
            this.currentClickTime = System.currentTimeMillis();
            if (this.currentClickTime - this.lastClickTime >= 300L) {
                if (!CidUtils.isConnected(this.context)) {
                    BookInfoHelper.showWifiError(this.context);
                    return;
                }

                // Mirrors prev: action 64 goes out only while next is clickable, and past the last
                // chapter updateChapterButtons pulls the index back to chapterCount - 1 when
                // chapterCount exceeds 1.
                ++this.currentChapter;
                if (this.chapterTitles != null) {
                    this.chapterCount = this.chapterTitles.size();
                }

                if (this.menuItemClickListener != null && this.nextChapterButton.isClickable()) {
                    ((MenuActionHandler) this.menuItemClickListener).handleMenuAction(64);
                }
            }
            this.updateChapterButtons();
            this.lastClickTime = this.currentClickTime;
            ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
            if (readerBridge == null) {
                return;
            }
            readerBridge.putValue("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);

        } else if (view.equals(fontSizeDecreaseButton)) {
            if (this.menuItemClickListener != null) {
                ((MenuActionHandler) this.menuItemClickListener).handleMenuAction(2048);
            }
            // The action goes out before the level moves, and the level is clamped to 0..9, so a
            // tap at 0 still sends 2048 while the level stays 0.
            --this.fontSizeLevel;
            if (this.fontSizeLevel <= 0) {
                this.fontSizeLevel = 0;
            }
        } else if (view.equals(fontSizeIncreaseButton)) {
            if (this.menuItemClickListener != null) {
                ((MenuActionHandler) this.menuItemClickListener).handleMenuAction(4096);
            }

            // Clamped the same way at 9: from 8 one tap gives 9, and a further tap still sends
            // 4096 but leaves 9.
            ++this.fontSizeLevel;
            if (this.fontSizeLevel >= 9) {
                this.fontSizeLevel = 9;
            }
        } else if (view.equals(colorDefaultItem)) {
            // Each swatch sends its action code, reports the same code to reportBackgroundClick
            // and applies its theme id.
            if (this.menuItemClickListener != null) {
                ((MenuActionHandler) this.menuItemClickListener).handleMenuAction(128);
            }
            reportBackgroundClick(128);
            applyThemeColor(21);
        } else if (view.equals(colorGrayItem)) {
            if (this.menuItemClickListener != null) {
                ((MenuActionHandler) this.menuItemClickListener).handleMenuAction(262144);
            }
            reportBackgroundClick(262144);
            applyThemeColor(26);
        } else if (view.equals(colorYellowItem)) {
            if (this.menuItemClickListener != null) {
                ((MenuActionHandler) this.menuItemClickListener).handleMenuAction(512);
            }
            reportBackgroundClick(512);
            applyThemeColor(23);
        } else if (view.equals(colorBrownItem)) {
            if (this.menuItemClickListener != null) {
                ((MenuActionHandler) this.menuItemClickListener).handleMenuAction(524288);
            }
            reportBackgroundClick(524288);
            applyThemeColor(27);
        } else if (view.equals(colorGreenItem)) {
            if (this.menuItemClickListener != null) {
                ((MenuActionHandler) this.menuItemClickListener).handleMenuAction(256);
            }
            reportBackgroundClick(256);
            applyThemeColor(22);
        } else if (view.equals(colorPinkItem)) {
            if (this.menuItemClickListener != null) {
                ((MenuActionHandler) this.menuItemClickListener).handleMenuAction(1024);
            }
            reportBackgroundClick(1024);
            applyThemeColor(24);
        } else if (view.equals(chapterMenuCloseImage)) {

            // Closing from the image also removes overlayFrame from the container before hiding;
            // closeFrame only clears the flag and hides.
            this.catalogShown = false;
            if (this.bottomMenuContainer != null && this.overlayFrame != null) {
                this.bottomMenuContainer.removeView(this.overlayFrame);
            }
            hideMenuView();
        } else if (view.equals(closeFrame)) {
            this.catalogShown = false;
            hideMenuView();
        } else if (view.equals(sortImage) || view.equals(sortText)) {
            // Flips sortAscending and reverses the flat adapter's rows in place, then registers a
            // new catalog scroll listener and posts a scroll task; the grouped adapter is not
            // touched here.
            TaskRegistry.statReaderPage("1053", "click", "catalog_bookmark", "reverse_order", "", "", null);
            if (this.sortAscending) {
                this.sortAscending = false;
            } else {

                this.sortAscending = true;
            }

            if (this.catalogAdapter != null) {
                this.catalogAdapter.reverseItems();
            }
            this.animateCatalogList(this.chapterListView, this.currentChapter, this.dayNightMode, this.sortAscending);
            if (this.chapterListView != null && this.currentChapter >= 0) {
                this.chapterListView.post(new DefaultMenuScrollTask(this));
            }
            ChapterList backupChapterList = BookInfoHelper.getBackupChapterList();
            // The sort tip and icon refresh only when the header is visible.
            if (ReaderBookRepository.getInstance().book.getPiratedWebsiteReadExp() && backupChapterList != null && !backupChapterList.loaded) {
                titleHeader.setVisibility(View.GONE);
            } else {
                titleHeader.setVisibility(View.VISIBLE);
                this.updateSortTip();
                this.updateSortIcon();
            }
        }

    }

    //拖动进度
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic setProgress calls; only a user drag makes the
        // bubble visible, but both move it. It places the bubble above the thumb, refreshes the
        // bottom bar, then maps progress to a chapter and labels the bubble. bubbleView and
        // bottomBarListener are used without null checks, so both must be set before the bar
        // moves.
        SeekbarBubbleView bubbleView = this.bubbleView;
        int seekBarStartPos = this.chapterSeekBar.getLeft();
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        float indicatorWidth = bubbleView.getIndicator().getWidth();
        int max = this.chapterSeekBar.getMax();
        float padding = this.dpToPx(20.0F);
        // The track spans the bar's width minus 20dp padding per side, split into max steps. At
        // density 3 the padding is 3 * 20 + 0.5 = 60.5px; a 1000px bar with max 10000 gives (1000
        // - 121) / 10000 = 0.0879px per step, so progress 5000 lands 439.5px into the track, with
        // the bubble centred over it.
        float stepWidth = (this.chapterSeekBar.getWidth() - padding * 2.0F) / max;
        float currentProgress = progress;
        // 气泡指示器跟随滑块位置
        bubbleView.setIndicatorX(stepWidth * currentProgress + (seekBarStartPos + padding - indicatorWidth / 2.0F));
        if (fromUser) {
            this.bubbleView.setViewVisibility(View.VISIBLE);
        }
        this.bubbleView.setProgress(currentProgress);
        float bubbleOldHeight = this.bubbleView.getMeasuredHeight();
        float menuTotalHeight = this.bottomMenuView.getMeasuredHeight();
        float menuRootHeight = this.getRootView().getMeasuredHeight();
        float bubbleHeight = this.dpToPx(1.0F);
        Resources res = this.context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height comes from the platform's status_bar_height dimen; if the lookup
        // fails it counts as 0.
        int statusHeight = resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;


        boolean hasNavigationBar = false;
        int navHeight = 0;
        Activity rootView = BookInfoHelper.getIxleTiaActivity();
        if (rootView != null) {
            // A navigation bar counts only when the activity has a navigationBarBackground view
            // that is neither GONE nor INVISIBLE; its height then comes from
            // navigation_bar_height, else stays 0.
            View navigationBarView = rootView.findViewById(android.R.id.navigationBarBackground);
            if (navigationBarView != null) {
                int visibility = navigationBarView.getVisibility();
                if (visibility != View.GONE && visibility != View.INVISIBLE) {
                    hasNavigationBar = true;
                }
            }
            if (hasNavigationBar) {
                Resources rootResources = rootView.getResources();
                int navResourceId = rootResources.getIdentifier("navigation_bar_height", "dimen", "android");
                if (navResourceId > 0) {
                    navHeight = rootResources.getDimensionPixelSize(navResourceId);
                }
            }
        }
        ((BottomBarListenerImpl) this.bottomBarListener).refresh();

        // The bubble sits just above the bottom bar: root height minus bubble, bar, status bar,
        // navigation bar and 1dp. Example: root 2000, bubble 100, bar 400, status 80, nav 0 and
        // 1dp = 3.5px at density 3 give y = 1416.5.
        float bubbleY = menuRootHeight - bubbleOldHeight - menuTotalHeight - 0 - statusHeight - navHeight - bubbleHeight;
        this.bubbleView.setY(bubbleY);
        this.bubbleView.invalidate();

        // Mapping needs at least one title. chapterCount is reset to the list size, then progress
        // maps back with rounding: 9990 with 40 chapters gives round(39.96) = 40, which equals
        // chapterCount and is pulled back to 39.
        if (chapterTitles != null && chapterTitles.size() >= 1) {
            if (this.chapterCount <= 1) {
                this.chapterCount = this.chapterTitles.size();
            }

            this.chapterCount = this.chapterTitles.size();
            this.currentChapter = Math.round(currentProgress * this.chapterCount / 10000.0F);
            this.seekLastProgress = progress;

            if (this.currentChapter == this.chapterCount) {
                --this.currentChapter;
            }

            // In descending order the label is read from the mirrored row, capped at the last
            // title; e.g. index 0 of 40 reads title 39.
            if (!this.sortAscending) {
                int pos = this.chapterCount - this.currentChapter - 1;
                if (pos >= this.chapterTitles.size()) {
                    pos = this.chapterTitles.size() - 1;
                }

                this.bubbleView.setText(this.chapterTitles.get(pos));
            } else {
                this.bubbleView.setText(this.chapterTitles.get(this.currentChapter));
            }

            // The bubble keeps the chosen index, which handleSeekError type 2 reads back to
            // restore the bar.
            this.bubbleView.setCurrentChapter(this.currentChapter);
            this.updateChapterButtons();
        }
    }

    /**
     * Records the drag start when titles exist: shows the bubble, takes the activity's current
     * chapter as both currentChapter and prevChapter when chapterChangeListener is set, and stores
     * the starting progress, which handleSeekError type 1 later restores. With no titles the start
     * is not recorded.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        if (chapterTitles != null && chapterTitles.size() > 0) {
            int visiblilty = this.bubbleView.getVisibility();
            if (visiblilty != View.VISIBLE) {
                this.bubbleView.setVisibility(View.VISIBLE);
            }

            if (this.chapterChangeListener != null) {

                this.currentChapter = ((ReaderChapterChangeListener) this.chapterChangeListener).activity.findCurrentChapterIndex();
                this.prevChapter = this.currentChapter;
            }

            this.seekStartProgress = seekBar.getProgress();
            this.bubbleView.setPrevChapter(this.prevChapter);
            this.updateChapterButtons();
        }
    }

    /**
     * Plays the hide animation only from state OnShow with footerView and hideAnimation present,
     * setting state OnAnimation for MenuHideAnimListener. The panel flags and menuShowing are
     * cleared in every case, and a book with getPiratedWebsiteReadExp on reports
     * pirated_menu_closed through the bridge.
     */
    public void hideMenuView() {
        if (footerView != null && state == MenuState.OnShow && footerView != null && hideAnimation != null) {
            footerView.clearAnimation();
            state = MenuState.OnAnimation;
            footerView.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(new MenuHideAnimListener(this));
        }
        this.catalogShown = false;
        this.moreSettingsShown = false;
        menuShowing = false;
        ReaderLog.debug("NADefaultMenuView", "default menu view called hide");
        Book book = ReaderBookRepository.getInstance().book;
        if (book != null && book.getPiratedWebsiteReadExp()) {
            //页面事件之关闭菜单
            BookInfoHelper.queryBridgeString("pirated_menu_closed", null);
        }

    }

    /**
     * Creates the grouped adapter for chapterGroupListView and sets an
     * app.reader.menu.MenuActionHandler, a different class from the app.ixletia.adapter one cast
     * elsewhere, as its chapter count listener.
     */
    public final void initCatalogAdapter() {
        this.chapterListAdapter = new ExpandableChapterListAdapter(this.context, this.chapterGroupListView);
        this.chapterGroupListView.setAdapter(this.chapterListAdapter);
        this.chapterListAdapter.chapterCountListener = new app.reader.menu.MenuActionHandler(this);
    }

    /**
     * Configures the settings panel's children: the brightness view is flagged, given the reader
     * and initialised before its listeners are set, the text-size view gets FontSizeListener, and
     * the six swatches and page-turn switch are looked up. moreSettingsView must already be
     * inflated, as getFooterView does before calling this.
     */
    public final void initMoreSettingsView() {
        brightnessMenuView = moreSettingsView.findViewById(R.id.na_more_settings_brightness);
        brightnessMenuView.setIxleTia(true);
        brightnessMenuView.setFBReader(this.fbReader);
        brightnessMenuView.initView();
        brightnessMenuView.setMenuSeekBarChangeListener(new MenuSeekBarListener(this));
        brightnessMenuView.setOnBrightnessChangeListener(new BrightnessListener(this));
        textSizeMenuView = moreSettingsView.findViewById(R.id.na_more_settings_text_size);
        textSizeMenuView.setFontSizeChangedListener(new FontSizeListener(this));
        colorDefaultItem = moreSettingsView.findViewById(R.id.bg_item_color_default);
        colorGrayItem = moreSettingsView.findViewById(R.id.bg_item_color_gray);
        colorYellowItem = moreSettingsView.findViewById(R.id.bg_item_color_yellow);
        colorBrownItem = moreSettingsView.findViewById(R.id.bg_item_color_brown);
        colorGreenItem = moreSettingsView.findViewById(R.id.bg_item_color_green);
        colorPinkItem = moreSettingsView.findViewById(R.id.bg_item_color_pink);
        this.turnPageText = moreSettingsView.findViewById(R.id.na_more_settings_tv_turn_page);
        this.turnPageText.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        this.turnPageImage = moreSettingsView.findViewById(R.id.na_more_settings_iv_turn_page);
        boolean isTurnPageEnable = false;
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        if (activity != null) {
            isTurnPageEnable = activity.isVolumeKeyTurnPage();
        }

        Drawable turnPageImageDrawable =
                BookInfoHelper.getNovelResDrawable(isTurnPageEnable ? "bdreader_switch_button_turn_on" : "bdreader_switch_button_turn_off");
        this.turnPageImage.setImageDrawable(turnPageImageDrawable);

        // SwitchClickListener receives the activity read above, which may be null.
        this.turnPageImage.setOnClickListener(new SwitchClickListener(this, activity));

    }

    /**
     * Switches the catalog to the grouped list: shows it, moves the fast-scroll bar and scroll
     * dispatcher to it and drops the key 1 listener, then hides the flat list. An existing grouped
     * adapter reloads its data; a new one is created and, when the current title is non-empty,
     * located by title and first-page chapter id.
     */
    public void showCatalog() {
        if (this.chapterGroupListView != null) {
            this.chapterGroupListView.setVisibility(View.VISIBLE);
            if (this.fastScrollBar != null) {
                this.fastScrollBar.setListView(this.chapterGroupListView);
            }

            ScrollListenerRegistry scrollHelper = this.scrollListenerHelper;
            if (scrollHelper != null) {
                ListView targetView = this.chapterGroupListView;
                AbsListView previousView = scrollHelper.listView;
                if (previousView != null) {
                    previousView.setOnScrollListener(null);
                }
                if (targetView != null) {
                    targetView.setOnScrollListener(scrollHelper.dispatcher);
                }
                SparseArray<AbsListView.OnScrollListener> listeners = this.scrollListenerHelper.listeners;
                if (listeners != null) {
                    listeners.remove(1);
                }
            }
        }

        if (this.chapterListView != null) {
            this.chapterListView.setVisibility(View.GONE);
        }

        if (this.chapterListAdapter != null) {
            IxleTiaActivity.getCurrentChapterTitle(((ReaderChapterChangeListener) this.chapterChangeListener).activity);
            this.chapterListAdapter.refreshData();
        } else {
            this.initCatalogAdapter();
            if (this.chapterListAdapter != null) {
                String chapterCid = IxleTiaActivity.getFirstPageChapterId(((ReaderChapterChangeListener) this.chapterChangeListener).activity);
                String chapterTitle = IxleTiaActivity.getCurrentChapterTitle(((ReaderChapterChangeListener) this.chapterChangeListener).activity);
                if (!TextUtils.isEmpty(chapterTitle)) {

                    this.chapterListAdapter.locateChapter(chapterTitle, chapterCid);
                }
            }
        }

    }

    /**
     * Styles a catalog row that is not the current one. A row with postfix text gets GC5 for its
     * name as well as its postfix; otherwise the name uses NC3. Rows missing either text view are
     * left as they are, lookup errors are printed and swallowed, and the colours do not depend on
     * the theme argument.
     */
    public final void applyChapterItemTheme(View itemView, int theme) {
        if (itemView == null) {
            return;
        }
        TextView nameLabel = itemView.findViewById(R.id.na_novel_chapter_list_item_text);
        TextView postfixLabel = itemView.findViewById(R.id.na_novel_chapter_list_item_text_postfix);
        if (nameLabel != null && postfixLabel != null) {
            try {
                int normalColor = BookInfoHelper.getNovelResColor("NC3");
                int postfixColor = NovelUiUtils.getColorById(R.color.GC5);
                if (!TextUtils.isEmpty(postfixLabel.getText())) {
                    nameLabel.setTextColor(postfixColor);
                } else {
                    nameLabel.setTextColor(normalColor);
                }
                postfixLabel.setTextColor(postfixColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives catalog batches and releases loadingMoreCatalog each time. With allLoaded it
     * refreshes the header and finds currentChapter's chapter id in the backup chapter list,
     * moving currentChapter to that entry's index; titles is not read then. Partial batches append
     * their non-empty titles, update chapterCount and refresh the flat adapter.
     */
    public void onCatalogLoaded(List<String> titles, boolean allLoaded) {
        int index = 0;
        loadingMoreCatalog = false;
        if (allLoaded) {
            this.refreshCatalogHeader();
            // If the current index has no entry, or no entry in chapters matches its id,
            // currentChapter keeps its value.
            ChapterInfo currentInfo = BookInfoHelper.getBackupChapterList().getChapter(currentChapter);
            if (currentInfo != null) {
                List chapters = BookInfoHelper.getBackupChapterList().chapters;
                if (chapters != null) {
                    for (; index < chapters.size(); index++) {
                        if (((ChapterInfo) chapters.get(index)).chapterId.equals(currentInfo.chapterId)) {
                            currentChapter = index;
                            return;
                        }
                    }
                    return;
                }
            }
            return;
        }
        // The loading footer is added once, on the first partial batch, and stays until
        // refreshCatalogHeader removes it.
        if (catalogFooterView == null) {
            catalogFooterView = createLoadingFooter();
            chapterListView.addFooterView(catalogFooterView);
        }
        loadingView.setVisibility(View.GONE);
        if (titles == null) {
            return;
        }
        // Empty or null titles are skipped, so chapterCount can grow by less than the batch size:
        // a batch of 20 with two empty names adds 18.
        for (String title : titles) {
            if (!TextUtils.isEmpty(title)) {
                chapterTitles.add(title);
            }
        }
        chapterCount = chapterTitles.size();
        BaseAdapter adapter = catalogAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Highlights the current row: GC7 for the name and GC5 for the postfix, whatever the theme
     * argument; missing text views leave the row unchanged.
     */
    public final void resetChapterItemTheme(View itemView, int theme) {
        if (itemView == null) {
            return;
        }
        TextView nameLabel = itemView.findViewById(R.id.na_novel_chapter_list_item_text);
        TextView postfixLabel = itemView.findViewById(R.id.na_novel_chapter_list_item_text_postfix);
        if (nameLabel != null && postfixLabel != null) {
            try {
                int selectedColor = NovelUiUtils.getColorById(R.color.GC7);
                int suffixColor = NovelUiUtils.getColorById(R.color.GC5);
                nameLabel.setTextColor(selectedColor);
                postfixLabel.setTextColor(suffixColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only for a non-null list and a mode equal to RES_DAY or RES_NIGHT: sends the catalog
     * show stats event and registers a CatalogScrollListener under key 1 with the target chapter,
     * mode and order.
     */
    public final void animateCatalogList(ListView catalogListView, int scrollTo, int dayNightMode, boolean sortAscending) {
        if (catalogListView != null && (dayNightMode == RES_DAY || dayNightMode == RES_NIGHT)) {
            TaskRegistry.statReaderPage("1053", "show", "catalog_bookmark", "", "", "", null);

            this.scrollListenerHelper.addListener(1, new CatalogScrollListener(this, scrollTo, sortAscending, dayNightMode));
        }
    }

    /**
     * Each constructor keeps the context, then loads day, night and shared resources before
     * initChapterList and initTheme, which reads the reader profile to choose themeIndex.
     */
    public NADefaultMenuView(Context context) {
        super(context);
        this.context = context;
        this.initResources();
        this.initChapterList();
        this.initTheme();
    }

    public NADefaultMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initResources();
        this.initChapterList();
        this.initTheme();
    }

    public NADefaultMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initResources();
        this.initChapterList();
        this.initTheme();
    }

    /**
     * Static helpers that read or set an instance's fields; setClickTimestamp and setLoadingLock
     * return the value they store.
     */
    public static long setClickTimestamp(NADefaultMenuView menuView, long timestamp) {
        menuView.animationTime = timestamp;
        return timestamp;
    }

    public static View setFooterView(NADefaultMenuView menuView, View footer) {
        menuView.catalogFooterView = footer;
        return footer;
    }

    public static FrameLayout getOverlayFrame(NADefaultMenuView menuView) {
        return menuView.overlayFrame;
    }

    public static void setChapterListSelection(NADefaultMenuView menuView, int position) {
        menuView.setListViewSelection(position);
    }

    public static void applyListItemStates(NADefaultMenuView menuView, AbsListView listView, int firstVisiblePosition, int visibleCount, int targetChapterIndex, int dayNightMode) {
        menuView.applyVisibleItemStates(listView, firstVisiblePosition, visibleCount, targetChapterIndex, dayNightMode);
    }

    public static boolean setLoadingLock(NADefaultMenuView menuView, boolean locked) {
        menuView.loadingMoreCatalog = locked;
        return locked;
    }

    public static ViewGroup getBottomMenuContainer(NADefaultMenuView menuView) {
        return menuView.bottomMenuContainer;
    }

    public static ListView getChapterListView(NADefaultMenuView menuView) {
        return menuView.chapterListView;
    }

    public static int getCurrentChapter(NADefaultMenuView menuView) {
        return menuView.currentChapter;
    }

    public static List getChapterTitles(NADefaultMenuView menuView) {
        return menuView.chapterTitles;
    }

    public static SeekBar getChapterSeekBar(NADefaultMenuView menuView) {
        return menuView.chapterSeekBar;
    }

    public static boolean isLoadingCatalog(NADefaultMenuView menuView) {
        return menuView.loadingMoreCatalog;
    }

    public static View getFooterViewField(NADefaultMenuView menuView) {
        return menuView.catalogFooterView;
    }

    /**
     * Builds a new footer on each call; unlike getFooterViewField it does not read or set
     * catalogFooterView.
     */
    public static View getFooterViewInstance(NADefaultMenuView menuView) {
        return menuView.createLoadingFooter();
    }

    public static ReversibleStringAdapter getCatalogAdapter(NADefaultMenuView menuView) {
        return menuView.catalogAdapter;
    }

    public static ImageView getTurnPageImage(NADefaultMenuView menuView) {
        return menuView.turnPageImage;
    }

    public static long getAnimationTime(NADefaultMenuView menuView) {
        return menuView.animationTime;
    }

    public static Context getAppContext(NADefaultMenuView menuView) {
        return menuView.context;
    }

    public static boolean isSortAscending(NADefaultMenuView menuView) {
        return menuView.sortAscending;
    }

    public static int getChapterCount(NADefaultMenuView menuView) {
        return menuView.chapterCount;
    }

    public static TextView getSortText(NADefaultMenuView menuView) {
        return menuView.sortText;
    }

    public static ImageView getSortImage(NADefaultMenuView menuView) {
        return menuView.sortImage;
    }

    public static RelativeLayout getLoadingView(NADefaultMenuView menuView) {
        return menuView.loadingView;
    }

    /**
     * Returns without selecting when there is no activity, no book info or no flat list; otherwise
     * selects the row given by mapChapterIndex, which is the index unchanged.
     */
    private void setListViewSelection(int chapterIndex) {
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        if (activity == null) {
            return;
        }
        BookInfo bookInfo = activity.getBookInfo();
        if (bookInfo == null) {
            return;
        }
        if (this.chapterListView == null) {
            return;
        }
        int selectedIndex = this.mapChapterIndex(chapterIndex);
        this.chapterListView.setSelection(selectedIndex);
    }

    private void setLoadingMoreCatalogLock(boolean locked) {
        this.loadingMoreCatalog = locked;
    }

    /**
     * Writes the title count, refreshes the sort tip and icon, shows the sort image, removes the
     * loading footer if one was added and shows the header. chapterTitles is read without a null
     * check.
     */
    public final void refreshCatalogHeader() {
        int chapterListSize = chapterTitles.size();
        this.chapterTotalText.setText("共" + chapterListSize + "章");
        this.updateSortTip();
        this.sortImage.setVisibility(View.VISIBLE);
        this.updateSortIcon();

        if (this.catalogFooterView != null) {
            this.chapterListView.removeFooterView(this.catalogFooterView);
        }

        this.titleHeader.setVisibility(View.VISIBLE);
    }

    /** A page turned in the reader: the chapter seek bar follows the chapter on screen. */
    public void onPageTurned() {
        updateChapterProgress();
    }

    /** A jump asked from the menu (1 seek bar, 2 bubble, 3 catalog) reached its chapter. */
    public void onChapterLoaded(int type) {
        onCatalogAction(type);
    }

    /** A jump asked from the menu (1 seek bar, 2 bubble, 3 catalog) failed: the bar goes back. */
    public void onChapterLoadFailed(int type) {
        handleSeekError(type);
    }

    /**
     * Brings the menu in front of its siblings, then flips between hide and show from menuShowing;
     * the flag is set here as well as inside those methods.
     */
    public void toggleMenu() {
        this.bringToFront();
        if (this.menuShowing) {
            this.hideMenuView();
            menuShowing = false;
        } else {
            this.showMenuView();
            menuShowing = true;
        }

    }

    /**
     * Adds 0.5 so an int cast rounds: 14dp at density 3 gives 42.5, cast to 42; at density 2.75 it
     * gives 39.0, cast to 39.
     */
    public final float dpToPx(float dpValue) {
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        return scale * dpValue + 0.5F;
    }

    /**
     * Hides the seek bar bubble when one is set.
     */
    @Override
    public void hideBubble() {
        if (this.bubbleView != null) {
            this.bubbleView.setViewVisibility(View.GONE);
        }
    }

    /**
     * Resets every swatch background and, in night mode, unmarks the current selection, then
     * selects the swatch for the theme id and stores the id in themeIndex. Id 25 selects nothing,
     * so night mode ends with no marked swatch; ids outside 22-27 select the default swatch and
     * are stored as 21, e.g. 30 becomes 21.
     */
    public void applyThemeColor(int themeId) {
        this.preloadDrawables(this.getResources());
        colorDefaultItem.setBackground(BookInfoHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_default"));
        colorGreenItem.setBackground(BookInfoHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_green"));
        colorYellowItem.setBackground(BookInfoHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_yellow"));
        colorPinkItem.setBackground(BookInfoHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_pink"));
        colorGrayItem.setBackground(BookInfoHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_gray"));
        colorBrownItem.setBackground(BookInfoHelper.getNovelResDrawable("bdreader_menu_item_bgcolor_brown"));
        if (dayNightMode == RES_NIGHT) {
            this.selectedItemView.setSelected(false);
        }

        int appliedTheme;
        switch (themeId) {
            case 22:
                this.setSelectedColor(this.colorGreenItem);
                appliedTheme = 22;
                break;
            case 23:
                this.setSelectedColor(this.colorYellowItem);
                appliedTheme = 23;
                break;
            case 24:
                this.setSelectedColor(this.colorPinkItem);
                appliedTheme = 24;
                break;
            case 25:
                appliedTheme = 25;
                break;
            case 26:
                this.setSelectedColor(this.colorGrayItem);
                appliedTheme = 26;
                break;
            case 27:
                this.setSelectedColor(this.colorBrownItem);
                appliedTheme = 27;
                break;
            default:
                this.setSelectedColor(this.colorDefaultItem);
                appliedTheme = 21;
                break;
        }

        this.themeIndex = appliedTheme;
    }

    /**
     * Fetches the four themed drawables without keeping them; applyThemeColor and
     * loadSharedResources call it.
     */
    public final void preloadDrawables(Resources resources) {
        resources.getDrawable(R.drawable.na_novel_default_drawable);
        resources.getDrawable(R.drawable.na_novel_green_drawable);
        resources.getDrawable(R.drawable.na_novel_yellow_drawable);
        resources.getDrawable(R.drawable.na_novel_pink_drawable);
    }

    /**
     * Walks the visible child rows: child i is list position firstVisiblePosition + i, and the one
     * equal to the mapped target gets the highlight while the rest get the normal style. Example:
     * first visible 30, 8 children, target 33 highlights child 3. Children not attached are
     * skipped.
     */
    public final void applyVisibleItemStates(AbsListView listView, int firstVisiblePosition, int visibleCount, int targetChapterIndex, int dayNightMode) {
        for (int index = 0; index < visibleCount; ++index) {
            View displayedView = listView.getChildAt(index);
            if (displayedView != null) {
                targetChapterIndex = mapChapterIndex(targetChapterIndex);
                if (firstVisiblePosition + index != targetChapterIndex) {
                    applyChapterItemTheme(displayedView, dayNightMode);
                } else {
                    this.resetChapterItemTheme(displayedView, dayNightMode);
                }
            }
        }
    }

    /**
     * Row index for a chapter index, returned as is, so flat list rows and chapter indexes
     * coincide.
     */
    public int mapChapterIndex(int chapterIndex) {
        return chapterIndex;
    }

    /**
     * Clears only the more-settings flag; the panel itself is not removed here.
     */
    @Override
    public void resetMoreSettingsState() {
        this.moreSettingsShown = false;
    }

    /**
     * Reached through onChapterLoadFailed. Type 1 (seek bar) puts the bar and bubble back to the
     * drag's start progress, relabels the bubble with prevChapter's title when in range, and rolls
     * currentChapter and seekLastProgress back. Type 2 (bubble) takes the bubble's stored chapter
     * and sets the bar from it, e.g. 9 of 30 gives 3000. Type 3 only logs.
     */
    public void handleSeekError(int errorType) {
        switch (errorType) {
            case 1:
                if (this.chapterSeekBar != null && this.bubbleView != null) {
                    ReaderLog.error(TextBuilder.of("onError: prev ").append(seekStartProgress).toString());

                    this.chapterSeekBar.setProgress(this.seekStartProgress);
                    this.bubbleView.setProgress((float) this.seekStartProgress);
                    if (this.chapterTitles != null && this.prevChapter >= 0 && this.prevChapter < this.chapterTitles.size()) {
                        this.bubbleView.setText(this.chapterTitles.get(this.prevChapter));
                    }

                    this.updateChapterButtons();
                    this.currentChapter = this.prevChapter;
                    this.seekLastProgress = this.seekStartProgress;
                    return;
                }

                return;
            case 2:
                if (this.bubbleView != null) {
                    this.currentChapter = this.bubbleView.getCurrentChapter();
                }

                if (this.chapterSeekBar != null && this.chapterCount > 0) {
                    int progress = this.currentChapter * 10000 / this.chapterCount;

                    this.chapterSeekBar.setProgress(progress);
                }

                ReaderLog.error("NADefaultMenuView", "onError: bubble");
                return;
            case 3:
                ReaderLog.error("NADefaultMenuView", "onError: jump");
            default:
                return;
        }
    }


    /**
     * Hides the bubble, refreshes the title/seek bar state, puts the bottom bar back as the only
     * panel, and asks for titles again when the list is missing or empty.
     */
    @Override
    public void resetBottomMenu() {
        this.hideBubble();
        this.updateChapterNameView();
        this.bottomMenuContainer.removeAllViews();
        this.bottomMenuContainer.addView(this.bottomMenuView);
        if (chapterObtainListener != null) {
            if (this.chapterTitles == null || this.chapterTitles.size() < 1) {
                this.chapterObtainListener.onChaptersRequested(this.chapterTitles);
            }
        }
    }

    /**
     * Gives the fast-scroll bar the light or night slider thumb; the chapter seek bar's thumb is
     * set elsewhere.
     */
    public final void updateSeekThumb(int dayNightMode) {
        Resources resources = this.getResources();
        Drawable thumb = resources.getDrawable(dayNightMode == RES_DAY ? R.drawable.novel_slider_light : R.drawable.novel_slider_night);

        if (this.fastScrollBar != null) {
            this.fastScrollBar.setmVerticalThumbDrawable(thumb);
        }
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    //菜单是否展示的标识
    public boolean getShowState() {
        return menuShowing;
    }

    /**
     * Sets the seek bar thumb, then picks themeIndex from the controller's profile name with the
     * same five mappings as the day/night button's restore step, keeping the current value (21 by
     * default) for "simple" or unknown names, and applies it.
     */
    public final void initTheme() {
        Drawable thumb_img = BookInfoHelper.getNovelResDrawable("bdreader_seekbar_thumb");
        chapterSeekBar.setThumb(thumb_img);
        BookReaderBridge controller = BookInfoHelper.getReaderController();
        if (controller != null) {
            String profileName = controller.getProfileName();
            if (profileName.equals("lite_green")) {
                themeIndex = 22;
            } else if (profileName.equals("lite_pick")) {
                themeIndex = 24;
            } else if (profileName.equals("lite_yellow")) {
                themeIndex = 23;
            } else if (profileName.equals("lite_brown")) {
                themeIndex = 27;
            } else if (profileName.equals("lite_gray")) {
                themeIndex = 26;
            }
        }

        this.applyThemeColor(this.themeIndex);
    }

    /**
     * Clamps currentChapter to 0..chapterCount - 1, the upper bound only when chapterCount exceeds
     * 1, then sets prev/next colour, enabled and clickable for the current mode: prev off at 0,
     * next off at the last chapter, both on between. updateNavigationButtons runs last, so its
     * rules win for isPirated books. Example: 40 chapters, index 42 becomes 39, prev on, next off.
     */
    public final void updateChapterButtons() {
        if (this.currentChapter <= 0) {
            this.currentChapter = 0;
        } else if (this.currentChapter >= this.chapterCount - 1 && this.chapterCount > 1) {
            this.currentChapter = this.chapterCount - 1;
        }

        if (dayNightMode == RES_NIGHT) {
            // With a single chapter, index 0 meets this first case, so prev goes off and next
            // stays enabled.
            if (this.currentChapter == 0) {
                this.prevChapterButton.setTextColor(this.disabledTextNight);
                this.prevChapterButton.setEnabled(false);
                this.prevChapterButton.setClickable(false);
            } else if (this.currentChapter == this.chapterCount - 1) {
                this.prevChapterButton.setTextColor(this.enabledTextNight);
                this.prevChapterButton.setEnabled(true);
                this.prevChapterButton.setClickable(true);
                this.nextChapterButton.setTextColor(this.disabledTextNight);
                this.nextChapterButton.setEnabled(false);
                this.nextChapterButton.setClickable(false);
                this.updateNavigationButtons();
                this.bottomMenuContainer.postInvalidate();
                return;
            } else {
                this.prevChapterButton.setTextColor(this.enabledTextNight);
                this.prevChapterButton.setEnabled(true);
                this.prevChapterButton.setClickable(true);
            }

            this.nextChapterButton.setTextColor(this.enabledTextNight);

            this.nextChapterButton.setEnabled(true);
            this.nextChapterButton.setClickable(true);
        } else {
            if (this.currentChapter == 0) {
                this.prevChapterButton.setTextColor(this.disabledTextDay);
                this.prevChapterButton.setEnabled(false);
                this.prevChapterButton.setClickable(false);
            } else if (this.currentChapter == this.chapterCount - 1) {
                this.prevChapterButton.setTextColor(this.enabledTextDay);
                this.prevChapterButton.setEnabled(true);
                this.prevChapterButton.setClickable(true);
                this.nextChapterButton.setTextColor(this.disabledTextDay);
                this.nextChapterButton.setEnabled(false);
                this.nextChapterButton.setClickable(false);
                this.updateNavigationButtons();
                this.bottomMenuContainer.postInvalidate();
                return;
            } else {
                this.prevChapterButton.setTextColor(this.enabledTextDay);
                this.prevChapterButton.setEnabled(true);
                this.prevChapterButton.setClickable(true);
            }

            this.nextChapterButton.setTextColor(this.enabledTextDay);
            this.nextChapterButton.setEnabled(true);
            this.nextChapterButton.setClickable(true);
        }

        this.updateNavigationButtons();
        this.bottomMenuContainer.postInvalidate();
    }

    /**
     * Reloads the sort and close icons, then shows the ascending or descending icon in its day or
     * night variant; the close image gets the night filter in night mode. Nothing happens before
     * sortImage exists.
     */
    public final void updateSortIcon() {
        if (this.sortImage != null) {
            this.loadSortIcons();
            ImageView imgView;
            Drawable imgDrawable;
            if (this.sortAscending) {
                if (dayNightMode == RES_DAY) {
                    imgView = this.sortImage;
                    imgDrawable = this.sortAscIcon;
                    imgView.setImageDrawable(imgDrawable);
                } else {
                    imgView = this.sortImage;
                    imgDrawable = this.sortAscNightIcon;
                    imgView.setImageDrawable(imgDrawable);
                }
            } else if (dayNightMode == RES_DAY) {
                imgView = this.sortImage;
                imgDrawable = this.sortDescIcon;
                imgView.setImageDrawable(imgDrawable);
            } else {
                imgView = this.sortImage;
                imgDrawable = this.sortDescNightIcon;
                imgView.setImageDrawable(imgDrawable);
            }
            ImageView imgView2 = chapterMenuCloseImage;
            if (imgView2 != null) {
                if (dayNightMode != RES_DAY) {
                    this.closeIconNight.setColorFilter(this.nightColorFilter);
                    imgView2 = chapterMenuCloseImage;
                }
                imgView2.setImageDrawable(closeIconNight);
            }
        }
    }


    /**
     * Sets the order tip text for sortAscending and colours it ff333333 by day or ff666666 by
     * night.
     */
    public final void updateSortTip() {
        if (this.sortText != null) {
            String number;
            if (this.sortAscending) {
                number = this.getResources().getString(R.string.bdreader_pager_tab_order_tip);
            } else {
                number = this.getResources().getString(R.string.bdreader_pager_tab_order);
            }

            this.sortText.setText(number);
            if (dayNightMode == RES_DAY) {
                this.sortText.setTextColor(this.getResources().getColor(R.color.ff333333));
            } else {
                this.sortText.setTextColor(this.getResources().getColor(R.color.ff666666));
            }

        }
    }


    /**
     * Inflates a new catalog loading footer whose message colour and spinner drawable follow
     * dayNightMode at the time of the call; the footer is not restyled if the mode changes later.
     */
    public final View createLoadingFooter() {
        View footer = LayoutInflater.from(this.getContext()).inflate(R.layout.bdreader_listview_loading_footer, null, false);
        TextView message = footer.findViewById(R.id.footer_message);
        if (message != null) {
            if (dayNightMode == RES_DAY) {
                message.setTextColor(this.getResources().getColor(R.color.ff333333));
            } else {
                message.setTextColor(this.getResources().getColor(R.color.ff666666));
            }
        }

        RotateProgressBar progressBar = (SmoothProgressBar) footer.findViewById(R.id.footer_loading_progress);
        if (progressBar != null) {
            if (dayNightMode == RES_DAY) {

                progressBar.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.bdreader_footer_loading_progress_light));
            } else {
                progressBar.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.bdreader_footer_loading_progress_night));
            }
        }
        return footer;
    }

    /**
     * Turns the last progress seen by onProgressChanged into a chapter and hands it to
     * seekbarChangeListener. Rounding can overshoot, so the index is capped at the last title:
     * 9990 with 40 chapters gives round(39.96) = 40, capped to 39. Without titles the release is
     * ignored.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (chapterTitles != null && chapterTitles.size() > 0) {
            ReaderLog.debug("NADefaultMenuView",
                    TextBuilder.of("onStopTrackingTouch: ").append(seekBar.getProgress()).toString());
            this.currentChapter = Math.round((float) this.seekLastProgress * this.chapterCount / 10000.0F);
            if (this.currentChapter >= this.chapterTitles.size() - 1) {
                this.currentChapter = this.chapterTitles.size() - 1;
            }
            if (this.seekbarChangeListener != null) {
                this.seekbarChangeListener.onProgressChanged(this.currentChapter);
            }
            this.updateChapterButtons();
            ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
            if (readerBridge != null) {
                readerBridge.putValue("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);
            }
        }
    }

    /**
     * Fetches shared colours and the themed drawables without storing them, then calls
     * preloadDrawables, which fetches the same four drawables again.
     */
    public final void loadSharedResources() {
        Resources resources = this.getResources();
        resources.getColor(R.color.ff333333);
        resources.getColor(R.color.ff4c6048);
        resources.getColor(R.color.ff6a602f);
        resources.getColor(R.color.ffa03b5d);
        resources.getDrawable(R.drawable.na_novel_default_drawable);
        resources.getDrawable(R.drawable.na_novel_green_drawable);
        resources.getDrawable(R.drawable.na_novel_yellow_drawable);
        resources.getDrawable(R.drawable.na_novel_pink_drawable);
        this.preloadDrawables(resources);
    }

    /**
     * With no listener or no list yet, starts chapterTitles as a new empty list; otherwise passes
     * the existing list to the listener to be filled.
     */
    public final void initChapterList() {
        if (this.chapterObtainListener == null || this.chapterTitles == null) {
            this.chapterTitles = new ArrayList<>();
            return;
        }
        this.chapterObtainListener.onChaptersRequested(this.chapterTitles);
    }

    /*
     * 日间模式相关图标与颜色资源
     * */
    public final void loadDayResources() {
        // Each call replaces the day drawables with new instances, which is how applyDayMode drops
        // the tint night mode put on the old ones; it also reloads the sort icons and calls
        // loadSharedResources.
        Resources resources = this.getResources();
        this.directoryIconDay = resources.getDrawable(R.drawable.bdreader_menu_directory_icon);
        this.changeFontIconDay = resources.getDrawable(R.drawable.bdreader_menu_change_font_icon);
        this.nightModeIconDay = resources.getDrawable(R.drawable.bdreader_menu_night_model_icon);
        this.backIconDay = resources.getDrawable(R.drawable.bdreader_menu_back_icon);
        sourceIconDay = resources.getDrawable(R.drawable.na_novel_menu_source);
        moonModeLabel = resources.getString(R.string.novel_native_moon_mode);
        resources.getDrawable(R.drawable.bdreader_menu_font_size_increase);
        resources.getDrawable(R.drawable.bdreader_menu_font_size_increase_night);
        resources.getDrawable(R.drawable.bdreader_menu_font_size_decrease);
        resources.getDrawable(R.drawable.bdreader_menu_font_size_decrease_night);
        resources.getDrawable(R.drawable.na_novel_text_size_frame);
        resources.getDrawable(R.drawable.na_novel_text_size_frame_unable);
        piratedCloseIconDay = resources.getDrawable(R.drawable.bdreader_menu_pirated_close_light);
        this.enabledTextDay = resources.getColor(R.color.ff000000);
        this.disabledTextDay = resources.getColor(R.color.ff999999);
        this.loadSharedResources();
        this.textColorDay = resources.getColor(R.color.ff000000);
        this.backgroundColorDay = resources.getColor(R.color.ffffff);
        this.chapterBackgroundDay = resources.getDrawable(R.drawable.bdreader_menu_background);
        progressDrawableDay = resources.getDrawable(R.drawable.bdreader_seekbar_progress_selector);
        this.separatorTextDay = resources.getColor(R.color.ff999999);
        this.chapterBottomBgDay = resources.getDrawable(R.drawable.na_chapter_directory_bottom_bg);

        this.loadSortIcons();
        this.dividerColorDay = resources.getColor(R.color.FFECECEC);
    }

    /**
     * Wiring setters; none of them restyles or refreshes any view. Several of these listeners are
     * later cast to concrete classes where used.
     */
    public void setBubbleView(SeekbarBubbleView view) {
        this.bubbleView = view;
    }

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    @Override
    public void setMenuItemClickListener(NABaseMenuView.MenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnChapterObtainListener(ChapterObtainListener listener) {
        this.chapterObtainListener = listener;
    }

    public void setOnGetBottomBarListener(BottomBarListener bottomBarListener) {
        this.bottomBarListener = bottomBarListener;
    }

    public void setOnGetChapterChangeListener(ChapterChangeListener listener) {
        this.chapterChangeListener = listener;
    }

    public void setOnHideGoToShelfListener(HideGoToShelfListener hideGoToShelfListener) {
        this.hideGoToShelfListener = hideGoToShelfListener;
    }

    public void setOnJumpToChapterListener(JumpToChapterListener listener) {
        this.jumpToChapterListener = listener;
    }

    public void setOnSeekbarChangeChapterListener(SeekbarChangeChapterListener listener) {
        this.seekbarChangeListener = listener;
    }

    //初始化快速滑动实现
    public final void initFastScroller() {
        // Hides the platform scrollbars of both catalog lists and attaches the fast-scroll bar to
        // the flat list with a thumb for the current mode, a transparent track and 14dp and 38dp
        // values converted by dpToPx. It shares scrollListenerHelper with the bar, so it runs
        // after getFooterView builds that registry.
        if (this.fastScrollBar == null) return;
        if (this.chapterListView != null) {
            this.chapterListView.setVerticalScrollBarEnabled(false);
        }

        if (this.chapterGroupListView != null) {
            this.chapterGroupListView.setVerticalScrollBarEnabled(false);
        }

        Drawable thumb = getResources().getDrawable(dayNightMode == RES_DAY ? R.drawable.novel_slider_light : R.drawable.novel_slider_night);
        ColorDrawable track = new ColorDrawable(0);
        //这里自定义快速滑动条滑的效果
        fastScrollBar.setOnScrollListenerHelper(this.scrollListenerHelper);
        fastScrollBar.attach(this.chapterListView, thumb, track, (int) this.dpToPx(14.0F), (int) this.dpToPx(38.0F));
    }

    //目录排序及关闭图标资源
    public final void loadSortIcons() {
        // Loads new sort and close icon drawables on every call; updateSortIcon calls it before
        // each update.
        sortAscIcon = getResources().getDrawable(R.drawable.na_novel_menu_list_sort_asce);
        sortDescIcon = getResources().getDrawable(R.drawable.na_novel_menu_list_sort_desc);
        sortAscNightIcon = getResources().getDrawable(R.drawable.na_novel_menu_list_sort_asce_night);
        sortDescNightIcon = getResources().getDrawable(R.drawable.na_novel_menu_list_sort_desc_night);
        closeIconNight = getResources().getDrawable(R.drawable.na_novel_close_menu_list);
    }

    public final void loadNightResources() {
        // Loads the night drawables, colours and sun label; initResources is its only caller, so
        // applyNightMode uses these without reloading.
        Resources resources = this.getResources();
        this.directoryIconNight = resources.getDrawable(R.drawable.bdreader_menu_directory_icon_night);
        this.changeFontIconNight = resources.getDrawable(R.drawable.bdreader_menu_change_font_icon_night);
        this.backIconNight = resources.getDrawable(R.drawable.bdreader_menu_back_icon_night);
        this.nightModeIconNight = resources.getDrawable(R.drawable.bdreader_menu_night_model_icon_night);
        sunModeLabel = resources.getString(R.string.novel_native_sun_mode);
        resources.getDrawable(R.drawable.bdreader_menu_font_size_increase_night);
        resources.getDrawable(R.drawable.na_novel_increase_textsize_night_unable);
        resources.getDrawable(R.drawable.bdreader_menu_font_size_decrease_night);
        resources.getDrawable(R.drawable.na_novel_decrease_textsize_night_unable);
        resources.getDrawable(R.drawable.na_novel_text_size_frame_night);
        resources.getDrawable(R.drawable.na_novel_text_size_frame_unable_night);
        piratedCloseIconNight = resources.getDrawable(R.drawable.bdreader_menu_pirated_close_night);

        this.enabledTextNight = resources.getColor(R.color.ff666666);
        this.disabledTextNight = resources.getColor(R.color.ff333333);

        this.textColorNight = resources.getColor(R.color.ff666666);
        this.backgroundColorNight = resources.getColor(R.color.ff191919);
        this.chapterBackgroundNight = resources.getDrawable(R.drawable.bdreader_menu_background_night);
        progressDrawableNight = resources.getDrawable(R.drawable.bdreader_seekbar_progress_selector_night);
        this.separatorTextNight = resources.getColor(R.color.ff333333);
        this.chapterBottomBgNight = resources.getDrawable(R.drawable.na_chapter_directory_bottom_bg_night);

        this.dividerColorNight = resources.getColor(R.color.ff303030);
        this.loadSharedResources();

    }

    public final void initResources() {
        // Builds the night tint filter, then loads day and night resources; loadSharedResources
        // runs three times here, once from each loader and once directly.
        this.nightColorFilter = TaskRegistry.createColorFilter(0.4F);
        this.loadDayResources();
        this.loadNightResources();
        this.loadSharedResources();
    }

}
