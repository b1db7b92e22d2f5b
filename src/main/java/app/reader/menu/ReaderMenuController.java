/*
 * Coordinates the reader's overlay menus: it builds each menu view on first use, adds it full-size
 * to menuParent, and tracks the one currently in use in currentMenu. selectMenu chooses between
 * the speech, main and auto-scroll menus from the reader's state, and onMenuShown opens that
 * choice. showMenu records the requested target in nextMenu and closes currentMenu with the shared
 * animation listeners attached. Changing source runs through showChangeSrcMenu into loadChapter,
 * which starts a ChapterLoadThread or posts a UI-thread task. Font, brightness, orientation and
 * other commands are run by name from readerView.actions.
 */
package app.reader.menu;




import app.reader.state.ReaderUiHost;
import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.reader.manager.ChapterEntry;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.novel.reader.ad.AdController;
import app.novel.reader.ad.ChapterTailAdHolder;
import app.reader.control.EventDispatcher;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;
import app.reader.state.ReaderHost;
import app.reader.stats.DanmuGuide;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.data.model.TaskRegistry;

import com.baidu.searchbox.reader.view.AutoScrollMenuView;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.baidu.searchbox.reader.view.ChangeSrcAdapter;
import com.baidu.searchbox.reader.view.ChangeSrcMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.reader.action.Action;
import app.reader.action.AppConfig;
import app.reader.action.BookReaderBridge;
import app.reader.action.SpeechHighlightState;
import app.reader.load.ChapterLoadThread;
import app.reader.load.ReaderLoader;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.model.ReadType;
import app.reader.textview.ReaderModel;
import app.reader.font.FontSizeConfig;
import app.reader.anim.AutoScroll;
import app.reader.anim.PageListAdapter;
import app.reader.anim.ShiftPageViewController;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

public class ReaderMenuController {
    /**
     * Menu that open, close and hide act on; selectMenu, showChangeSrcMenu and onMenuShown replace
     * it, and onMenuShown may clear it so it is chosen again.
     */
    public BMenuView currentMenu;
    public BMenuView mainMenu;
    /**
     * Target recorded by showMenu before the current menu is closed; set to null for an unknown
     * menu type.
     */
    public BMenuView nextMenu;
    public BMenuView.MenuHiddenListener menuAnimationListener;
    public BMenuView.InternalAnimationListener internalAnimationListener;
    public Context appContext;
    public BookReaderBridge readerView;
    public FBReader fbReader;
    public ChangeChapterMenuView chapterMenu;
    public BMenuView settingsMenu;
    public ChangeSrcMenuView changeSrcMenu;
    public AutoScrollMenuView autoScrollMenu;
    public SpeechControlMenuView speechMenu;
    public ReaderMarkMoreView markMoreMenu;
    public ViewGroup menuParent;
    public RelativeLayout rootLayout;
    /**
     * Read by loadChapter: a non-empty list, together with a non-empty chapterUrl, enables the
     * same-source check.
     */
    public List<ChapterEntry> sourceList;
    /**
     * Source address of the chapter last loaded through loadChapter; when it matches the current
     * chapter's sourceUrl, the reload is skipped.
     */
    public String chapterUrl;
    public long lastTapTime = 0L;
    /** Set when the reader's loading screen is cancelled, so a late load result is not shown. */
    public static boolean loadingCanceled;
    /**
     * Taken once from EventDispatcher at construction, so a listener installed later is not seen
     * by this controller.
     */
    public ReaderEventListener eventListener;
    public ShiftPageViewController shiftViewController;
    public static int delayMs = 500;
    /**
     * While false, onMenuShown returns at once and no menu is opened through it.
     */
    public boolean speechEnabled = false;
    public boolean initialized = false;

    /**
     * Reader host captured when the controller is built; several methods instead re-read
     * ReaderHost.instance on each call.
     */
    public final BookReaderBridge currentReader = (BookReaderBridge) ReaderHost.instance;
    /**
     * One-shot flag: the next hideCurrentMenu call clears it and returns without closing anything.
     */
    public boolean skipHide;

