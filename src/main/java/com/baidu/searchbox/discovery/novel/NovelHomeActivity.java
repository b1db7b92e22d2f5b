package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeTabWidget;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import app.novel.detail.HomeActionBarInitializer;
import app.novel.freeread.ShelfPopMenu;
import novel.reader.core.app.actionbar.ActionBarWrapper;
import novel.sdk.core.business.shelf.ShelfTopMarginRunnable;

/**
 * The novel home: hosts the bookshelf tab and forwards the activity's lifecycle to it. Started
 * with the page it was opened from and the tab to show.
 */
public class NovelHomeActivity extends FragmentActivity {

    public enum TabType {
        BOOKSHELF, RECOMMEND, MALE, FEMALE, RANK, SORT, FREE, VIP, PERSON
    }

    public static final String EXTRA_FROM = "key_from";
    public static final String EXTRA_TAB = "key_tab";

    /** The page the home was last opened from; sent with the shelf's statistics. */
    public static String comeFrom = "";

    public static boolean isActive;

    public NovelBookShelfTab shelfTab;
    /** The shelf tab's view. */
    public View shelfPage;
    public TabType currentTab = TabType.BOOKSHELF;
    /** The title bar over the top of the page; the shelf keeps its content below it. */
    public FrameLayout topBar;
    public TextView titleView;
    public ActionBarWrapper actionBarHolder;
    /** The home's tab host, when it shows its tabs. */
    public HomeFragmentTabHost tabHost;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public BdPagerTabHost pagerTabHost;
    /** How far the shelf list is scrolled; the title bar's background fades in over its height. */
    public int shelfScrollOffset;

