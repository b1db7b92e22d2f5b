/*
 * Dispatches clicks from the reader's lite menu. The item ids are powers of two from 1 to 524288,
 * and an unknown id matches no case and does nothing. Most cases log a stat and then act on the
 * reader view through IxleTiaActivity's static accessors, and every reader-view call is guarded
 * against a null reader view. Background themes chosen here are stored under key_sp_theme_profile
 * in the default shared preferences. The day/night case reads that key back, so leaving night mode
 * restores the last chosen background.
 */
package app.ixletia.adapter;


import app.reader.novel.core.menu.BookInfoHelper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NABaseMenuView;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;
import com.example.novelaarmerge.R;

import app.reader.manager.ReaderBridge;
import app.data.model.TaskRegistry;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;

public class MenuActionHandler implements NABaseMenuView.MenuItemClickListener {

    // Outer activity reference
    public final IxleTiaActivity activity;

    public MenuActionHandler(IxleTiaActivity activity) {
        this.activity = activity;
    }

    public void handleMenuAction(int itemId) {
        // Fetched on every call, though only the day/night and background cases read or write it.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        switch (itemId) {
            case 1:
                //目录: the catalog takes the bottom menu's place in the shown menu, so only the top bar goes (hiding
                // the menu here left it stuck: the panel's slide-in cancelled the hide before it started)
                activity.hideBottomMenuIfVisible();
                TaskRegistry.statReaderSettingClick("catalog_bookmark");
                break;
            case 2:
                // Settings is handled like the catalog: the same hide call, followed by its own
                // stat.
                activity.hideBottomMenuIfVisible();
                TaskRegistry.statReaderSettingClick("setting");
                break;
            case 4:
                TaskRegistry.statReaderSettingClick("day_night");
                // The branch depends on the menu's current mode. In day mode the reader switches
                // to defaultDark with a dark divider. Otherwise it returns to the saved background
                // theme, or to simple when nothing was saved, with a light divider.
                if (IxleTiaActivity.getMenuView(activity).getDayNightMode() == NADefaultMenuView.RES_DAY) {
                    if (IxleTiaActivity.getReaderView(activity) != null) {
                        IxleTiaActivity.getReaderView(activity).applyTheme("defaultDark");
                    }
                    if (IxleTiaActivity.accessMenuDivider(activity) != null) {
                        IxleTiaActivity.accessMenuDivider(activity).setBackgroundColor(activity.getResources().getColor(R.color.FF222222));
                    }
                } else {
                    String theme = "simple";
                    if (sharedPreferences != null) {
                        theme = sharedPreferences.getString("key_sp_theme_profile", "simple");
                    }

                    if (IxleTiaActivity.getReaderView(activity) != null) {
                        IxleTiaActivity.getReaderView(activity).applyTheme(theme);
                    }
                    if (IxleTiaActivity.accessMenuDivider(activity) != null) {
                        IxleTiaActivity.accessMenuDivider(activity).setBackgroundColor(activity.getResources().getColor(R.color.e6e6e6));
                    }
                }
                // Both menus are redrawn after either branch so that their colours follow the new
                // mode.
                IxleTiaActivity.accessUpdateBottomMenu(activity);
                IxleTiaActivity.accessApplyTopMenuTheme(activity);
                break;
            case 8:
                // Adds directly, without the stat, id lookup, success toast or menu refresh that
                // AddToShelfClickListener performs.
                activity.handleAddToShelf();
                break;
            case 16:
                // 原网页

                TaskRegistry.statReaderSettingClick("originalurl");

                activity.onOpenWebsiteClick();
                break;
            case 32:

                TaskRegistry.statReaderSettingClick("lastchapter");

                // 上一章
                if (IxleTiaActivity.getReaderView(activity) != null) {
                    IxleTiaActivity.getReaderView(activity).gotoPreviousChapter(1);

                }
                break;
            case 64:

                TaskRegistry.statReaderSettingClick("nextchapter");
                if (IxleTiaActivity.getReaderView(activity) != null) {
                    IxleTiaActivity.getReaderView(activity).gotoNextChapter();
                }
                break;
            // Each background case applies the theme, persists it under key_sp_theme_profile so
            // leaving night mode restores it, then switches the menu back to day when it was at night.
            case 128:
                // Each background and font-size case logs under more_setting, with
                // background_color or font_size as its tag.
                TaskRegistry.statClickSwapped("background_color", "more_setting");

                if (IxleTiaActivity.getReaderView(activity) != null) {
                    IxleTiaActivity.getReaderView(activity).applyTheme("simple");
                }
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("key_sp_theme_profile",
                            "simple").apply();
                }
                IxleTiaActivity.accessSwitchDayNightMode(activity);
                break;
            case 256:
                TaskRegistry.statClickSwapped("background_color", "more_setting");

