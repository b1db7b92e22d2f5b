/*
 * Builds the bookmark list screen. onCreateView inflates the chapter-menu layout into a horizontal
 * LinearLayout wrapper, binds a BookMarkAdapter to the list, and shows an empty view with a
 * bookmark image when there are no rows. Row taps go to MenuItemClickListener. applyTheme reads
 * the reader's profile name from ReaderHost and switches the menu view's alpha mode and the list
 * colors between the "defaultDark" night style and a day style. applyThemeStyle does nothing until
 * onCreateView has created the adapter, and that same call sets the views it then writes.
 */
package app.reader.chaptermenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.example.novelaarmerge.R;

import org.geometerplus.fbreader.bookmark.BookMarkAdapter;

import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;
import app.reader.tab.TabItem;
import novel.ad.util.NovelUiUtils;

import app.ui.fragment.BaseMenuFragment;

public class BookmarkFragment extends BaseMenuFragment {
    /**
     * Created on the first onCreateView and reused by later ones; while it is null,
     * applyThemeStyle skips all restyling.
     */
    public BookMarkAdapter bookmarkAdapter;
    // 高亮颜色
    public int highlightColor; // 高亮颜色

    // 目录列表
    public ListView chapterListView; // 目录列表

    /**
     * Nothing in this class assigns it, so applyTheme toggles it only once another class has set
     * it.
     */
    public ChangeChapterMenuView chapterChangeMenuView;

    // 空布局1
    public RelativeLayout emptyView; // 空布局1

    // 空布局2
    public TextView emptyTextView; // 空布局2

    /**
     * Tab whose title applyTheme recolors; it is skipped while it or its textView is null.
     */
    public TabItem tabItem;

    /**
     * inflate with attachToRoot true returns the wrapper dv itself, so background colors set here
     * land on the wrapper, and findViewById searches the inflated children.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // An adapter from an earlier view creation is kept; a new one is built only when none
        // exists.
        if (bookmarkAdapter == null) {
            bookmarkAdapter = new BookMarkAdapter(context);
        }

        // Runs after the adapter exists so that setHighlightColor reaches it.
        initColors(context);

        LinearLayout dv = new LinearLayout(context);
        dv.setOrientation(LinearLayout.HORIZONTAL);
        // 会设置到dv当中去
        rootView = inflater.inflate(R.layout.bdreader_chapter_menu, dv, true);
        rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        getActivity().getResources();

        emptyView = (RelativeLayout) rootView.findViewById(R.id.chapter_empty);
        emptyView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        emptyTextView = (TextView) rootView.findViewById(R.id.chapter_empty_text);
        getContext();
        emptyTextView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));


        Drawable emptyViewDrawable = null;
        TextView emptyTextViewRemind = (TextView) rootView
                .findViewById(R.id.chapter_empty_text_remind);

        String emptyStr = this.getActivity().getResources()
                .getString(R.string.bdreader_empty_bookmark_text);
        emptyTextView.setText(emptyStr);
        // 设置图片
        emptyViewDrawable = this.getActivity().getResources().getDrawable(
                R.drawable.bdreader_bookmark_empty);
        // Places the empty-bookmark image in the top drawable slot, above the text, at its
        // intrinsic size.
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, emptyViewDrawable,
                null, null);
        LinearLayout chapter_list_container = (LinearLayout) rootView
                .findViewById(R.id.chapter_list_container);
        // Replaces the container's XML layout params so it fills the wrapper in both directions.
        chapter_list_container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        chapterListView = (ListView) rootView.findViewById(R.id.chapterList);
        // The ListView hides itself and shows emptyView whenever the adapter has no items, so no
        // separate empty check is needed.
        chapterListView.setEmptyView(emptyView);

        bookmarkAdapter.setItemBackground(R.drawable.bdreader_list_item_day_selector);
        chapterListView.setAdapter(bookmarkAdapter);
        chapterListView.postInvalidate();

        // MenuItemClickListener maps the tapped row back to a bookmark and moves the reader there.
        chapterListView.setOnItemClickListener(new MenuItemClickListener(this));
        return dv;
    }

    /**
     * Sets highlightColor from the day highlight resource and passes it on to the adapter when one
     * exists.
     */
    public final void initColors(Context context) {
        highlightColor = this.getActivity().getResources().getColor(R.color.FFFF824A);
        getActivity().getResources().getColor(R.color.ffffff);
        getActivity().getResources().getColor(R.color.ff999999);
        getActivity().getResources().getColor(R.color.ff666666);

        if (bookmarkAdapter != null) {
            bookmarkAdapter.setHighlightColor(highlightColor);
        }
    }

