/*
 * Feeds a two-level chapter list: each group is a ChapterCatalog volume from the book repository's
 * directory, and each child is one of its ChapterInfo chapters. The constructor wires the click
 * listeners and the pinned header onto the list view, then loads the data and colours; refreshData
 * reloads from the repository later. The selected chapter is kept as selectedGroup/selectedChild
 * plus pendingTitle: locateChapter searches the titles, and getChildView also adopts a row
 * matching pendingTitle while drawing it. handleGroupClick and onGroupExpanded collapse every
 * other open group, and getHeaderState records childOffset and firstVisibleGroup, which group
 * clicks use to reposition the list.
 */
package app.reader.menu;


import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.reader.ixletia.view.litemenu.HeaderFixedExpandableListView;
import com.example.novelaarmerge.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.manager.ReaderManager;
import app.data.model.TaskRegistry;
import app.reader.model.ChapterCatalog;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import novel.ad.util.NovelUiUtils;
import reader.bookrepository.ReaderBookRepository;
import reader.data.pirated.BookCacheHelper;
import app.reader.ixletia.executor.MainThreadExecutor;

public class ExpandableChapterListAdapter extends BaseExpandableListAdapter implements HeaderFixedExpandableListView.PinnedHeaderAdapter {
    // Marker inside a chapter name for chapters that are no longer available
    private static final String TEXT_LATENT_MARK = "##已下架##";
    /**
     * Volumes of the book's directory; stays null until the repository has a directory, and then
     * every count is 0.
     */
    public List<ChapterCatalog> chapters;
    public Context context;
    public int normalTextColor;
    public int postfixTextColor;
    public int selectedTextColor;
    public Drawable expandedIndicator;
    public Drawable collapsedIndicator;
    public HeaderFixedExpandableListView listView;
    /**
     * Group indicator icons keyed by group position, filled in as group rows are drawn.
     */
    public SparseArray<ImageView> indicatorViews;
    /**
     * Selected chapter as a group and child position; -1 in both means nothing is selected.
     */
    public int selectedGroup = -1;
    public int selectedChild = -1;
    /**
     * Set by getHeaderState: 0 when the top row is a group's last child or a collapsed group
     * header, else the group's child count minus the top row's child position.
     */
    public int childOffset;
    /**
     * Group of the first visible row, refreshed on every getHeaderState call.
     */
    public int firstVisibleGroup = 0;
    /**
     * Whether the latest group click collapsed some other open group.
     */
    public boolean collapsedOthers = false;
    /**
     * Given the group count from getGroupCount and locateChapter; it is cast to MenuActionHandler,
     * so it must be one.
     */
    public MenuActionListener chapterCountListener;
    /**
     * Title to highlight; any drawn row whose name equals it becomes the selection when nothing
     * else is selected.
     */
    public String pendingTitle;

    /**
     * context and listView are assigned first because initListView inflates the header with them.
     */
    public ExpandableChapterListAdapter(Context context, HeaderFixedExpandableListView view) {
        this.context = context;
        this.listView = view;
        this.initListView();
        this.indicatorViews = new SparseArray();
        this.loadChapters();
        this.initColors();
    }