                if (IxleTiaActivity.getReaderView(activity) != null) {
                    IxleTiaActivity.getReaderView(activity).applyTheme("lite_green");
                }
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("key_sp_theme_profile",
                            "lite_green").apply();
                }
                IxleTiaActivity.accessSwitchDayNightMode(activity);
                break;
            case 512:
                TaskRegistry.statClickSwapped("background_color", "more_setting");

                if (IxleTiaActivity.getReaderView(activity) != null) {
                    IxleTiaActivity.getReaderView(activity).applyTheme("lite_yellow");
                }
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("key_sp_theme_profile",
                            "lite_yellow").apply();
                }
                IxleTiaActivity.accessSwitchDayNightMode(activity);
                break;
            case 1024:
                TaskRegistry.statClickSwapped("background_color", "more_setting");

                if (IxleTiaActivity.getReaderView(activity) != null) {
                    IxleTiaActivity.getReaderView(activity).applyTheme("lite_pick");
                }
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("key_sp_theme_profile",
                            "lite_pick").apply();
                }
                IxleTiaActivity.accessSwitchDayNightMode(activity);
                break;
            case 2048:
                TaskRegistry.statClickSwapped("font_size", "more_setting");

                if (IxleTiaActivity.getReaderView(activity) != null) {
                    // The two font-size cases differ only in the flag passed to changeFontSize.
                    IxleTiaActivity.getReaderView(activity).changeFontSize(false);
                }
                break;
            case 4096:
                TaskRegistry.statClickSwapped("font_size", "more_setting");

                if (IxleTiaActivity.getReaderView(activity) != null) {
                    IxleTiaActivity.getReaderView(activity).changeFontSize(true);
                }
                break;
            case 8192:
                // Only moves the menu to its more-settings page; no stat is logged.
                IxleTiaActivity.getMenuView(activity).showMoreSettings();
                break;
            case 16384:
                IxleTiaActivity.showBookDetail(activity);
                break;
            case 32768:
                // Progress is saved first, before every other step and also before the early
                // finish when there is no bridge.
                activity.saveCurrentProgress();
                //换源
                String oldGid = IxleTiaActivity.accessBook(activity).getChapterId();
                final ReaderBridge appCallback = activity.getReaderBridge();
                if (appCallback == null) {
                    // With no bridge to hand over to, the activity finishes instead.
                    activity.finish();
                    break;
                }
                final ChapterList chapters = BookInfoHelper.getChapterList();
                if (chapters != null && IxleTiaActivity.getReaderView(activity) != null) {
                    // The chapter is looked up by the chapter index of the current text page. If
                    // the list, the view or the chapter is missing, oldGid keeps the book's value
                    // and the book info is left unchanged.
                    ChapterInfo chapterInfo = chapters.getChapter(IxleTiaActivity.getReaderView(activity).getCurrentTextPageChapterIndex());
                    if (chapterInfo != null && activity.getBookInfo() != null) {
                        // Online books only report the on-screen chapter through oldGid, while
                        // local books write it into the book info; both get its title.
                        if (activity.getBookInfo().isOnlineMode()) {
                            oldGid = chapterInfo.chapterId;
                        } else {
                            activity.getBookInfo().chapterId = (chapterInfo.chapterId);
                        }
                        activity.getBookInfo().chapterTitle = (chapterInfo.chapterName);
                    }
                }
                // For example, an online book whose info says chapter A while chapter B is on
                // screen sends B as oldGid, and the info's chapterId stays A.
                appCallback.updateWithFlags(false, BookInfoHelper.isDefaultDarkTheme(), oldGid, activity.getBookInfo());
                break;
            // Brightness panel: 65536 a level set by hand (the stored level applies), 131072 the
            // automatic mode (the system brightness applies).
            case 65536:
                IxleTiaActivity.accessApplyBrightnessLevel(activity);
                break;
            case 131072:
                activity.useSystemBrightness();
                break;
            case 262144:
                TaskRegistry.statClickSwapped("background_color", "more_setting");

                if (IxleTiaActivity.getReaderView(activity) != null) {
                    IxleTiaActivity.getReaderView(activity).applyTheme("lite_gray");

                }
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("key_sp_theme_profile",
                            "lite_gray").apply();
                }
                IxleTiaActivity.accessSwitchDayNightMode(activity);
                break;
            case 524288:
                TaskRegistry.statClickSwapped("background_color", "more_setting");

                if (IxleTiaActivity.getReaderView(activity) != null) {
                    IxleTiaActivity.getReaderView(activity).applyTheme("lite_brown");
                }
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("key_sp_theme_profile",
                            "lite_brown").apply();
                }
                IxleTiaActivity.accessSwitchDayNightMode(activity);
                break;
        }
    }
}
