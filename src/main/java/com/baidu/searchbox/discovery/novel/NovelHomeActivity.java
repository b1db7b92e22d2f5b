package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * The novel home: hosts the bookshelf tab and forwards the activity's lifecycle to it. Started
 * with the page it was opened from and the tab to show.
 */
public class NovelHomeActivity extends Activity {

    public enum TabType {
        BOOKSHELF, RECOMMEND, MALE, FEMALE, RANK, SORT, FREE, VIP, PERSON
    }

    public static final String EXTRA_FROM = "key_from";
    public static final String EXTRA_TAB = "key_tab";

    /** The page the home was last opened from; sent with the shelf's statistics. */
    public static String comeFrom = "";

    public static boolean isActive;

    public NovelBookShelfTab shelfTab;
    public TabType currentTab = TabType.BOOKSHELF;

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
        if (content != null) {
            root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        shelfTab.onViewCreated();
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
