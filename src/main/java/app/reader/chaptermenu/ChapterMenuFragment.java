/*
 * Builds the chapter-list page of the reader menu and keeps it matched to the book's catalog, the
 * reading position and the day/night mode. onCreateView inflates the layout with an inflater
 * themed by the menu view's mode, wires the list, empty and error views, loads the catalog from
 * the reader bridge into the adapter and scrolls near the current chapter. updateTheme compares
 * the bridge's profile with the menu view's mode; only on a mismatch does it toggle the mode,
 * recolour the views and swap in a list inflated under the new theme that keeps the same adapter.
 * updateChapterSelection chooses between the error view and the list, reloads the catalog and
 * scrolls again. The other methods expect onCreateView to have run first, since they use the views
 * and adapter it creates.
 */
package app.reader.chaptermenu;





import androidx.fragment.app.FragmentActivity;
import app.reader.state.ReaderUiHost;
import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.baidu.searchbox.reader.view.ChapterListAdapter;
import com.example.novelaarmerge.R;

import org.geometerplus.fbreader.book.Book;

import novel.ad.util.NovelUiUtils;
import app.data.model.TaskRegistry;
import app.reader.tab.TabItem;
import app.reader.state.ReaderHost;

import app.reader.action.BookReaderBridge;
import app.reader.model.ChapterList;
import app.reader.model.ReadType;
import app.reader.textview.ReaderModel;
import app.reader.textview.ReaderProgress;
import app.reader.engine.view.page.ChapterKeys;
import app.ui.fragment.BaseMenuFragment;

import app.util.CidUtils;
public class ChapterMenuFragment extends BaseMenuFragment {

    /**
     * Reassigned by recreateListView, so a ListView reference held elsewhere can point at a list
     * that is no longer in the layout.
     */
    public ListView chapterList;
    public RelativeLayout emptyContainer;
    /**
     * Outlives view recreation: a new list gets this same adapter instead of a new one.
     */
    public ChapterListAdapter adapter;

    public View errorView;
    public TextView reloadButton;
    public TextView emptyText;
    public ImageView emptyIcon;
    public TextView detailTitle;
    /**
     * Assigned from outside this class; its alpha mode picks the inflater theme, and its
     * menuClickListener becomes the adapter's row listener.
     */
    public ChangeChapterMenuView menuView;
    /**
     * Sets the adapter's order and the scroll-position arithmetic in updateChapterSelection, and
     * picks the sort icon in updateSortIcon.
     */
    public boolean ascending = true;
    /**
     * updateTheme refreshes this header's sort icon on every call, whether or not the mode
     * changed.
     */
    public TabItem sortHeader;
    /**
     * The retry button reads this at click time, so it can be assigned after the view is built.
     */
    public View.OnClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity host = getActivity();
        ChangeChapterMenuView menuView = this.menuView;
        // Falls back to Day when no menu view is attached; a null themed inflater leaves the one
        // Android passed in.
        LayoutInflater selectedInflater = TaskRegistry.getThemedInflater(
                host, menuView != null ? menuView.getAlphaMode() : BMenuView.ThemeMode.Day);
        if (selectedInflater != null) {
            inflater = selectedInflater;
        }
        Context root = inflater.getContext();

        // The layout attaches to this horizontal wrapper, and the wrapper is what the fragment
        // returns; the view lookups below search inside it.
        LinearLayout mainLayout = new LinearLayout(root);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        View rootView = inflater.inflate(R.layout.bdreader_chapter_menu, mainLayout, true);
        Resources resources = getMenuContext().getResources();

        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        if (bridge != null) {
            ChapterList catalog = bridge.getCatalog();
            if (catalog != null) {
                catalog.chapters.size();
            }
            Book book = bridge.book;
            if (book != null) {
                book.getReadType();
            }
        }

        emptyContainer = (RelativeLayout) rootView.findViewById(R.id.chapter_empty);
        emptyText = (TextView) rootView.findViewById(R.id.chapter_empty_text);
        Drawable emptyDrawable = getMenuContext().getResources().getDrawable(R.drawable.bdreader_chapter_empty);
        // setCompoundDrawables draws only within explicit bounds, so the icon is sized here to a
        // 69dp square before it is attached.
        emptyDrawable.setBounds(0, 0, getMenuContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp), getMenuContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
        emptyText.setCompoundDrawables(null, emptyDrawable, null, null);