    /**
     * One toggle runs when the menu view's mode disagrees with the profile: a "defaultDark"
     * profile with a Day menu, or any other profile with a Night menu. Matching states are left
     * alone. The list is then restyled, and the tab title is recolored. If ReaderHost.instance or
     * its profile name is null, only the tab color changes.
     */
    public void applyTheme(Context context) {
        BookReaderBridge action = (BookReaderBridge) ReaderHost.instance;
        // 切换 menucontainer 的ThemeMode
        if (action != null && action.getProfileName() != null) {
            if (chapterChangeMenuView != null
                    && ((action.getProfileName().equals("defaultDark")&& chapterChangeMenuView.getAlphaMode() == BMenuView.ThemeMode.Day)
                    || (!action.getProfileName().equals("defaultDark")&& chapterChangeMenuView.getAlphaMode() == BMenuView.ThemeMode.Night))) {
                chapterChangeMenuView.toggleAlphaMode();
            }
        }

        if (action != null && action.getProfileName() != null) {
            applyThemeStyle(action.getProfileName());
        }

        if (this.tabItem != null && this.tabItem.textView != null) {
            getContext();
            this.tabItem.textView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        }
    }

    /**
     * "defaultDark" selects the night look (#191919 backgrounds, night selector, night empty
     * image); any other name selects the day look. Only the day branch sets a secondary color.
     */
    public final void applyThemeStyle(String readMode) {
        if (bookmarkAdapter == null)
            return;
        if (readMode.equals("defaultDark")) {
            rootView.setBackgroundColor(Color.parseColor("#191919"));
            bookmarkAdapter.setItemBackground(R.drawable.bdreader_list_item_night_selector);
            bookmarkAdapter.setHighlightColor(Color.parseColor("#B35C34"));
            bookmarkAdapter.setTitleColor(Color.parseColor("#666666"));
            emptyView.setBackgroundColor(Color.parseColor("#191919"));
            getContext();
            emptyTextView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));

            Drawable emptyViewDrawable = this.getActivity().getResources()
                    .getDrawable(R.drawable.bdreader_bookmark_empty_night);

            emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                    emptyViewDrawable, null, null);
        } else {
            rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));

            bookmarkAdapter.setItemBackground(R.drawable.bdreader_list_item_day_selector);
            bookmarkAdapter.setHighlightColor(this.getActivity().getResources()
                    .getColor(R.color.FFFF824A));
            bookmarkAdapter.setTitleColor(this.getActivity().getResources()
                    .getColor(R.color.FF1F1F1F));
            bookmarkAdapter.setSecondaryColor(this.getActivity().getResources()
                    .getColor(R.color.FF858585));

            emptyView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            getContext();
            emptyTextView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));

            Drawable emptyViewDrawable = this.getActivity().getResources()
                    .getDrawable(R.drawable.bdreader_bookmark_empty);

            emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                    emptyViewDrawable, null, null);
        }

        // Rebinding makes rows already on screen take the new background and colors;
        // postInvalidate schedules a redraw and may be called from any thread.
        bookmarkAdapter.notifyDataSetChanged();
        this.chapterListView.postInvalidate();
    }
}