    /**
     * Keeps the application context for resources, while menu views are built from
     * fbReader.asActivity(). The two listeners are created once and attached to whichever menu is
     * being opened or closed.
     */
    public ReaderMenuController(Context context, ViewGroup parent, BookReaderBridge reader, FBReader fb) {
        this.appContext = context.getApplicationContext();
        this.menuParent = parent;
        this.readerView = reader;
        this.fbReader = fb;
        internalAnimationListener = new MenuInternalAnimationHandler(this);
        menuAnimationListener = new MenuSwitchListener(this);
        eventListener = EventDispatcher.sInstance.listener;
    }

    /**
     * Does nothing when no event listener was available at construction.
     */
    public static void notifyEvent(ReaderMenuController controller, ReaderEvent event, String[] args) {
        ReaderEventListener listener = controller.eventListener;
        if (listener != null) {
            listener.logEvent(event, args);
        }
    }

    /**
     * Returns an empty string without a reader; showMenu passes this value to the mark-more menu
     * as its book id.
     */
    public String getListSrc() {
        BookReaderBridge reader = this.readerView;
        return reader == null ? "" : reader.listUrl;
    }

    /**
     * Returns without doing anything for local text books or when no reader host exists. The menu
     * is built and attached once, then reused.
     */
    public void showChangeSrcMenu() {
        BookReaderBridge reader = (BookReaderBridge) ReaderHost.instance;
        if (reader == null) return;
        if (reader.isLocalText()) return;
        if (changeSrcMenu == null && changeSrcMenu == null) {
            changeSrcMenu = new ChangeSrcMenuView(fbReader.asActivity());
            ChangeSrcClickListener clickListener = new ChangeSrcClickListener(this);
            changeSrcMenu.setMenuClickListener(clickListener);
            ChangeSrcStateListener stateListener = new ChangeSrcStateListener(this);
            changeSrcMenu.setOnMenuVisibilityListener(stateListener);
            ChangeSrcReloadListener reloadListener = new ChangeSrcReloadListener(this);
            changeSrcMenu.setReloadListener(reloadListener);
            menuParent.addView(changeSrcMenu,
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // hideCurrentMenu ends by calling selectMenu, which reassigns currentMenu, so the
        // change-source menu must be assigned after this call.
        hideCurrentMenu();
        currentMenu = changeSrcMenu;
        // Opens the menu only when speechEnabled is set; while voice playback is active,
        // onMenuShown replaces the change-source menu with the speech menu.
        onMenuShown();
        changeSrcMenu.showLoadingState();
        ReaderModel model = reader.primaryView;
        if (model != null) {
            int chapterIndex = model.currentPage.chapterIndex;
            ChapterCache bookModel = model.pageModel;
            if (bookModel != null) {
                ChapterList chapters = bookModel.bookDirectory;
                // The title is set only when the current chapter index lies inside the directory;
                // a missing or empty chapter name is shown as an empty title.
                if (chapters != null && chapterIndex >= 0 && chapterIndex < chapters.chapters.size()) {
                    ChapterInfo info = chapters.getChapter(chapterIndex);
                    if (info != null) {
                        String title = info.chapterName;
                        if (TextUtils.isEmpty(title)) {
                            title = "";
                        }
                        changeSrcMenu.setChapterTitle(title.trim());
                    }
                }
            }
        }
        // Fetches the chapter for the source list; the loading state shown above stays until one
        // of the posted tasks or the presenter handles the result.
        loadChapter();
    }

    /**
     * Runs the named font action with no arguments; if the action is missing, nothing changes
     * apart from the refresh steps below.
     */
    public static void changeFont(ReaderMenuController controller, boolean increase) {
        Object[] args;
        Action action;
        if (increase) {
            BookReaderBridge reader = controller.readerView;
            args = new Object[0];
            action = reader.actions.get("increaseFont");
            if (action != null) {
                action.execute(args);
            }
        } else {
            BookReaderBridge reader = controller.readerView;
            args = new Object[0];
            action = reader.actions.get("decreaseFont");
            if (action != null) {
                action.execute(args);
            }
        }

        // Only portrait layout redraws the shift-page controller here.
        if (!BookInfoHelper.isLandscape()) {
            controller.ensureShiftController();
            if (controller.shiftViewController != null) {
                controller.shiftViewController.redrawPages();
            }
        }

        // Passes the stored option plus one, for example a stored 3 becomes level 4. The cast
        // expects settingsMenu to exist, which happens once showMenu has run with type 2.
        int refreshedLevel = FontSizeConfig.getInstance().fontSizeOption.getValue() + 1;
        ((ReadSettingsMenuView) controller.settingsMenu).onSettingChanged(refreshedLevel);
    }

    /**
     * Returns an empty list when sources is null or no loader with a handler exists for the
     * activity; null entries are skipped. Only src and name are copied into each adapter item.
     */
    public static ArrayList buildSourceItems(ReaderMenuController controller, List sources) {
        ReaderLoader loader = TaskRegistry.getReaderHelper(controller.fbReader.asActivity());
        ArrayList items = new ArrayList();

        if (sources != null && loader != null && loader.handler != null) {
            Iterator it = sources.iterator();

            while (it.hasNext()) {
                ChapterEntry entry = (ChapterEntry) it.next();
                if (entry != null) {
                    ChangeSrcAdapter.SrcItem item = new ChangeSrcAdapter.SrcItem();
                    item.src = entry.src;
                    item.name = entry.name;
                    items.add(item);
                }
            }
        }

        return items;
    }

    /**
     * Flips between day and night mode, applies brightness again, then reports the new mode to the
     * bridge when one exists.
     */
    public final void toggleNightMode() {
        BookReaderBridge reader = (BookReaderBridge) ReaderHost.instance;
        if (reader != null) {
            boolean nightMode;
            if (reader.isNightMode()) {
                nightMode = false;
                reader.switchToDayMode();
            } else {
                nightMode = true;
                reader.switchToNightMode();
            }
            updateBrightness();
            ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
            if (readerBridge != null) {
                readerBridge.onNightModeChanged(nightMode);
            }
        }
    }

    /**
     * Reloads the current chapter through the activity's ReaderLoader; falls through to
     * ChapterUnavailableTask when no reader, page model or chapter cache exists.
     */
    public final void loadChapter() {
        if (currentReader != null && currentReader.primaryView != null) {
            ReaderModel model = currentReader.primaryView;
            if (model != null) {
                ChapterCache bookModel = model.pageModel;
                if (bookModel != null) {
                    int chapterIndex = model.currentPage.chapterIndex;
                    // The same-source check applies only when both chapterUrl and sourceList are
                    // filled in.
                    if (!TextUtils.isEmpty(this.chapterUrl)) {
                        if (this.sourceList != null && this.sourceList.size() > 0) {
                            ChapterList chapters = bookModel.bookDirectory;
                            if (chapters != null && chapterIndex >= 0 && chapterIndex < chapters.chapters.size()) {
                                ChapterInfo info = chapters.getChapter(chapterIndex);
                                // The chapter already comes from chapterUrl, so no thread is
                                // started and PageLoadTask runs on the UI thread instead.
                                if (info != null && chapterUrl.equals(info.sourceUrl)) {
                                    if (fbReader != null) {
                                        fbReader.asActivity().runOnUiThread(new PageLoadTask(this));
                                    }
                                    return;
                                }

                                if (info != null) {
                                    // Records the chapter's actual source so a later call can
                                    // match it.
                                    this.chapterUrl = info.sourceUrl;
                                }
                            }
                        }
                    }

                    ReaderLoader loader = TaskRegistry.getReaderHelper(fbReader.asActivity());
                    // Without a loader no thread can be started, so PageUpdateTask is posted
                    // instead.
                    if (loader == null) {
                        if (fbReader != null) {
                            fbReader.asActivity().runOnUiThread(new PageUpdateTask(this));
                        }
                        return;
                    }

                    Book book = currentReader.book;
                    ChapterPresenter presenter = new ChapterPresenter(this);
                    // The loader holds a single load thread; the previous one is cancelled before
                    // its slot is taken by the new thread.
                    ChapterLoadThread previous = loader.loadThread;
                    if (previous != null) {
                        previous.cancel();
                    }

                    loader.loadThread = new ChapterLoadThread(book, bookModel, chapterIndex, presenter);
                    loader.loadThread.start();
                    return;
                }
            }
        }

        if (fbReader != null) {
            fbReader.asActivity().runOnUiThread(new ChapterUnavailableTask(this));
        }
    }

    /**
     * Returns readerView.commentCount, or an empty string without a reader; showMenu uses it for
     * the mark-more comment badge.
     */
    public String getBookTitle() {
        return this.readerView == null ? "" : this.readerView.commentCount;
    }

    /**
     * Maps the read type to a code string: PLAIN_OFFLINE is "0", ORGANIZED_OFFLINE "2",
     * ORGANIZED_MIXTURE "3", and any other case "4" if organized online, otherwise "1". The
     * offline types are tested first, and a null book falls through to the online check. Returns
     * null with no reader.
     */
    public final String getReadTypeCode() {
        BookReaderBridge reader = (BookReaderBridge) ReaderHost.instance;
        if (reader != null) {
            if (reader.book != null && reader.book.getReadType() == ReadType.PLAIN_OFFLINE) {
                return String.valueOf(0);
            } else if (reader.book != null && reader.book.getReadType() == ReadType.ORGANIZED_OFFLINE) {
                return String.valueOf(2);
            } else if (reader.book != null && reader.book.getReadType() == ReadType.ORGANIZED_MIXTURE) {
                return String.valueOf(3);
            } else if (!reader.isOrganizedOnline()) {
                return String.valueOf(1);
            } else {
                return String.valueOf(4);
            }
        } else {
            return null;
        }
    }

    /**
     * Runs the action registered under the given name with no arguments; an unknown name or a
     * missing reader does nothing.
     */
    public static void runAction(ReaderMenuController controller, String endBatch) {
        BookReaderBridge reader = controller.readerView;
        if (reader != null) {
            Object[] args = new Object[0];
            Action action = reader.actions.get(endBatch);
            if (action != null) {
                action.execute(args);
            }
        }
    }

    /**
     * The registered flag is cleared before unregistering, so a repeated call finds it false and
     * skips a second unregister.
     */
    public void unregisterReceiver() {
        AppConfig config = AppConfig.getInstance();
        Context context = config.context;
        if (context != null && config.receiverRegistered) {
            config.receiverRegistered = false;
            context.unregisterReceiver(config.receiver);
        }
    }

    /**
     * Returns early without a reader, context or UI host, and also when the stored orientation
     * already equals the requested one.
     */
    public void setScreenOrientation(String orientation) {
        if (readerView != null) {
            Context context = appContext;
            if (context == null) return;

            ReaderManager readerManager = ReaderManager.getInstance(context);
            ReaderUiHost library = ReaderUiHost.mInstance;
            if (library == null) return;

            if (library.getOrientationOption().getValue().equals(orientation)) return;

            AdController adController;
            if ("landscape".equals(orientation)) {
                BookReaderBridge reader = readerView;
                Object[] emptyArgs = new Object[0];
                Action action = reader.actions.get("screenOrientationLandscape");
                if (action != null && action.isEnabled()) {
                    action.execute(emptyArgs);
                }
                // With a non-zero turn style, landscape uses shift mode 1 and portrait shift mode
                // 2, and both ad views are refreshed for the new layout.
                if (readerManager.turnStyle != 0) {
                    readerManager.setShiftMode(1);
                    adController = AdController.getInstance();
                    if (adController != null) {
                        adController.refreshAdBitmap();
                    }
                    ChapterTailAdHolder tailHolder = ChapterTailAdHolder.getInstance();
                    tailHolder.showTailAdView();
                }
            } else if ("portrait".equals(orientation)) {
                BookReaderBridge reader = readerView;
                Object[] emptyArgs = new Object[0];
                Action action = reader.actions.get("screenOrientationPortrait");
                if (action != null && action.isEnabled()) {
                    action.execute(emptyArgs);
                }
                if (readerManager.turnStyle != 0) {
                    readerManager.setShiftMode(2);
                    adController = AdController.getInstance();
                    if (adController != null) {
                        adController.refreshAdBitmap();
                    }
                    ChapterTailAdHolder tailHolder = ChapterTailAdHolder.getInstance();
                    tailHolder.showTailAdView();
                }
            }

            // Runs for any orientation string, including one matching neither branch. The speech
            // menu is detached and cleared so ensureSpeechMenu builds a fresh one next time.
            hideCurrentMenu();
            if (speechMenu != null && speechMenu.getParent() instanceof ViewGroup) {
                ((ViewGroup) speechMenu.getParent()).removeView(speechMenu);
                speechMenu = null;
            }
        }
    }

    /**
     * Does nothing while no menu is current. Types 1, 2, 5, 7 and 8 select change-source,
     * settings, chapter, speech and auto-scroll; type 9 refreshes the mark-more view; any other
     * type clears nextMenu.
     */
    public void showMenu(int type) {
        if (currentMenu == null) return;
        BMenuView target;
        switch (type) {
            case 1:
                showChangeSrcMenu();
                target = changeSrcMenu;
                nextMenu = target;
                break;
            case 2:
                if (settingsMenu == null) {
                    // Built once, given this controller and the brightness seek bar listener, and
                    // then attached full-size.
                    settingsMenu = new ReadSettingsMenuView(fbReader.asActivity(), fbReader);
                    ((ReadSettingsMenuView) settingsMenu).setMenuViewController(this);
                    SettingsMenuClickListener clickListener = new SettingsMenuClickListener(this);
                    settingsMenu.setMenuClickListener(clickListener);
                    BrightnessSeekBarListener seekBarListener = new BrightnessSeekBarListener(this);
                    ((ReadSettingsMenuView) settingsMenu).setBrightSeekBarListener(seekBarListener);
                    menuParent.addView(settingsMenu,
                            new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT));
                }

                target = settingsMenu;
                nextMenu = target;
                break;
            case 5:
                if (chapterMenu == null) {
                    chapterMenu = new ChangeChapterMenuView(fbReader.asActivity());
                    ChangeChapterClickListener chapterClick = new ChangeChapterClickListener(this);
                    chapterMenu.setMenuClickListener(chapterClick);
                    ChangeChapterReloadListener selectListener = new ChangeChapterReloadListener(this);
                    chapterMenu.setReloadListener(selectListener);
                    menuParent.addView(chapterMenu,
                            new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT));
                }

                nextMenu = chapterMenu;
                break;
            case 7:
                ensureSpeechMenu();
                target = speechMenu;
                nextMenu = target;
                break;
            case 8:
                ensureAutoScrollMenu();
                target = autoScrollMenu;
                nextMenu = target;
                break;
            case 9:
                // Built once and linked to the main menu only when mainMenu is a MainMenuView.
                if (markMoreMenu == null) {
                    markMoreMenu = new ReaderMarkMoreView(fbReader.asActivity());
                    BMenuView currentMenuRef = mainMenu;
                    if (currentMenuRef instanceof MainMenuView) {
                        markMoreMenu.setMainMenuView((MainMenuView) currentMenuRef);
                    }
                    markMoreMenu.setAnchorView(menuParent);
                    markMoreMenu.setBookId(getListSrc());
                }

                // The mark-more view is refreshed on every call, and the return skips the close
                // step, so the current menu stays open.
                markMoreMenu.initViews();
                markMoreMenu.setCommentBadge(getBookTitle());
                markMoreMenu.updateBookmarkButton();
                markMoreMenu.updateBarrageButton();
                markMoreMenu.updateIconColors();
                DanmuGuide.getInstance().dismissSettingGuide();
                return;
            default:
                nextMenu = null;
        }

        // The shared listeners are attached before closing, so they observe this close whichever
        // menu is current.
        if (currentMenu != null) {
            currentMenu.setMenuAnimationListener(menuAnimationListener);
            currentMenu.setMenuInternalAnimationListener(internalAnimationListener);
            currentMenu.close();
        }
    }