        LinearLayout listContainer = (LinearLayout) rootView.findViewById(R.id.chapter_list_container);
        listContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        errorView = rootView.findViewById(R.id.chapter_error);
        errorView.setBackgroundResource(R.color.ffffff);
        errorView.setClickable(true);
        reloadButton = (TextView) errorView.findViewById(R.id.empty_btn_reload);
        reloadButton.setText(CidUtils.getString("actionRetry"));
        reloadButton.setTextColor(resources.getColor(R.color.ff666666));
        reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        // Goes through ForwardClickListener, so tapping retry calls whatever clickListener holds
        // at that moment, and does nothing while it is null.
        reloadButton.setOnClickListener(new ForwardClickListener(this));
        emptyIcon = (ImageView) errorView.findViewById(R.id.empty_icon);
        emptyIcon.setBackgroundResource(R.drawable.novel_no_wifi_day);
        detailTitle = (TextView) errorView.findViewById(R.id.detail_title);
        detailTitle.setText(CidUtils.getString("dataError"));
        detailTitle.setTextColor(resources.getColor(R.color.ff666666));

        chapterList = (ListView) rootView.findViewById(R.id.chapterList);
        // emptyContainer is assigned above, so configureListView can attach it as the list's empty
        // view.
        configureListView(chapterList);

        if (adapter == null) {
            adapter = new ChapterListAdapter(root);
        }
        // the title colours go to the adapter, which the first open makes just above
        initColors(root);
        // The ascending flag is applied before the catalog is loaded below.
        adapter.setAscending(ascending);
        adapter.setItemBackground(R.drawable.bdreader_list_item_day_selector);
        getContext();
        adapter.setFreeTextColor(NovelUiUtils.getColorById(R.color.NC1));
        getContext();
        adapter.setUnavailableTextColor(NovelUiUtils.getColorById(R.color.GC5));
        getContext();
        adapter.setStatusTextColor(NovelUiUtils.getColorById(R.color.GC5));
        chapterList.setAdapter(adapter);
        if (menuView != null) {
            adapter.setListener(menuView.menuClickListener);
        }

        // Stays 0 when there is no bridge, so the list then opens at the top.
        int currentIndex = 0;
        if (bridge != null) {
            Book book = bridge.book;
            // Local TXT books give the adapter a null catalog; every other read type gets the
            // bridge's catalog.
            if (book != null && book.getReadType() == ReadType.LOCAL_TXT) {
                adapter.runOnUi((ChapterList) null);
            } else {
                adapter.runOnUi(bridge.getCatalog());
            }
            ReaderProgress readerProgress = bridge.currentView;
            currentIndex = readerProgress != null ? readerProgress.getIndex(ChapterKeys.current) : 0;
        }

