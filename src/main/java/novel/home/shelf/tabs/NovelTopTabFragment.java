/*
 * Top-level fragment whose pager tab host holds three tabs: recommend, male and female, in that
 * order. createRootView builds the host and tabs on its first call and reuses them afterwards.
 * initTabs styles the bar and picks the opening tab from the hosting activity or from the intent's
 * JSON param. Lifecycle calls are passed on to each tab, and onTabChanged moves selection between
 * tabs and sends statistics events. currentTab is shared with TabPagerAdapter, which reads it to
 * decide which page to preload first.
 */
package novel.home.shelf.tabs;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelRecommendTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

import org.json.JSONObject;

import app.novel.detail.NovelUbcEvents;
import app.novel.detail.NovelLog;
import app.novel.shelf.tab.callback.GenderWebTab;
import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;
import app.theme.NightMode;
import novel.ui.pager.PagerTabItem;

import androidx.fragment.app.Fragment;

public class NovelTopTabFragment extends Fragment implements TabPageMarker, BdPagerTabHost.OnTabChangeListener {

    /**
     * Static, so a fromaction read from one intent stays in place for later instances until
     * another param replaces it. It is sent as the source in statistics events.
     */
    public static String fromAction = "novel";

    /**
     * Maps a statistics tab id to a pager position: 1001 gives MALE's ordinal, 1002 gives
     * FEMALE's, and any other id, 0 included, falls back to RECOMMEND. The ordinal is used
     * directly as a position, so TabType order must match the order in which createRootView adds
     * the tabs.
     */
    public final int positionFromTabId(int n) {
        TabType kind = TabType.RECOMMEND;
        switch (n) {
            case 1001:
                kind = TabType.MALE;
                break;
            case 1002:
                kind = TabType.FEMALE;
                break;
        }
        return kind.ordinal();
    }

    /**
     * Reverse of positionFromTabId for MALE and FEMALE. Every other kind gives 0, which
     * positionFromTabId reads back as RECOMMEND.
     */
    public static int tabIdOf(TabType kind) {
        return kind == TabType.MALE ? 1001 : kind == TabType.FEMALE ? 1002 : 0;
    }

    /**
     * Static accessors used by the adapter and the deferred tasks in this package.
     */
    public static BdPagerTabHost getTabHost(NovelTopTabFragment fragment) {
        return fragment.tabHost;
    }

    public static ArrayList getTabs(NovelTopTabFragment fragment) {
        return fragment.tabs;
    }

    /**
     * Index of the selected tab in tabs. It starts at 0 and only onTabChanged changes it.
     */
    public int currentTab = 0;
    public BdPagerTabHost tabHost;
    public View rootView;
    public boolean tabsInitialized;
    public ArrayList<NovelTab> tabs;

    @Override
    public void onDestroyView() {
        // Each tab's view is torn down and the fragment leaves ShelfState. tabHost and tabs are
        // kept, so a later createRootView reuses the same tab objects instead of rebuilding them.
        super.onDestroyView();
        if (tabs != null && tabs.size() > 0) {
            for (NovelTab tab : tabs) {
                if (tab != null) {
                    tab.onDestroyView();
                }
            }
        }
        ShelfState state = ShelfState.getInstance();
        if (state.fragments != null && state.fragments.size() > 0) {
            state.fragments.remove(this);
        }
    }