    /**
     * Example: stored speed 4 becomes 5 and the toast shows 6; stored 9 becomes 10, is capped to
     * 9, and the toast shows 10. With an auto-scroll menu present, that menu's increaseSpeed makes
     * the change and the computed value is used only for the toast.
     */
    public void speedUpAutoScroll() {
        int speed = AutoScroll.getIntPref("auto_scroll_speed", 4) + 1;
        if (speed >= 9) speed = 9;

        if (appContext != null) {
            String message = appContext.getResources().getString(R.string.bdreader_speed_tip, String.valueOf(speed + 1));
            BookInfoHelper.showToast(message);
        }

        if (autoScrollMenu != null) {
            autoScrollMenu.increaseSpeed();
        } else {
            AutoScroll.setSpeed(speed);
        }
    }

    /**
     * Example: stored 0 becomes -1, is raised to 0, and the toast shows 1. As with speeding up, an
     * existing auto-scroll menu changes the speed itself.
     */
    public void slowDownAutoScroll() {
        int speed = AutoScroll.getIntPref("auto_scroll_speed", 4) - 1;
        if (speed <= 0) speed = 0;

        if (appContext != null) {
            String message = appContext.getResources().getString(R.string.bdreader_speed_tip, String.valueOf(speed + 1));
            BookInfoHelper.showToast(message);
        }

        if (autoScrollMenu != null) {
            autoScrollMenu.decreaseSpeed();
        } else {
            AutoScroll.setSpeed(speed);
        }
    }

