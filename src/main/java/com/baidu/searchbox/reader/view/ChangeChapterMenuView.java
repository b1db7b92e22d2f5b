package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabHost;
import com.example.novelaarmerge.R;

import app.reader.chaptermenu.BookmarkFragment;
import app.reader.chaptermenu.ChapterMenuFragment;
import app.reader.chaptermenu.SortClickListener;
import app.reader.state.ReaderUiHost;
import app.reader.tab.TabItem;

/**
 * The reader's chapter menu (menu 5): a tab host with two pages, the catalog (ChapterMenuFragment)
 * and the bookmarks (BookmarkFragment). A chapter picked in the catalog goes to the menu click
 * listener; the catalog's retry button to the reload listener; a tap on the shown catalog tab to its sort listener;
 * 关闭 closes the menu.
 */
public class ChangeChapterMenuView extends BMenuView {
    public ReaderPagerTabHost tabHost;
    public ChapterMenuFragment chapterFragment;
    public BookmarkFragment bookmarkFragment;
    public FontSizeChangedListener menuClickListener;
    public View.OnClickListener reloadListener;

    public ChangeChapterMenuView(Context context) {
        super(context);
    }

    public ChangeChapterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeChapterMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getHeaderContentView() {
        return null;
    }

    @Override
    public View getFooterContentView() {
        Context context = getContext();
        chapterFragment = new ChapterMenuFragment();
        chapterFragment.menuView = this;
        chapterFragment.clickListener = reloadListener;
        bookmarkFragment = new BookmarkFragment();
        bookmarkFragment.chapterChangeMenuView = this;
        tabHost = new ReaderPagerTabHost(context);
        // the header's 关闭 (the panel's close listener) closes the menu as the reader closes its menus: the flag with it
        tabHost.setCloseListener(() -> {
            if (ReaderUiHost.mInstance != null && ReaderUiHost.mInstance.getFBReader() != null) {
                ReaderUiHost.mInstance.getFBReader().hideMenu();
            }
        });
        // A tap on the shown catalog tab turns the catalog's order (the fragment's sort listener); the tab shows the order's icon.
        TabItem catalogTab = new TabItem(0, context.getString(R.string.bdreader_chapter_menu_catalog), context);
        tabHost.addTab(catalogTab);
        chapterFragment.sortHeader = catalogTab;
        tabHost.setOnSortClickListener(new SortClickListener(chapterFragment, catalogTab));
        tabHost.addTab(new TabItem(1, context.getString(R.string.bdreader_chapter_menu_bookmark), context));
        if (context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            tabHost.setPagerAdapter(new MenuPagerAdapter(manager, chapterFragment, bookmarkFragment), 0);
        }
        return tabHost;
    }

    @Override
    public void setMenuClickListener(FontSizeChangedListener listener) {
        this.menuClickListener = listener;
    }

    public void setReloadListener(View.OnClickListener listener) {
        this.reloadListener = listener;
        if (chapterFragment != null) {
            chapterFragment.clickListener = listener;
        }
    }

    /** Each time the menu opens the catalog is read again and scrolled to the current chapter. */
    @Override
    public void onMenuShow() {
        super.onMenuShow();
        if (chapterFragment != null && chapterFragment.adapter != null) {
            chapterFragment.adapter.setListener(menuClickListener);
            chapterFragment.updateChapterSelection();
        }
    }

    public static ChapterMenuFragment getChapterFragment(ChangeChapterMenuView view) {
        return view.chapterFragment;
    }

    public static BookmarkFragment getBookmarkFragment(ChangeChapterMenuView view) {
        return view.bookmarkFragment;
    }

    /** The two pages, catalog first. */
    public static class MenuPagerAdapter extends FragmentPagerAdapter {
        private final Fragment[] pages;

        public MenuPagerAdapter(FragmentManager manager, Fragment... pages) {
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }
}