    @Override
    public void onPause() {
        // The tabs pause before the fragment's own onPause runs.
        if (tabs != null && tabs.size() > 0) {
            for (NovelTab tab : tabs) {
                if (tab != null) {
                    tab.onPause();
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only tabs whose views exist are resumed, and the one at currentTab is also reselected,
        // so it is notified again each time the fragment resumes. The theme is then reapplied from
        // the current night mode.
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                NovelTab tab = tabs.get(i);
                if (tab != null && tab.isViewCreated()) {
                    tab.onResume();
                    if(i == currentTab) {
                        tab.onTabSelected();
                    }
                }
            }
        }
        applyTheme(NightMode.isNightMode());
        NovelHelper.reportComeFromStat("all", "show", "shelf", "book_store", null, null, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tabs != null) {
            for (NovelTab tab : tabs) {
                if (tab != null) {
                    tab.onStop();
                }
            }
        }
    }

    public final void initTabs() {
        tabHost.setDividerBackground(NovelUiUtils.getColor(R.color.novel_color_e6e6e6));
        BdPagerTabHost ptf = tabHost;
        // Titles are added in the same order as the tabs list (recommend, male, female), so each
        // bar index equals its list index.
        PagerTabItem tabItem = new PagerTabItem();
        tabItem.title = getString(R.string.novel_recommend);
        ptf.addTab(tabItem);
        BdPagerTabHost ptf1 = tabHost;
        PagerTabItem tabItem1 = new PagerTabItem();
        tabItem1.title = getString(R.string.novel_male);
        ptf1.addTab(tabItem1);
        BdPagerTabHost ptf2 = tabHost;
        PagerTabItem tabItem2 = new PagerTabItem();
        tabItem2.title = getString(R.string.novel_female);
        ptf2.addTab(tabItem2);

        tabHost.setBoldWhenSelect(true);
        tabHost.setInitialTab(TabType.RECOMMEND.ordinal());
        tabHost.setTabBarHeight(requireContext().getResources().getDimensionPixelOffset(R.dimen.novel_home_tab_height));
        tabHost.setIndicatorStyle(NovelUiUtils.getColor(R.color.NC1),
                0.16f, requireContext().getResources().getDimension(R.dimen.novel_dimens_4dp));
        tabHost.setPageIndicatorDrawable(R.drawable.novel_bg_shelf_recom_tab);
        tabHost.setIndicatorEnabled(true);

        // The selected state comes first because a ColorStateList uses the first matching state
        // set, and the empty set matches every state. In the reverse order every tab would use
        // GC4.
        int[] colors = new int[] {
                NovelUiUtils.getColor(R.color.NC1),
                NovelUiUtils.getColor(R.color.GC4)};
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_selected },
                new int[] {}
        };
        ColorStateList tsl = new ColorStateList(states, colors);
        tabHost.setTabTextColor(tsl);
        tabHost.setTabTextSize( (int) requireContext().getResources().getDimension(R.dimen.pager_tab_item_textsize));
        StateListDrawable tabDrawable = (StateListDrawable) NovelUiUtils.getDrawable(R.drawable.novel_private_tab_selector_new);
        // The empty state set is appended after the selector's own states, so GC86 becomes the
        // fallback for any state those states do not match.
        tabDrawable.addState(new int[] {}, NovelUiUtils.getDrawable(R.color.GC86));
        tabHost.setTabBarBackground(
                tabDrawable
        );
        tabHost.setIndicatorEnabled(false);

        tabHost.refreshTabs();
        tabHost.invalidate();

        // Registered before the adapter is set, so page changes from this point on reach
        // onTabChanged.
        tabHost.setTabChangeListener(this);