    /**
     * Handles a tap on a group header. Every other expanded group is collapsed, then the tapped
     * group toggles. On expand, if childOffset is set the list moves to groupPosition minus
     * childOffset, floored at 0 (group 5 with offset 2 gives group 3; offset 7 gives 0).
     * Otherwise, if some group was collapsed, it returns to the group that was first visible.
     */
    public static void handleGroupClick(ExpandableChapterListAdapter adapter, ExpandableListView parent, View view, int groupPosition, long id) {
        int childOffset = adapter.childOffset;
        int targetGroup = groupPosition - childOffset;
        // Reset on each click, so it reflects only this click's collapses.
        adapter.collapsedOthers = false;
        int groupCount = adapter.listView.getExpandableListAdapter().getGroupCount();
        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            if (groupIndex != groupPosition && adapter.listView.isGroupExpanded(groupIndex)) {
                adapter.listView.collapseGroup(groupIndex);
                adapter.collapsedOthers = true;
            }
        }
        if (adapter.listView.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition, false);
            if (childOffset != 0) {
                if (targetGroup > 0) {
                    adapter.listView.setSelectedGroup(targetGroup);
                } else {
                    adapter.listView.setSelectedGroup(0);
                }
            } else if (adapter.collapsedOthers) {
                adapter.listView.setSelectedGroup(adapter.firstVisibleGroup);
            }
        }
    }

    /**
     * Without a list view nothing is wired. Otherwise the header is inflated from the title-row
     * layout, which bindTitleView later fills.
     */
    public final void initListView() {
        if (this.listView == null) {
            return;
        }
        this.listView.setOnGroupClickListener(new ExpandGroupClickListener(this));
        this.listView.setOnChildClickListener(new ExpandChildClickListener(this));
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        this.listView.setHeaderView(layoutInflater.inflate(R.layout.na_novel_chapter_list_item_title, this.listView, false));
    }

    /**
     * When the repository has no directory yet, the previous chapters are kept, so an early
     * refresh leaves the old list shown.
     */
    public final void loadChapters() {
        ChapterList model = ReaderBookRepository.getInstance().modelList.bookDirectory;
        if (model != null) {
            this.chapters = model.entries;
        }
    }

    public final void initColors() {
        this.normalTextColor = BookInfoHelper.getNovelResColor("NC3");
        this.postfixTextColor = NovelUiUtils.getColorById(R.color.GC5);
        this.selectedTextColor = NovelUiUtils.getColorById(R.color.GC7);
        this.expandedIndicator = BookInfoHelper.getNovelResDrawable("bdreader_chapter_list_group_item_indicator_expand");
        this.collapsedIndicator = BookInfoHelper.getNovelResDrawable("bdreader_chapter_list_group_item_indicator_normal");
    }

    /**
     * Whether nothing was selected is checked before reloading. In that case, with a pending
     * title, a restore task is posted with zero delay so it runs on a later main-loop turn, after
     * this data change.
     */
    public void refreshData() {
        boolean isEmptySelection = this.selectedGroup == -1 && this.selectedChild == -1;

        loadChapters();

        super.notifyDataSetChanged();

        if (isEmptySelection && !TextUtils.isEmpty(this.pendingTitle)) {
            RestoreSelectionTask restoreTask = new RestoreSelectionTask(this);
            MainThreadExecutor.postDelayed(restoreTask, 0L);
        }
    }

    /**
     * Returns null with no data or when the group's chapter list is empty or null. A group or
     * child index outside a non-empty list throws from List.get.
     */
    public ChapterInfo getChild(int groupPosition, int childPosition) {
        ChapterInfo chapterInfo;
        if (this.chapters != null) {
            List<ChapterInfo> chapterInfos = this.chapters.get(groupPosition).chapters;
            if (chapterInfos != null) {
                if (chapterInfos.size() > 0) {
                    chapterInfo = chapterInfos.get(childPosition);
                    return chapterInfo;
                }
            }
        }
        chapterInfo = null;
        return chapterInfo;
    }

    /**
     * The real chapter count, 0 when data or the list is missing; unlike getChildrenCount it is
     * not raised to 1.
     */
    public final int getChildCount(int groupPosition) {
        int childCount;
        if (this.chapters != null) {
            List<ChapterInfo> chapterInfos = this.chapters.get(groupPosition).chapters;
            if (chapterInfos != null) {
                childCount = chapterInfos.size();
                return childCount;
            }
        }
        childCount = 0;
        return childCount;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    /**
     * A group with no chapters gets one placeholder row: the loading footer with empty text and
     * 60dp width. This matches the 1 that getChildrenCount reports for such a group.
     */
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        View currentView = view;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        if (!(this.getChildCount(groupPosition) > 0)) {
            currentView = layoutInflater.inflate(R.layout.bdreader_listview_loading_footer, parent, false);
            ((TextView) currentView.findViewById(R.id.footer_message)).setText("");
            ViewGroup.LayoutParams layoutParams = currentView.getLayoutParams();
            layoutParams.width = TaskRegistry.dipToPx(this.context, 60.0f);
            return currentView;
        }
        // A recycled loading footer cannot be reused as a chapter item
        if (currentView != null && currentView.findViewById(R.id.footer_loading_progress) != null) {
            currentView = null;
        }
        ItemViewHolder holder;
        // INVISIBLE keeps the icon's space, so chapter titles line up with the group titles that
        // show it.
        if (currentView == null) {
            currentView = layoutInflater.inflate(R.layout.na_novel_chapter_list_item, parent, false);
            holder = new ItemViewHolder(this, null);
            holder.icon = currentView.findViewById(R.id.iv_na_novel_chapter_list_item_indicator);
            holder.title = currentView.findViewById(R.id.na_novel_chapter_list_item_text);
            holder.subtitle = currentView.findViewById(R.id.na_novel_chapter_list_item_text_postfix);
            holder.icon.setVisibility(View.INVISIBLE);
            currentView.setTag(holder);
        } else {
            holder = (ItemViewHolder) currentView.getTag();
        }
        // Colours are set on every bind because a recycled row keeps those of the chapter it last
        // showed.
        holder.title.setTextColor(this.normalTextColor);
        holder.subtitle.setTextColor(this.postfixTextColor);
        ChapterInfo chapterInfo = this.getChild(groupPosition, childPosition);
        if (chapterInfo != null) {
            String chapterName = chapterInfo.chapterName;
            boolean isTextLatent = false;
            if (!TextUtils.isEmpty(chapterName)) {
                // A name carrying the mark is shown with the mark removed, in the greyed postfix
                // colour, with the suffix text set below.
                if (chapterName.contains(TEXT_LATENT_MARK)) {
                    isTextLatent = true;
                    chapterName = chapterName.replace(TEXT_LATENT_MARK, "");
                    holder.title.setTextColor(this.postfixTextColor);
                }
            } else {
                holder.title.setTextColor(this.normalTextColor);
            }
            // An existing selection wins. Otherwise a row whose name, with the mark removed,
            // equals pendingTitle becomes the selection. A title locateChapter missed can
            // therefore still be picked up once its row is drawn.
            if (this.selectedGroup == groupPosition && this.selectedChild == childPosition) {
                holder.title.setTextColor(this.selectedTextColor);
            } else if (this.pendingTitle != null && this.pendingTitle.equals(chapterName)) {
                this.selectedGroup = groupPosition;
                this.selectedChild = childPosition;
                holder.title.setTextColor(this.selectedTextColor);
            }
            holder.subtitle.setText(isTextLatent ? "已下架" : "");
            holder.title.setText(chapterName);
        }

        return currentView;
    }

    /**
     * Works out the pinned header's state for the top row, with the child count floored at 1.
     * State 2 is a group's last child; 0 is a collapsed group header (childPosition -1); 1 is
     * anything else, with childOffset set. With 10 chapters, child 3 gives offset 7, child 9 gives
     * state 2, and an expanded header gives offset 11.
     */
    public int getHeaderState(int groupPosition, int childPosition) {
        int firstVisiblePosition = this.listView.getFirstVisiblePosition();
        this.firstVisibleGroup = ExpandableListView.getPackedPositionGroup(this.listView.getExpandableListPosition(firstVisiblePosition));
        int childCount = this.getChildCount(groupPosition);
        if (childCount <= 0) {
            childCount = 1;
        }
        if (childPosition == childCount - 1) {
            this.childOffset = 0;
            return 2;
        }
        if (childPosition == -1 && !this.listView.isGroupExpanded(groupPosition)) {
            this.childOffset = 0;
            return 0;
        }
        this.childOffset = childCount - childPosition;
        return 1;
    }

    /**
     * Never below 1, so an expanded empty group shows the placeholder row instead of nothing.
     */
    public int getChildrenCount(int groupPosition) {
        int childrenCount = this.getChildCount(groupPosition);
        if (childrenCount <= 0) {
            childrenCount = 1;
        }
        return childrenCount;
    }

    /**
     * Returns null rather than throwing for out-of-range positions or missing data.
     */
    public ChapterCatalog getGroup(int groupPosition) {
        ChapterCatalog chapterCatalog;
        if (this.chapters != null && groupPosition >= 0 && groupPosition < this.chapters.size()) {
            chapterCatalog = this.chapters.get(groupPosition);
        } else {
            chapterCatalog = null;
        }
        return chapterCatalog;
    }

    /**
     * Reports the count to chapterCountListener on every call, not only when it changes.
     */
    public int getGroupCount() {
        int size;
        if (this.chapters != null) {
            size = this.chapters.size();
        } else {
            size = 0;
        }
        if (this.chapterCountListener != null) {
            ((MenuActionHandler) this.chapterCountListener).onPositionSelected(size);
        }
        return size;
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    /**
     * Group rows show the volume name and an expand or collapse indicator. The icon is stored in
     * indicatorViews under the row's group position, replacing whatever view held that slot
     * before.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ItemViewHolder itemViewHolder;
        View view2 = view;

        LayoutInflater from = LayoutInflater.from(this.context);
        if (view == null) {
            view2 = from.inflate(R.layout.na_novel_chapter_list_item, viewGroup, false);
            itemViewHolder = new ItemViewHolder(this, null);
            itemViewHolder.icon = view2.findViewById(R.id.iv_na_novel_chapter_list_item_indicator);
            itemViewHolder.title = view2.findViewById(R.id.na_novel_chapter_list_item_text);
            itemViewHolder.subtitle = view2.findViewById(R.id.na_novel_chapter_list_item_text_postfix);
            itemViewHolder.icon.setVisibility(View.VISIBLE);
            view2.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) view2.getTag();
        }
        itemViewHolder.title.setTextColor(this.normalTextColor);
        itemViewHolder.subtitle.setTextColor(this.postfixTextColor);
        this.indicatorViews.put(groupPosition, itemViewHolder.icon);
        Drawable drawable = isExpanded ? this.expandedIndicator : this.collapsedIndicator;
        if (drawable != null) {
            ((ImageView) this.indicatorViews.get(groupPosition)).setImageDrawable(drawable);
        }
        ChapterCatalog chapterCatalog = this.getGroup(groupPosition);
        if (chapterCatalog != null) {
            String name = chapterCatalog.name;
            itemViewHolder.subtitle.setText("");
            itemViewHolder.title.setText(name);
        }
        return view2;
    }

    /**
     * Ids are bare positions (see getGroupId and getChildId), so they do not follow items across
     * reloads.
     */
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Chapters carrying the mark cannot be picked. A missing chapter, or any exception from the
     * lookup such as an index past the list, leaves the row selectable.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        try {
            ChapterInfo chapterInfo = this.getChild(groupPosition, childPosition);
            if (chapterInfo == null) {
                return true;
            }
            String chapterName = chapterInfo.chapterName;
            if (!TextUtils.isEmpty(chapterName) && chapterName.contains(TEXT_LATENT_MARK)) {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Collapses every other open group whenever a group expands, whichever path the expansion came
     * through.
     */
    public void onGroupExpanded(int groupPosition) {
        int dataGroupCount = this.listView.getExpandableListAdapter().getGroupCount();

        for (int groupIndex = 0; groupIndex < dataGroupCount; groupIndex++) {
            if (groupIndex != groupPosition && this.listView.isGroupExpanded(groupIndex)) {
                this.listView.collapseGroup(groupIndex);
            }
        }
    }

    /**
     * Finds a chapter's position in the directory's flat chapters list, matched by chapterId. It
     * returns 0 with no directory, no list, a null chapter or no match, so a miss reads the same
     * as the first chapter.
     */
    public final int indexOfChapter(ChapterInfo chapterInfo) {
        ChapterList chapterList = ReaderBookRepository.getInstance().modelList.bookDirectory;
        if (chapterList != null) {
            List list = chapterList.chapters;
            if (list != null && chapterInfo != null) {
                int size = list.size();

                for (int i2 = 0; i2 < size; i2++) {
                    if (chapterInfo.chapterId.equals(((ChapterInfo) list.get(i2)).chapterId)) {
                        return i2;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Fills the pinned header for the group at the top. The holder is built once per header view
     * and kept as its tag. The icon always shows the expanded indicator, on the NC81 background
     * colour.
     */
    public void bindTitleView(View headerView, int groupPosition, int childPosition, int alpha) {
        ItemViewHolder holder = (ItemViewHolder) headerView.getTag();
        if (headerView.getTag() == null) {
            holder = new ItemViewHolder(this, null);
            holder.icon = headerView.findViewById(R.id.iv_na_novel_chapter_list_item_indicator);
            holder.title = headerView.findViewById(R.id.na_novel_chapter_list_item_text);
            holder.container = headerView.findViewById(R.id.ll_na_novel_chapter_list_item_bg);
            headerView.setTag(holder);
        }
        ChapterCatalog chapterCatalog = this.getGroup(groupPosition);
        holder.title.setText(chapterCatalog.name);
        holder.title.setTextColor(this.normalTextColor);
        holder.icon.setImageDrawable(this.expandedIndicator);
        holder.container.setBackgroundColor(BookInfoHelper.getNovelResColor("NC81"));
    }

    /**
     * Selects the chapter whose name exactly equals chapterTitle; an empty title changes nothing.
     * pendingTitle is set and the selection cleared, then groups are scanned in order and the
     * first match wins. On a match, an expand-and-scroll task is posted with 200 ms delay (when
     * there is a list and the group has chapters) and then a refresh. Without a match, the adapter
     * is notified, and a given url is sent to the reader manager's settings handler as a JSON
     * message.
     */
    public void locateChapter(String chapterTitle, String chapterUrl) {
        if (TextUtils.isEmpty(chapterTitle)) {
            return;
        }

        this.pendingTitle = chapterTitle;
        this.selectedGroup = -1;
        this.selectedChild = -1;
        int groupCount = this.chapters != null ? this.chapters.size() : 0;

        if (this.chapterCountListener != null) {
            ((MenuActionHandler) this.chapterCountListener).onPositionSelected(groupCount);
        }

        int groupIndex = 0;

        while (groupIndex < groupCount) {
            ChapterCatalog group = this.getGroup(groupIndex);
            // group cannot be null here, because groupIndex stays below the chapters' size.
            List<ChapterInfo> dataChildren = group.chapters;

            if (dataChildren != null && dataChildren.size() > 0) {
                int childCount = dataChildren.size();
                int childIndex = 0;

                while (childIndex < childCount) {
                    ChapterInfo chapter = dataChildren.get(childIndex);
                    if (chapter != null && chapterTitle.equals(chapter.chapterName)) {
                        this.selectedGroup = groupIndex;
                        this.selectedChild = childIndex;
                        // break leaves only the chapter loop; the selection check below ends the
                        // group scan.
                        break;
                    }
                    childIndex += 1;
                }
            }
            if (this.selectedGroup != -1 && this.selectedChild != -1) {
                int targetGroup = this.selectedGroup;
                int targetChild = this.selectedChild;
                int targetChildCount = getChildCount(targetGroup);

                if (this.listView != null && targetChildCount > 0) {
                    ExpandAndScrollTask expandTask = new ExpandAndScrollTask(this, targetGroup, targetChild);
                    MainThreadExecutor.postDelayedOnce(expandTask, 200L);
                }

                AdapterRefreshTask refreshTask = new AdapterRefreshTask(this);
                MainThreadExecutor.post(refreshTask);

                return;
            }
            groupIndex += 1;
        }
        AdapterNotifyTask notifyTask = new AdapterNotifyTask(this);
        MainThreadExecutor.post(notifyTask);

        try {
            boolean urlValid = !TextUtils.isEmpty(chapterUrl);

            if (urlValid) {
                JSONObject mainJson = new JSONObject();
                mainJson.put("type", "pirated_reader_map_url_to_menu");

                JSONObject dataJson = new JSONObject();
                dataJson.put("url", chapterUrl);

                mainJson.put("data", dataJson);

                ReaderManager readerManager = ReaderManager.getInstance(null);
                BookCacheHelper parser = readerManager.settings;
                if (parser != null) {
                    String jsonString = mainJson.toString();
                    parser.handleMessage(jsonString);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors for code outside the adapter; each setter returns the value it stored.
     */
    public static int childCountOf(ExpandableChapterListAdapter adapter, int groupPosition) {
        return adapter.getChildCount(groupPosition);
    }

    public static int chapterIndexOf(ExpandableChapterListAdapter adapter, ChapterInfo chapterInfo) {
        return adapter.indexOfChapter(chapterInfo);
    }

    public static String setPendingTitle(ExpandableChapterListAdapter adapter, String title) {
        adapter.pendingTitle = title;
        return title;
    }

    public static MenuActionListener getChapterCountListener(ExpandableChapterListAdapter adapter) {
        return adapter.chapterCountListener;
    }

    public static int setSelectedGroup(ExpandableChapterListAdapter adapter, int group) {
        adapter.selectedGroup = group;
        return group;
    }

    public static String getPendingTitle(ExpandableChapterListAdapter adapter) {
        return adapter.pendingTitle;
    }

    public static int setSelectedChild(ExpandableChapterListAdapter adapter, int child) {
        adapter.selectedChild = child;
        return child;
    }

    public static HeaderFixedExpandableListView getListView(ExpandableChapterListAdapter adapter) {
        return adapter.listView;
    }
}