    public void onMenuShown() {
        if (!speechEnabled) return;
        // a cached menu that does not match the current speech state is picked again
        if (!readerView.isVoiceActive() && this.currentMenu instanceof SpeechControlMenuView
                || readerView.isVoiceActive() && !(this.currentMenu instanceof SpeechControlMenuView)) {
            this.currentMenu = null;
        }
        // Picks the speech, main or auto-scroll menu from the current state.
        if (this.currentMenu == null) {
            selectMenu();
        }

        // A menu that is already open is neither reopened nor reported again.
        if (!this.currentMenu.isMenuHidden()) return;

        if (currentMenu != null) {
            currentMenu.setMenuAnimationListener(menuAnimationListener);
            this.currentMenu.refreshBeforeToggle();
            currentMenu.open();

            // After opening, a show statistic marked isLegal is reported for the main, speech or
            // settings menu, and only when a reader bridge exists.
            BMenuView shown = this.currentMenu;
            ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
            if (readerBridge != null) {
                JSONObject payload = new JSONObject();

                try {
                    payload.put("isLegal", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (shown instanceof MainMenuView) {
                    readerBridge.putValue("NOTIFY_STAT_TTS_BTN_SHOW", payload);
                } else if (shown instanceof SpeechControlMenuView) {
                    readerBridge.putValue("NOTIFY_STAT_TTS_PANEL_SHOW", payload);
                } else if (shown instanceof ReadSettingsMenuView) {
                    TaskRegistry.dispatchStat(ReaderEvent.UBC_EVENT_TOOLBAR_SHOW, new String[0]);
                }
            }
        }
    }

    /**
     * Only outside scroll-page mode: asks both the page ad and the tail ad for show state 3, then
     * redraws them.
     */
    public void setPageTurnMode() {
        if (!ShiftPageViewController.isScrollPageMode()) {
            AdController adController = AdController.getInstance();
            adController.requestUpdateAdShowState(3);
            adController.refreshAdBitmap();

            ChapterTailAdHolder tailHolder = ChapterTailAdHolder.getInstance();
            tailHolder.requestUpdateAdShowState(3);
            tailHolder.showTailAdView();
        }
    }

    /**
     * Like setPageTurnMode, but the page ad is updated only while it is showing, and the tail ad
     * is only reshown.
     */
    public void restorePageTurnMode() {
        if (!ShiftPageViewController.isScrollPageMode()) {
            AdController adController = AdController.getInstance();
            if (adController.isShowing()) {
                adController.requestUpdateAdShowState(3);
                adController.refreshAdBitmap();
            }

            ChapterTailAdHolder tailHolder = ChapterTailAdHolder.getInstance();
            tailHolder.showTailAdView();
        }
    }

    /**
     * Priority is voice playback first, then the main menu when auto-scroll is neither active nor
     * paused, then the auto-scroll menu. In the auto-scroll case an existing main menu is closed.
     */
    public void selectMenu() {
        if (readerView.isVoiceActive()) {
            ensureSpeechMenu();
            currentMenu = speechMenu;
        } else if (!AutoScroll.active && !AutoScroll.paused) {
            if (mainMenu == null) {
                // Resources are initialised before the click listener is set and the view is
                // attached.
                mainMenu = new MainMenuView(fbReader.asActivity());
                ((MainMenuView) mainMenu).setMenuViewController(this);
                ((MainMenuView) mainMenu).initResources();
                mainMenu.setMenuClickListener(new MainMenuClickListener(this));
                menuParent.addView(mainMenu,
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT));
            }

            currentMenu = mainMenu;
        } else {
            ensureAutoScrollMenu();
            currentMenu = autoScrollMenu;
            if (mainMenu != null) {
                mainMenu.close();
            }

        }
    }

    /**
     * isPaused means that in scroll-page mode the current chapter already has a model; in page
     * mode it means the pay preview is shown. Barrage state is read only in page mode, and only
     * when a pay preview controller exists.
     */
    public void refreshMenu() {
        boolean hasHighlightedText = false;
        boolean isBarrageActive = false;
        boolean isPaused = false;

        if (ShiftPageViewController.isScrollPageMode()) {
            ShiftPageViewController tts = BookInfoHelper.getShiftViewController();
            if (tts != null) {
                int current = tts.getCurrentChapterIndex();
                ChapterCache book = PageListAdapter.getChapterBuilder();
                if (book != null && book.getChapterModel(current) != null) {
                    isPaused = true;
                }
            }
        } else {
            ReaderUiHost app = ReaderUiHost.mInstance;
            if (app != null && app.getActivity() != null) {
                ZLAndroidWidget view = app.getWidget();
                // The instanceof test also rejects a null widget.
                if (view instanceof ZLAndroidWidget) {
                    PayPanel panel = view.getPayPreviewController();
                    if (panel != null) {
                        isPaused = panel.isShown();
                        isBarrageActive = view.isDanmuShown();
                    }
                }
            }
        }

        if (currentReader != null) {
            hasHighlightedText = SpeechHighlightState.instance.isTextHighlighted(currentReader.getCurrentChapterId());
        }

        // The listen (TTS) float entrance goes away over highlighted text, an active barrage or the
        // pay preview, and comes back otherwise.
        if (hasHighlightedText || isBarrageActive || isPaused) {
            // Hiding is animated only when a main menu exists; with none, the branch below also
            // does nothing.
            if (mainMenu != null) {
                ((MainMenuView) this.mainMenu).animateHide(true);
                return;
            }
        }

        if (mainMenu != null) {
            ((MainMenuView) this.mainMenu).onTipHide();
        }
    }

    /**
     * Runs only when the reader is not using system brightness. The host's level is passed as the
     * single argument of the "increaseBrightness" action.
     */
    public void updateBrightness() {
        if (readerView == null || !readerView.isSysBrightness()) {
            ReaderUiHost lib = ReaderUiHost.mInstance;
            if (lib != null) {
                int level = lib.getBrightnessLevel();
                BookReaderBridge reader = readerView;
                if (reader != null) {
                    Object[] args = new Object[]{level};
                    Action action = reader.actions.get("increaseBrightness");
                    if (action != null) {
                        action.execute(args);
                    }
                }
            }
        }
    }

    /**
     * The skipHide flag is cleared even when the menu is not showing, so it covers only the next
     * call.
     */
    public void hideCurrentMenu() {
        if (currentMenu == null) {
            return;
        }

        if (!currentMenu.isMenuShowing() || skipHide) {
            skipHide = false;
            return;
        }
        // An open auto-buy guide on the main menu blocks hiding entirely.
        if (currentMenu instanceof MainMenuView && ((MainMenuView) currentMenu).isAutoBuyGuideShowing()) {
            return;
        }
        if (currentMenu != null) {
            currentMenu.setMenuAnimationListener(menuAnimationListener);
            currentMenu.refreshBeforeToggle();
            currentMenu.close();
            // Chooses the menu the next onMenuShown call will open, to match the state after the
            // close.
            selectMenu();
        }
    }

    public void refreshShiftView() {
        ensureShiftController();
        if (shiftViewController != null) {
            shiftViewController.redrawPages();
        }

    }

    /**
     * Each call posts its own DelayedMenuTask to the main thread after 200 ms; earlier posts are
     * not cancelled.
     */
    public void scheduleMenuUpdate() {
        Runnable updateTask = new DelayedMenuTask(this);
        MainThreadExecutor.postDelayed(updateTask, 200L);
    }

    /**
     * Built and attached full-size once; later calls reuse the same view.
     */
    public final void ensureAutoScrollMenu() {
        if (autoScrollMenu == null) {
            autoScrollMenu = new AutoScrollMenuView(fbReader.asActivity());
            AutoScrollClickListener clickListener = new AutoScrollClickListener(this);
            autoScrollMenu.setMenuClickListener(clickListener);
            menuParent.addView(autoScrollMenu,
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Built once with its click and timer listeners; setScreenOrientation clears it, so a later
     * call builds a new one.
     */
    public final void ensureSpeechMenu() {
        if (speechMenu == null) {
            speechMenu = new SpeechControlMenuView(fbReader.asActivity());
            SpeechMenuClickListener clickListener = new SpeechMenuClickListener(this);
            speechMenu.setMenuClickListener(clickListener);
            SpeechTimerHandler timerListener = new SpeechTimerHandler(this);
            speechMenu.setSpeechTimerListener(timerListener);
            menuParent.addView(speechMenu,
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Stays null until the UI host has an activity and a widget; each call tries again until a
     * controller is cached.
     */
    public final void ensureShiftController() {
        if (shiftViewController == null) {
            ReaderUiHost app = ReaderUiHost.mInstance;
            if (app != null && app.getActivity() != null) {
                ZLAndroidWidget view = app.getWidget();
                if (view instanceof ZLAndroidWidget) {
                    shiftViewController = view.getShiftViewController();
                }
            }
        }
    }

    /**
     * With no current menu this returns true; otherwise it returns the current menu's isMenuHidden
     * result.
     */
    public boolean isMenuShown() {
        return currentMenu != null ? currentMenu.isMenuHidden() : true;
    }

    /**
     * False when no menu is current; otherwise the current menu's isMenuShowing result.
     */
    public boolean isMenuActive() {
        return currentMenu != null ? currentMenu.isMenuShowing() : false;
    }
}