        TabPagerAdapter adapter = new TabPagerAdapter(this);
        Intent intent = getActivity().getIntent();
        int position = TabType.RECOMMEND.ordinal();
        // A positive initial tab id from NovelHomeActivity takes priority and returns early, so
        // the intent's param, fromaction included, is never read on that path.
        if(getActivity() instanceof NovelHomeActivity) {
            int tabFromIntent = ((NovelHomeActivity)getActivity()).getInitialTabId();
            if(tabFromIntent > 0){
                position = positionFromTabId(tabFromIntent);
                tabHost.setPagerAdapter(adapter,position);
                NovelTab tab = tabs.get(currentTab);
                if(tab != null) {
                    tab.onTabSelected();
                }
                tabHost.selectTab(currentTab);
                return;
            }
        }
        // A missing or malformed param throws inside the try. The exception is caught and logged,
        // and position stays at RECOMMEND. For example, a param of {"tab":1002} yields FEMALE's
        // ordinal as the position.
        try {
            JSONObject jobject = new JSONObject(intent.getStringExtra("param"));
            if (jobject.has("fromaction")) {
                fromAction = jobject.getString("fromaction");
            }
            if (jobject.has("tab")) {
                int id = jobject.getInt("tab");
                position = positionFromTabId(id);
            }
        } catch (Exception ex) {
            Log.d("stat error", ex.toString());
        }
        tabHost.setPagerAdapter(adapter,position);
        // Notifies and selects the tab at currentTab rather than at position. currentTab has moved
        // only if onTabChanged has already run.
        NovelTab tab = tabs.get(currentTab);
        if(tab != null) {
            tab.onTabSelected();
        }
        tabHost.selectTab(currentTab);
    }

    public View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NovelLog.logDebugWithTag("NovelTopTabWebFragment","onCreateView");
        // The host and tabs are built only on the first call, and tabsInitialized is set before
        // initTabs runs.
        if (tabHost == null) {
            tabHost = new BdPagerTabHost(getContext(), true, true, true);
            tabs = new ArrayList<NovelTab>();

            tabs.add(new NovelRecommendTab(getContext()));
            tabs.add(new GenderWebTab(getContext(), TabType.MALE,tabHost));
            tabs.add(new GenderWebTab(getContext(), TabType.FEMALE,tabHost));

            tabsInitialized = true;
            initTabs();
            applyTheme(NightMode.isNightMode());
            rootView = tabHost;
        }
        // A reused root view may still sit in its previous container, and a view can have only one
        // parent, so it is detached before it is returned.
        try {
            ViewParent vp = rootView.getParent();
            if (vp != null) {
                ViewGroup group = (ViewGroup) vp;
                group.removeView(rootView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        NovelHelper.postToView(rootView);

        // Registers on every call; onDestroyView removes it again.
        ShelfState.getInstance().register(this);

        return rootView;
    }

    /**
     * In night mode the tab text colors come from the night resources, and the list stays null
     * when those resources are unavailable. In day mode the list is rebuilt with NC1 for the
     * selected tab and GC4 for the others. The bar background, indicator and divider are restyled
     * in both modes, and then each tab with a created view is told the mode.
     */
    public void applyTheme(boolean mIsNightMode) {
        if (tabHost != null) {
            if (mIsNightMode) {
                int tabTextColorId = R.color.novel_tab_item_color_night;
                ColorStateList list = null;
                if (tabTextColorId != 0) {
                    Resources resources = NovelUiUtils.getNightModeResources();
                    if (resources != null) {
                        list = resources.getColorStateList(tabTextColorId);
                    }
                }
                tabHost.setTabTextColor(list);
            } else {
                int[] colors = new int[] {
                        NovelUiUtils.getColor(R.color.NC1),
                        NovelUiUtils.getColor(R.color.GC4)};
                int[][] states = new int[][] {
                        new int[] { android.R.attr.state_selected },
                        new int[] {}
                };
                ColorStateList tsl = new ColorStateList(states, colors);
                tabHost.setTabTextColor(tsl);
            }
            StateListDrawable tabBarBackground =
                    (StateListDrawable) NovelUiUtils.getDrawable(R.drawable.novel_private_tab_selector_new);
            tabBarBackground.addState(new int[] {}, NovelUiUtils.getDrawable(R.color.GC86));
            tabHost.setTabBarBackground(tabBarBackground);
            tabHost.setTabBarBackgroundColor(NovelUiUtils.getColor(R.color.GC86));
            tabHost.setIndicatorStyle(NovelUiUtils.getColor(R.color.NC1),
                    0.16F, requireContext().getResources().getDimension(R.dimen.novel_dimens_4dp));
            tabHost.setPageIndicatorDrawable(R.drawable.novel_bg_shelf_recom_tab);
            tabHost.setDividerBackground(NovelUiUtils.getColor(R.color.novel_color_e6e6e6));
            tabHost.refreshTabs();
        }

        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                NovelTab tab = tabs.get(i);
                if (tab != null && tab.isViewCreated()) {
                    tab.onNightModeChanged(mIsNightMode);
                }
            }
        }
    }

    @Override
    public void onTabScrolled(int paramInt) {
    }

    @Override
    public void onTabChanged(int position) {
        Intent intent = getActivity().getIntent();
        // statistics tab ids are the position offset by 1000
        int tabId = position + 1000;
        if(tabsInitialized == false) {
            tabsInitialized = true;
            try {
                JSONObject jobject = new JSONObject(intent.getStringExtra("param"));
                if (jobject.has("fromaction")) {
                    fromAction = jobject.getString("fromaction");
                }
                if (jobject.has("tab")) {
                    tabId = jobject.getInt("tab");
                }
            } catch (Exception ex) {
                Log.d("stat error", ex.toString());
            }
        }
        // Both events are sent before the range check, so even an out-of-range position is
        // reported. For example, position 2 reports id 1002, which positionFromTabId maps back to
        // FEMALE.
        NovelUbcEvents.sendHomeShow(fromAction, tabId);
        NovelUbcEvents.sendShelfSelected(fromAction, tabId);
        // The old tab is unselected before the new one is selected. Reporting the current position
        // again unselects and then reselects the same tab.
        if (tabs != null && position >= 0 && position < tabs.size()) {
            if (currentTab >= 0) {
                NovelTab unSelectedTab = tabs.get(currentTab);
                if (unSelectedTab != null) {
                    unSelectedTab.onTabUnSelected();
                }
            }
            NovelTab onShowTab = tabs.get(position);
            if (onShowTab != null) {
                onShowTab.onTabSelected();
            }
            currentTab = position;
        }
    }


}