    public static void launch(Context context, String from, TabType tab) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NovelHomeActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TAB, (tab != null ? tab : TabType.BOOKSHELF).name());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Adds the home's source page to a novel page URL unless the URL already names one. */
    public static String addCommonParams(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(comeFrom)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter("comefrom") != null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter("comefrom", comeFrom).build().toString();
    }

    /** The top-tab id of the tab the home was opened on: 1001 male, 1002 female, 0 any other. */
    public int getInitialTabId() {
        return currentTab == TabType.MALE ? 1001 : currentTab == TabType.FEMALE ? 1002 : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String from = intent != null ? intent.getStringExtra(EXTRA_FROM) : null;
        comeFrom = from != null ? from : "";
        String tab = intent != null ? intent.getStringExtra(EXTRA_TAB) : null;
        if (tab != null) {
            try {
                currentTab = TabType.valueOf(tab);
            } catch (IllegalArgumentException e) {
                currentTab = TabType.BOOKSHELF;
            }
        }
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        shelfTab = new NovelBookShelfTab(this);
        shelfTab.setActivity(this);
        shelfTab.onAttach(this);
        View content = shelfTab.onCreateView(getLayoutInflater(), root, savedInstanceState);
        shelfPage = content;
        if (content != null) {
            root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        shelfTab.onViewCreated();
        topBar = new FrameLayout(this);
        actionBarHolder = new ActionBarWrapper(this);
        titleView = actionBarHolder.actionBar.getTitleView();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        actionBarHolder.actionBar.setMinimumHeight(barHeight);
        topBar.addView(actionBarHolder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        new HomeActionBarInitializer(this).run();
        View list = NovelBookShelfTab.getPullRefreshView(shelfTab);
        if (list != null) {
            // the list starts under the title bar; the tab's background image stays behind the bar
            list.post(new ShelfTopMarginRunnable(list));
        }
    }

    /** The title bar's views: the title of the home, and the "more" button that opens the shelf's pop menu under it. */
    public static void initActionBarViews(NovelHomeActivity activity) {
        activity.titleView.setText(R.string.novel_home_shelf_title);
        BdActionBar bar = activity.actionBarHolder.actionBar;
        bar.setRightMenuVisibility(View.VISIBLE);
        bar.setRightMenuClickListner((View.OnClickListener) v -> ShelfPopMenu.getInstance(activity.getApplicationContext()).show(v, 0, 0));
    }

    public static ActionBarWrapper getActionBarHolder(NovelHomeActivity activity) {
        return activity.actionBarHolder;
    }

    /** The shelf's page, as the shelf tab shows it. */
    public static View getShelfPage(NovelHomeActivity activity) {
        return activity.shelfPage;
    }

    /** Shows the page in the home's content, over the others; the home shows pages without animation. */
    public void showPage(View page, boolean animate) {
        if (page != null) {
            page.setVisibility(View.VISIBLE);
            page.bringToFront();
            if (topBar != null) {
                topBar.bringToFront();
            }
        }
    }

    /** The home's bottom tab bar, when the home shows its tabs; null while it hosts the shelf alone. */
    public static HomeTabWidget getTabBar(NovelHomeActivity activity) {
        return activity.tabHost != null ? (HomeTabWidget) activity.tabHost.getTabWidget() : null;
    }

    public static ViewPager.OnPageChangeListener getPageChangeListener(NovelHomeActivity activity) {
        return activity.pageChangeListener;
    }

    /** The pager over the home's tabs, one page a {@link TabType} in its order; null while the home hosts the shelf alone. */
    public static BdPagerTabHost getTabHostView(NovelHomeActivity activity) {
        return activity.pagerTabHost;
    }

    /** The key of the tab on show, as the home's tab handlers name them. */
    public String getCurrentTab() {
        switch (currentTab) {
            case BOOKSHELF:
                return "shelf";
            case RECOMMEND:
                return "recom";
            case FREE:
                return "free";
            case VIP:
                return "vip";
            case PERSON:
                return "person";
            default:
                return "book_store";
        }
    }

    public View getTopBarView() {
        return topBar;
    }

    public void setHeaderVisible(boolean visible) {
        if (topBar != null) {
            topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setHeaderColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setHeaderBackgroundRes(int resId) {
        if (topBar != null) {
            topBar.setBackgroundResource(resId);
            refreshBackground();
        }
    }

    /** The title bar's background shows as much as the shelf has scrolled under it. */
    public void refreshBackground() {
        if (topBar == null || topBar.getBackground() == null) {
            return;
        }
        int height = topBar.getHeight();
        float fraction = height <= 0 ? 0f : Math.min(1f, shelfScrollOffset / (float) height);
        topBar.getBackground().mutate().setAlpha((int) (255 * fraction));
    }

    public void onShelfScrolled(int offset, boolean fromShelf) {
        shelfScrollOffset = offset;
        refreshBackground();
    }

    public void onScrollOffsetChanged(int offset, boolean modeChanged) {
        onShelfScrolled(offset, modeChanged);
    }

    /** Reloads the shelf's books, as on its tab being chosen again. */
    public void refreshShelf() {
        if (shelfTab != null) {
            NovelBookShelfTab.updateAllData(shelfTab);
        }
    }

    /** A shelf event (such as a sign-in) passed up by the shelf tab: the shelf is reloaded. */
    public void onShelfEvent(app.novel.shelf.tab.callback.ShelfEvent event) {
        refreshShelf();
    }

    public static void onShelfTabSelected(NovelHomeActivity activity) {
        activity.currentTab = TabType.BOOKSHELF;
        if (activity.shelfTab != null) {
            activity.shelfTab.onTabSelected();
        }
    }

    public static void onPersonalTabSelected(NovelHomeActivity activity) {
        activity.currentTab = TabType.PERSON;
        if (activity.shelfTab != null) {
            activity.shelfTab.onTabUnSelected();
        }
    }

    /** Whether the home's tabs may be swiped while a page scrolls sideways; the home keeps it in the shelf state. */
    public void setTabSwipeEnabled(boolean enabled) {
        novel.home.shelf.tabs.ShelfState.getInstance().setScrollEnabled(enabled);
    }

    /** The title bar's back buttons leave the home. */
    public static void navigateBack(NovelHomeActivity activity) {
        activity.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        shelfTab.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        shelfTab.onResume();
        if (currentTab == TabType.BOOKSHELF) {
            shelfTab.onTabSelected();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        shelfTab.onUserInteraction();
    }

    @Override
    protected void onPause() {
        isActive = false;
        shelfTab.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        shelfTab.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        shelfTab.onDestroyView();
        shelfTab.onDestroy();
        shelfTab.onDetach();
        super.onDestroy();
    }
}
