/*
 * Applies a home-screen tab choice to NovelHomeActivity: it sets the header's visibility, color
 * and background, rewires or hides the tab bar, and reports a come-from stat. selectTab first
 * turns the string key into an index, and a second switch then runs that tab's steps on the stored
 * activity. The shelf and personal tabs also call back into the activity after reporting, so those
 * hooks run once the header and the stat are already updated.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

import app.core.Edge;
import novel.ad.util.NovelUiUtils;
import novel.shelf.guide.NovelHelper;

public class HomeTabSelector {
    /**
     * The activity whose header, pages and tab bar the tab branches edit.
     */
    public final NovelHomeActivity activity;

    public HomeTabSelector(NovelHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps a tab key to a header setup and a stat report. Unknown keys do nothing, and a null tabKey
     * throws a NullPointerException in the switch.
     */
    public void selectTab(String tabKey) {
        // Indexes 0 to 5 follow the case order below; -1 marks an unknown key and falls to the
        // silent default.
        int tabIndex;
        switch (tabKey) {
            case "shelf":
                tabIndex = 0;
                break;
            case "recom":
                tabIndex = 1;
                break;
            case "free":
                tabIndex = 2;
                break;
            case "vip":
                tabIndex = 3;
                break;
            case "person":
                tabIndex = 4;
                break;
            case "book_store":
                tabIndex = 5;
                break;
            default:
                tabIndex = -1;
                break;
        }
        switch (tabIndex) {
            // Shelf shows the shelf page, hides the tab bar's top, reports "shelf", refreshes the
            // shelf and then runs the activity's shelf hook. The tab bar is used here without a
            // null check, so it must exist whenever this tab is chosen.
            case 0:
                this.activity.setHeaderVisible(true);
                this.activity.showPage(NovelHomeActivity.getShelfPage(this.activity), false);
                if (Edge.TOP == Edge.TOP) {
                    NovelHomeActivity.getTabBar(this.activity).setTopVisibility(8);
                } else {
                    NovelHomeActivity.getTabBar(this.activity).setBottomVisibility(8);
                }
                // comeFrom is the activity's static value, read at the moment of the click.
                NovelHelper.reportComeFromStat(NovelHomeActivity.comeFrom, "click", "shelf", "shelf", null, null, null);
                this.activity.refreshShelf();
                NovelHomeActivity.onShelfTabSelected(this.activity);
                return;
            // Recommend, free, vip and book_store share one header setup: visible, GC86 color and
            // a transparent background. Each re-attaches the activity's page change listener to
            // the tab bar and hides its top, and skips both when the tab bar is null.
            case 1:
                this.activity.setHeaderVisible(true);
                this.activity.setHeaderColor(NovelUiUtils.getColorById(R.color.GC86));
                this.activity.setHeaderBackgroundRes(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTabBar(this.activity) != null) {
                    NovelHomeActivity.getTabBar(this.activity).setPageChangeListener(NovelHomeActivity.getPageChangeListener(this.activity));
                    if (Edge.TOP == Edge.TOP) {
                        NovelHomeActivity.getTabBar(this.activity).setTopVisibility(8);
                    } else {
                        NovelHomeActivity.getTabBar(this.activity).setBottomVisibility(8);
                    }
                }
                // The stat value differs per tab: "selected" here and "free" and "book_store"
                // below, while the vip branch reports nothing.
                NovelHelper.reportComeFromStat(NovelHomeActivity.comeFrom, "click", "shelf", "selected", null, null, null);
                return;
            case 2:
                this.activity.setHeaderVisible(true);
                this.activity.setHeaderColor(NovelUiUtils.getColorById(R.color.GC86));
                this.activity.setHeaderBackgroundRes(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTabBar(this.activity) != null) {
                    NovelHomeActivity.getTabBar(this.activity).setPageChangeListener(NovelHomeActivity.getPageChangeListener(this.activity));
                    if (Edge.TOP == Edge.TOP) {
                        NovelHomeActivity.getTabBar(this.activity).setTopVisibility(8);
                    } else {
                        NovelHomeActivity.getTabBar(this.activity).setBottomVisibility(8);
                    }
                }
                NovelHelper.reportComeFromStat(NovelHomeActivity.comeFrom, "click", "shelf", "free", null, null, null);
                return;
            case 3:
                this.activity.setHeaderVisible(true);
                this.activity.setHeaderColor(NovelUiUtils.getColorById(R.color.GC86));
                this.activity.setHeaderBackgroundRes(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTabBar(this.activity) != null) {
                    NovelHomeActivity.getTabBar(this.activity).setPageChangeListener(NovelHomeActivity.getPageChangeListener(this.activity));
                    if (Edge.TOP == Edge.TOP) {
                        NovelHomeActivity.getTabBar(this.activity).setTopVisibility(8);
                    } else {
                        NovelHomeActivity.getTabBar(this.activity).setBottomVisibility(8);
                    }
                }
                return;
            // Personal hides the header but still sets its color and background, leaves the tab
            // bar as it is, and reports "novel_personal" before the personal hook runs.
            case 4:
                this.activity.setHeaderVisible(false);
                this.activity.setHeaderColor(NovelUiUtils.getColorById(R.color.GC86));
                this.activity.setHeaderBackgroundRes(R.color.novel_color_transparent);
                NovelHelper.reportComeFromStat(NovelHomeActivity.comeFrom, "click", "shelf", "novel_personal", null, null, null);
                NovelHomeActivity.onPersonalTabSelected(this.activity);
                return;
            case 5:
                this.activity.setHeaderVisible(true);
                this.activity.setHeaderColor(NovelUiUtils.getColorById(R.color.GC86));
                this.activity.setHeaderBackgroundRes(R.color.novel_color_transparent);
                if (NovelHomeActivity.getTabBar(this.activity) != null) {
                    NovelHomeActivity.getTabBar(this.activity).setPageChangeListener(NovelHomeActivity.getPageChangeListener(this.activity));
                    if (Edge.TOP == Edge.TOP) {
                        NovelHomeActivity.getTabBar(this.activity).setTopVisibility(8);
                    } else {
                        NovelHomeActivity.getTabBar(this.activity).setBottomVisibility(8);
                    }
                }
                NovelHelper.reportComeFromStat(NovelHomeActivity.comeFrom, "click", "shelf", "book_store", null, null, null);
                return;
            default:
                return;
        }
    }
}
