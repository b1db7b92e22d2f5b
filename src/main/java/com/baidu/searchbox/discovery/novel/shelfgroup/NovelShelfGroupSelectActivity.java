/*
 * Lists the shelf groups, with a synthetic "shelf list" entry at position 0, and moves the books
 * selected on the shelf into the group that is tapped. onCreate loads the groups and shows them in
 * a ListView through GroupAdapter, which reads the page's shared groups list. onResume reloads
 * that list on every resume after the first. A tap calls moveSelectedBooksTo, which updates
 * ShelfGroupOwner and the stored group, sets result 102 and finishes.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.bookshelf.db.task.DownloadModule;
import app.novel.freeread.BookShelfManager;
import novel.shelf.guide.NovelHelper;
import app.novel.guide.style.DefaultGuideStyle;
import app.theme.NightMode;
import novel.shelf.group.ShelfBook;
import novel.shelf.group.ShelfGroupOwner;

public class NovelShelfGroupSelectActivity extends DefaultGuideStyle {

    /** Opens the page that picks the group the selected books move to. */
    public static void launch(android.content.Context context) {
        android.content.Intent intent = new android.content.Intent(context, NovelShelfGroupSelectActivity.class);
        // The new-task flag is added for every context, Activity or not.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Index 0 is the synthetic shelf-list entry, and the owner's groups follow it in their
     * returned order.
     */
    public List<ShelfBook> groups;

    public ListView groupListView;

    public GroupAdapter adapter;

    /**
     * Lets the first onResume skip a reload, because onCreate has just loaded the list.
     */
    public boolean hasResumed;

    /**
     * Reuses and clears the existing list, so the adapter keeps seeing the same instance. The
     * shelf-list entry is inserted at index 0 after the real groups are added.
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

        // Only groupName is set on this entry, and moveSelectedBooksTo treats position 0 as "no
        // group".
        ShelfBook listTag = new ShelfBook();
        listTag.groupName = getResources().getString(R.string.novel_shelf_list);
        groups.add(0, listTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group list is shown only when setup succeeded; otherwise the page closes.
        if (isReaderReady()) {
            setTitle(getResources().getString(R.string.novel_shelf_group_select_title));
            loadGroups();
            groupListView = new ListView(this);
            adapter = new GroupAdapter();
            groupListView.setAdapter(adapter);
            groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    moveSelectedBooksTo(position);
                }
            });
            setContentView(groupListView);
            applyTheme(NightMode.isNightMode());
            return;
        }
        finish();
    }

    public String getPageKey() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads and refreshes on each return to the page, so groups created elsewhere appear in
        // the list.
        if (hasResumed) {
            loadGroups();
            adapter.notifyDataSetChanged();
        }
        if (!hasResumed) {
            hasResumed = true;
        }

        NovelHelper.reportStat("novel", "show", "group_list", "group_list_page", null, null, null);
    }

    public int getDisplayMode() {
        return 3;
    }

    @Override
    public void applyTheme(boolean isNightModeChanged) {
        Resources resource = getResources();
        if (groupListView != null) {
            groupListView.postInvalidate();
            groupListView.setSelector(resource.getDrawable(R.color.color_pure_white));
            groupListView.setBackgroundColor(resource.getColor(R.color.color_pure_white));
        }
    }

    @Override
    public void onDestroy() {
        // Drops the list, the adapter and the groups. GroupAdapter's getCount returns 0 when
        // groups is null.
        super.onDestroy();
        adapter = null;
        groupListView = null;
        groups = null;
    }

    /**
     * Moves the books selected on the shelf edit page into the group at the position: they leave
     * the groups they were in, and position 0 (the shelf list) leaves them ungrouped. The page then
     * closes with result 102 carrying the group id and the number of books moved.
     */
    public final void moveSelectedBooksTo(int position) {
        // An out-of-range position, or a list already cleared by onDestroy, does nothing and keeps
        // the page open.
        if (groups == null || position < 0 || position >= groups.size()) {
            return;
        }
        List<String> gids = new ArrayList<String>();
        // The shared shelf selection holds Long ids, which are converted to strings to match the
        // stored id lists.
        Set<Long> selected = BookShelfManager.getSharedIds();
        if (selected != null) {
            for (Long gid : selected) {
                gids.add(String.valueOf(gid));
            }
        }
        ShelfGroupOwner owner = ShelfGroupOwner.getInstance();
        owner.removeGroupBooks(null, gids);
        String groupId = groups.get(position).groupId;
        // Position 0 yields no target, so the books are left ungrouped after the removal.
        ShelfBook target = position > 0 ? owner.getGroup(groupId) : null;
        if (target != null && !gids.isEmpty()) {
            // Appends the ids to the target's separator-joined list, stamps the edit time,
            // persists the group and clears the owner's cache, so the next read sees the change.
            List<String> ids = ShelfGroupOwner.splitIds(target.gidList);
            ids.addAll(gids);
            target.gidList = TextUtils.join(ShelfGroupOwner.SEPARATOR, ids);
            target.editTime = System.currentTimeMillis();
            DownloadModule.getInstance().updateGroup(target);
            owner.clearCache();
        }
        NovelHelper.reportStat("novel", "click", "group_list", "group_select", null, null, null);
        Intent result = new Intent();
        result.putExtra("group_id", groupId);
        // This is the number of selected ids, which is sent even for position 0 or when the target
        // is not found.
        result.putExtra("group_selected_count", gids.size());
        setResult(102, result);
        finish();
    }

    class GroupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return groups == null ? 0 : groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles the row when it is already a TextView, and styles every row with 16dp
            // padding and 16sp text.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    parent.getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(parent.getResources().getColor(R.color.GC1));
            view.setText(groups.get(position).groupName);
            return view;
        }
    }

}