        // Shows a few chapters above the current one: for example, index 10 becomes selection 7 in
        // portrait and 8 in landscape. Indexes up to the offset are left unchanged, so index 3
        // stays 3. This ignores sort order; updateChapterSelection, called at the end, recomputes
        // the position and does handle descending order.
        int visibleOffset = 3;
        ReaderUiHost library = ReaderUiHost.mInstance;
        boolean landscape = library != null && "landscape".equals(library.getOrientationOption().getValue());
        if (landscape) {
            visibleOffset = 2;
        }
        if (currentIndex > visibleOffset) {
            currentIndex -= visibleOffset;
        }
        chapterList.setSelection(currentIndex);
        chapterList.postInvalidate();
        // The menu's show hook ran before this page existed: the list or the error view is picked now.
        updateChapterSelection();
        return mainLayout;
    }

    /**
     * Sets the normal and selected title colours only once an adapter exists; onCreateView calls
     * it after creating the adapter.
     */
    public final void initColors(Context context) {
        getMenuContext().getResources().getColor(R.color.FF1F1F1F);
        getMenuContext().getResources().getColor(R.color.ff666666);
        getMenuContext().getResources().getColor(R.color.FFFF824A);
        getMenuContext().getResources().getColor(R.color.ff76310f);
        getMenuContext().getResources().getString(R.string.bdreader_pager_tab_order_tip);
        getMenuContext().getResources().getColor(R.color.ff999999);
        if (adapter != null) {
            getContext();
            adapter.setNormalTextColor(NovelUiUtils.getColorById(R.color.GC1));
            getContext();
            adapter.setSelectedTextColor(NovelUiUtils.getColorById(R.color.NC1));
        }
    }

    /**
     * A bridge profile of "defaultDark" should pair with Night mode, and any other profile with
     * Day. Example: profile "defaultDark" while the menu shows Day toggles the menu to Night. A
     * matching pair, or a missing bridge, profile or menu view, changes nothing here.
     */
    public void updateTheme(Context context) {
        boolean recreated = false;
        ChangeChapterMenuView menuView = this.menuView;
        boolean modeChanged = false;
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        if (bridge != null && bridge.getProfileName() != null && menuView != null) {
            if (bridge.getProfileName().equals("defaultDark") && menuView.getAlphaMode() == BMenuView.ThemeMode.Day) {
                modeChanged = true;
            } else if (!bridge.getProfileName().equals("defaultDark") && menuView.getAlphaMode() == BMenuView.ThemeMode.Night) {
                modeChanged = true;
            }
            if (modeChanged) {
                recreated = true;
                menuView.toggleAlphaMode();
            }
        }

        // Recolouring and rebuilding the list happen only after a toggle, and they use the mode
        // the toggle produced.
        if (recreated && menuView != null) {
            applyAlphaMode(menuView.getAlphaMode(), context);
            recreateListView(menuView.getAlphaMode(), context);
        }
        updateSortIcon(sortHeader);
    }

    /**
     * Returns early once the fragment is detached. After that it expects the views and adapter
     * from onCreateView to exist.
     */
    public final void applyAlphaMode(BMenuView.ThemeMode mode, Context context) {
        if (!isAdded()) {
            return;
        }
        // The text colours are the same in both modes; only backgrounds, icons and the row
        // selector change with the mode.
        getContext();
        adapter.setFreeTextColor(NovelUiUtils.getColorById(R.color.NC1));
        getContext();
        adapter.setUnavailableTextColor(NovelUiUtils.getColorById(R.color.GC5));
        getContext();
        adapter.setStatusTextColor(NovelUiUtils.getColorById(R.color.GC5));
        getContext();
        adapter.setNormalTextColor(NovelUiUtils.getColorById(R.color.GC1));
        getContext();
        adapter.setSelectedTextColor(NovelUiUtils.getColorById(R.color.NC1));

        Resources resources = getMenuContext().getResources();
        if (mode == BMenuView.ThemeMode.Day) {
            adapter.setItemBackground(R.drawable.bdreader_list_item_day_selector);
            reloadButton.setTextColor(resources.getColor(R.color.ff666666));
            emptyText.setTextColor(resources.getColor(R.color.ff666666));
            Drawable emptyDrawable = getMenuContext().getResources().getDrawable(R.drawable.bdreader_chapter_empty);
            emptyDrawable.setBounds(0, 0, getMenuContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp), getMenuContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
            emptyText.setCompoundDrawables(null, emptyDrawable, null, null);
            errorView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            emptyContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
            emptyIcon.setBackgroundResource(R.drawable.novel_no_wifi_day);
            detailTitle.setTextColor(resources.getColor(R.color.ff666666));
            reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        } else {
            adapter.setItemBackground(R.drawable.bdreader_list_item_night_selector);
            reloadButton.setTextColor(resources.getColor(R.color.ff666666));
            emptyText.setTextColor(resources.getColor(R.color.ff666666));
            Drawable emptyDrawable = getMenuContext().getResources().getDrawable(R.drawable.bdreader_chapter_empty_night);
            emptyDrawable.setBounds(0, 0, getMenuContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp), getMenuContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
            emptyText.setCompoundDrawables(null, emptyDrawable, null, null);
            errorView.setBackgroundColor(Color.parseColor("#191919"));
            emptyContainer.setBackgroundColor(Color.parseColor("#191919"));
            emptyIcon.setBackgroundResource(R.drawable.bdreader_no_wifi_night);
            detailTitle.setTextColor(resources.getColor(R.color.ff666666));
            reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        }
        // Redraws the existing rows so they pick up the new item background.
        adapter.notifyDataSetChanged();
        chapterList.postInvalidate();
    }

    /**
     * The old list was inflated with the previous theme. A new one is inflated under the new theme
     * and put into the same slot, so themed attributes take effect. If any lookup below fails, the
     * method returns and the old list stays in place.
     */
    public final void recreateListView(BMenuView.ThemeMode mode, Context context) {
        ListView listView = chapterList;
        if (listView == null) {
            return;
        }
        ViewParent parent = listView.getParent();
        if (parent == null || !(parent instanceof ViewGroup)) {
            return;
        }

        ViewGroup parentGroup = (ViewGroup) parent;
        // Taken before removal so the new list can go back to the same position among its
        // siblings.
        int listIndex = parentGroup.indexOfChild(chapterList);
        if (listIndex < 0) {
            return;
        }
        LayoutInflater newInflater = TaskRegistry.getThemedInflater(context, mode);
        if (newInflater == null) {
            return;
        }

        parentGroup.removeView(chapterList);
        ListAdapter existingAdapter = chapterList.getAdapter();
        // Detaches the adapter from the old list before it is given to the new one.
        chapterList.setAdapter((ListAdapter) null);

        // Inflate a fresh list with the themed inflater and move it into the old list's slot
        LinearLayout tempParent = new LinearLayout(context);
        tempParent.setOrientation(LinearLayout.HORIZONTAL);
        View inflatedView = newInflater.inflate(R.layout.bdreader_chapter_menu, tempParent, true);
        ListView newList = (ListView) inflatedView.findViewById(R.id.chapterList);
        ViewParent newParent = newList.getParent();

        // A view can have only one parent, and addView would throw if the new list were still
        // inside the temporary layout.
        if (newParent != null && newParent instanceof ViewGroup) {
            ((ViewGroup) newParent).removeView(newList);
        }
        parentGroup.addView(newList, listIndex);
        // The divider, selector and empty view belong to the list itself, so they are applied
        // again to the new one.
        configureListView(newList);
        newList.setAdapter(existingAdapter);
        newList.postInvalidate();
        // Updated last, so the field points at the new list only once it is in place and has its
        // adapter.
        chapterList = newList;
    }

    /**
     * Does nothing without a header or title view. The icon is drawn at its intrinsic size to the
     * right of the title.
     */
    public final void updateSortIcon(TabItem sortHeader) {
        if (sortHeader == null) {
            return;
        }
        TextView titleView = sortHeader.textView;
        if (titleView == null) {
            return;
        }
        String resourceName = ascending ? "novel_chapter_sort_icon" : "novel_chapter_sort_inverse_icon";
        Drawable drawable = BookInfoHelper.getNovelResDrawable(resourceName);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        getContext();
        titleView.setTextColor(NovelUiUtils.getColorById(R.color.NC1));
    }

    /**
     * Expects the adapter to exist whenever a bridge is present, that is, after onCreateView.
     */
    public void updateChapterSelection() {
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        boolean showEmpty = false;
        ReaderModel readerModel = null;
        // The error view can be chosen only for online-organized books, when their page model is
        // incomplete or still loading. In every other case the list is shown.
        if (bridge != null && bridge.isOrganizedOnline()) {
            readerModel = bridge.getCurrentView();
        }
        if (readerModel != null) {
            ChapterCache modelList = readerModel.pageModel;
            if (modelList != null) {
                showEmpty = !modelList.isComplete();
                if (modelList.loading) {
                    showEmpty = true;
                }
            }
        }

        // Makes the list's container fill the page again.
        if (chapterList != null && chapterList.getParent() != null) {
            ((ViewGroup) chapterList.getParent()).setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (showEmpty && errorView != null && chapterList != null) {
            errorView.setVisibility(View.VISIBLE);
            chapterList.setVisibility(View.GONE);
        } else if (errorView != null && chapterList != null) {
            errorView.setVisibility(View.GONE);
            chapterList.setVisibility(View.VISIBLE);
        }

        int catalogSize = 0;
        int currentIndex = 0;
        if (bridge != null) {
            ChapterList catalog = null;
            if (bridge.book != null) {
                catalog = bridge.getCatalog();
            }
            // A bridge with no book gives the adapter a null catalog and a size of 0.
            adapter.runOnUi(catalog);
            catalogSize = catalog != null ? catalog.chapters.size() : 0;
            currentIndex = bridge.getCurrentChapterIndex();
        }

        int visibleOffset = 3;
        ReaderUiHost library = ReaderUiHost.mInstance;
        boolean landscape = library != null && "landscape".equals(library.getOrientationOption().getValue());
        if (landscape) {
            visibleOffset = 2;
        }
        // Keep a few rows above the current chapter visible; descending order counts from the end
        int position;
        // Ascending: current 10 with offset 3 gives row 7. Descending with 50 chapters: chapter 10
        // sits at row 50-10-1 = 39, giving 36. Negative results are clamped to 0.
        if (ascending) {
            position = currentIndex - visibleOffset;
        } else {
            position = (catalogSize - currentIndex) - 1 - visibleOffset;
        }
        if (position < 0) {
            position = 0;
        }
        if (chapterList != null && adapter != null) {
            chapterList.setSelection(position);
            adapter.setCurrentIndex(currentIndex);
            adapter.notifyDataSetChanged();
            // Sets the same selection again after the current work in the list's message queue has
            // run, once the new data has been applied.
            chapterList.post(new SelectionRunnable(this, position));
        }
    }

    public static void setSortIcon(ChapterMenuFragment fragment, TabItem sortHeader) {
        fragment.updateSortIcon(sortHeader);
    }

    public static View.OnClickListener getClickListener(ChapterMenuFragment fragment) {
        return fragment.clickListener;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setAscending(ChapterMenuFragment fragment, boolean ascending) {
        fragment.ascending = ascending;
        return ascending;
    }

    public static ListView getListView(ChapterMenuFragment fragment) {
        return fragment.chapterList;
    }

    public static ChapterListAdapter getAdapter(ChapterMenuFragment fragment) {
        return fragment.adapter;
    }

    public static boolean isAscending(ChapterMenuFragment fragment) {
        return fragment.ascending;
    }

    /**
     * Passes the click on to the fragment's clickListener as it stands at click time, not at
     * construction time.
     */
    private static class ForwardClickListener implements View.OnClickListener {
        private final ChapterMenuFragment target;

        private ForwardClickListener(ChapterMenuFragment target) {
            this.target = target;
        }

        public void onClick(View view) {
            View.OnClickListener forwarded = ChapterMenuFragment.getClickListener(this.target);
            if (forwarded != null) {
                forwarded.onClick(view);
            }
        }
    }

    /**
     * Looks the list up when it runs, so it acts on a list swapped in by recreateListView after it
     * was posted.
     */
    private static class SelectionRunnable implements Runnable {
        private final ChapterMenuFragment target;
        private final int position;

        private SelectionRunnable(ChapterMenuFragment target, int position) {
            this.target = target;
            this.position = position;
        }

        public void run() {
            ListView listView = ChapterMenuFragment.getListView(this.target);
            if (listView == null) {
                return;
            }
            listView.setSelection(this.position);
            ChapterListAdapter chapterAdapter = ChapterMenuFragment.getAdapter(this.target);
            if (chapterAdapter != null) {
                chapterAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the divider and sets the day row selector. The empty view is attached only when
     * emptyContainer has already been found, so calling this earlier leaves the list without an
     * empty view.
     */
    public final void configureListView(ListView listView) {
        if (listView == null) {
            return;
        }
        listView.setDivider(null);
        listView.setSelector(R.drawable.bdreader_list_item_day_selector);
        if (emptyContainer == null) {
            return;
        }
        listView.setEmptyView(emptyContainer);
    }
}
