package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.baidu.searchbox.noveladapter.ui.bdview.novelmenu.NovelCommonMenu;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.shelf.guide.NovelHelper;
import app.novel.guide.style.GuidePagerFragment;
import novel.shelf.group.ShelfBook;
import novel.shelf.group.ShelfGroupOwner;

public class NovelShelfGroupSelectActivity extends GuidePagerFragment {

    public List<ShelfBook> groups;

    public ListView groupListView;

    public GroupAdapter adapter;

    public boolean hasResumed;

    /**
     * Reuses one list, reloads it from the owner, and always puts the "shelf list" entry at index
     * 0, above the stored groups.
     */
    public final void loadGroups() {
        if (groups == null) {
            groups = new ArrayList<ShelfBook>();
        }
        groups.clear();

        List<ShelfBook> list = ShelfGroupOwner.getInstance().getGroups();
        if (list != null) {
            groups.addAll(list);
        }

        ShelfBook listTag = new ShelfBook();
        listTag.groupName = getResources().getString(R.string.novel_shelf_list);
        groups.add(0, listTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When setup succeeds, this throws a NullPointerException, so the page is only closed
        // normally on the failure path.
        if (isReaderReady()) {
            NovelCommonMenu toolBar = mToolBar;
            throw null;
        }
        finish();
    }

    @Override
    public String getPageKey() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume skips the reload; only later resumes refresh the list and notify the
        // adapter.
        if (hasResumed) {
            loadGroups();
            adapter.notifyDataSetChanged();
        }
        if (!hasResumed) {
            hasResumed = true;
        }

        NovelHelper.reportStat("novel", "show", "group_list", "group_list_page", null, null, null);
    }

    @Override
    public int getDisplayMode() {
        return 3;
    }

    @Override
    public void applyTheme(boolean isNightModeChanged) {
        super.applyTheme(isNightModeChanged);
        Resources resource = getResources();
        if (groupListView != null) {
            groupListView.postInvalidate();
            groupListView.setSelector(resource.getDrawable(R.color.color_pure_white));
            groupListView.setBackgroundColor(resource.getColor(R.color.color_pure_white));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        groupListView = null;
        // Cleared here; loadGroups recreates the list if it is called again.
        groups = null;
    }

    abstract class GroupAdapter extends BaseAdapter {
    }

}
