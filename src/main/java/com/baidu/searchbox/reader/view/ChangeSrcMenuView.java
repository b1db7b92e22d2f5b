/*
 * Builds and drives the bottom menu that lists alternative sources for the current chapter.
 * getFooterContentView inflates the layout, finds the loading, error, list and composite-link
 * views, wires their listeners and creates the adapter. Every later call (the show methods,
 * setChapters, setComplexLink, applyTheme) works on the views stored in those fields, so the menu
 * content must be built first. The four show methods switch which single panel is visible.
 * refreshTheme keeps the day or night palette in step with the reader profile and pushes the
 * colours into the views and adapter.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.reader.menu.CompositeLinkClickListener;
import app.reader.menu.ReloadClickListener;
import app.reader.menu.CompositeLinkLongClickListener;
import app.reader.menu.FooterClickListener;

import app.util.CidUtils;
import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;

public class ChangeSrcMenuView extends BMenuView {

    public View footerView;
    public TextView chapterTitleView;

    public View loadingView;
    public View errorView;
    public ScrollView compositeLinkScrollView;
    public TextView compositeLinkTextView;
    public TextView compositeLinkText;

    /**
     * Text that showCompositeLink displays; when it is empty or null, setComplexLink also hides
     * the entry view and the list footer.
     */
    public String complexLink;

    public View.OnClickListener reloadListener;
    public TextView reloadButton;
    public TextView errorDetailTitle;

    /**
     * Day and night colour pairs are read once in initColors; applyTheme hands them to the title,
     * the adapter columns and the composite link text.
     */
    public int titleColor;
    public int nightTitleColor;

    public int dayItemTextColor;
    public int nightItemTextColor;

    public int dayItemSecondaryColor;
    public int nightItemSecondaryColor;

    public int dayLinkColor;
    public int nightLinkColor;
    public ListView chapterListView;
    public ChangeSrcAdapter adapter;

    public ChangeSrcMenuView(Context context) {
        super(context);
        // Colours are loaded before any view exists, and the adapter is still null here, so only
        // the fields are set.
        initColors();
    }

    public ChangeSrcMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    public ChangeSrcMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColors();
    }

    /**
     * Both static accessors return the field as stored, which may still be null if no listener or
     * link has been set.
     */
    public static View.OnClickListener getReloadListener(ChangeSrcMenuView view) {
        return view.reloadListener;
    }

    public static String getComplexLink(ChangeSrcMenuView view) {
        return view.complexLink;
    }

    @Override
    public View getHeaderContentView() {
        return null;
    }

    @Override
    public int getRightViewVisibility() {
        return View.VISIBLE;
    }

    @Override
    public View getFooterContentView() {
        Context context = getContext();

        // The horizontal wrapper is what the caller receives. Because inflate attaches the menu
        // layout to it and returns the root, changeSrcMenuView is this wrapper, and all later
        // lookups search it.
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        View changeSrcMenuView = inflater.inflate(R.layout.bdreader_changesrc_menu, contentLayout, true);

        ViewStub titleStub = (ViewStub) changeSrcMenuView.findViewById(R.id.title_stub);
        if (null != titleStub) {
            titleStub.setLayoutResource(R.layout.bdreader_title_change_src);
            titleStub.inflate();
        }

        Resources resources = getResources();

        // Screen height minus the 64dp dimension plus the 4px one. For example, a 1920 px screen
        // where those resolve to 192 px and 4 px gives 1920 - 192 + 4 = 1732 px.
        int menuHeightInPx = resources.getDisplayMetrics().heightPixels - (int) resources.getDimension(R.dimen.dimen_64dp) + (int) (resources.getDimension(R.dimen.dimen_4px));
        chapterTitleView = (TextView) changeSrcMenuView.findViewById(R.id.chapter_title);

        RelativeLayout emptyView = (RelativeLayout) changeSrcMenuView.findViewById(R.id.chapter_empty);//无数据时

        compositeLinkTextView = (TextView) changeSrcMenuView.findViewById(R.id.chapter_composite_link_text);
        compositeLinkTextView.setOnClickListener(new CompositeLinkClickListener(this));

        LinearLayout chapterListContainer = (LinearLayout) changeSrcMenuView.findViewById(R.id.chapter_list_container);
        // The list container gets the fixed height computed above instead of wrapping its content.
        chapterListContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, menuHeightInPx));
        // The empty and error panels are made clickable so they consume taps rather than letting
        // them reach views underneath.
        emptyView.setClickable(true);
        TextView tvEmpty = (TextView) changeSrcMenuView.findViewById(R.id.chapter_empty_text);
        tvEmpty.setText(CidUtils.getString("noAlternateSource"));

        errorView = changeSrcMenuView.findViewById(R.id.chapter_error);
        errorView.setBackgroundResource(R.color.ffffff);
        errorView.setClickable(true);
        reloadButton = (TextView) errorView.findViewById(R.id.empty_btn_reload);
        reloadButton.setText(CidUtils.getString("actionRetry"));
        reloadButton.setTextColor(resources.getColor(R.color.eeeeee));
        reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        reloadButton.setOnClickListener(new ReloadClickListener(this));

        ImageView emptyIcon = (ImageView) errorView.findViewById(R.id.empty_icon);
        emptyIcon.setBackgroundResource(R.drawable.novel_no_wifi_day);

        errorDetailTitle = (TextView) errorView.findViewById(R.id.detail_title);
        errorDetailTitle.setText(CidUtils.getString("dataError"));
        errorDetailTitle.setTextColor(resources.getColor(R.color.eeeeee));

        loadingView = changeSrcMenuView.findViewById(R.id.loading);

        chapterListView = (ListView) changeSrcMenuView.findViewById(R.id.chapterList);
        ListView listView = chapterListView;
        Drawable scrollbar = resources.getDrawable(R.drawable.bdreader_chapter_list_scroll_bar_selector);
        // replace the fast scroller thumb via reflection
        try {
            // Reads the private mFastScroller field of AbsListView and swaps its thumb. From API
            // 19 the thumb is an ImageView in mThumbImage; earlier it is a Drawable in
            // mThumbDrawable. If the scroller object is null or a field lookup fails, the
            // exception is caught and printed, and the default thumb stays.
            Field mFastScroller = AbsListView.class.getDeclaredField("mFastScroller");
            mFastScroller.setAccessible(true);
            Object mFastScrollerObject = mFastScroller.get(listView);

            // for android 4.4 and above.
            if (Build.VERSION.SDK_INT >= 19) {
                Field sInternalThumb = mFastScroller.getType().getDeclaredField("mThumbImage");
                sInternalThumb.setAccessible(true);
                Object thumbImage = sInternalThumb.get(mFastScrollerObject);
                Method setImageDrawable = ImageView.class.getMethod("setImageDrawable", new Class[]{Drawable.class});
                setImageDrawable.invoke(thumbImage, scrollbar);
            } // for android 4.3 and below.
            else {
                Field sInternalThumb = mFastScroller.getType().getDeclaredField("mThumbDrawable");
                sInternalThumb.setAccessible(true);
                sInternalThumb.set(mFastScrollerObject, scrollbar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        chapterListView.setBackgroundColor(resources.getColor(R.color.ffffff));

        // The adapter picks up whatever menuClickListener was set before this call.
        adapter = new ChangeSrcAdapter(context);
        adapter.setMenuClickListener(menuClickListener);
        // ListView shows emptyView in place of the list whenever the adapter has no items.
        chapterListView.setEmptyView(emptyView);
        footerView = createFooterView();
        // The footer is added before setAdapter, which ListView requires on older platform
        // versions. setComplexLink later removes or re-adds this same view.
        chapterListView.addFooterView(footerView);
        chapterListView.setAdapter(adapter);

        chapterListView.postInvalidate();

        compositeLinkScrollView = (ScrollView) changeSrcMenuView.findViewById(R.id.composite_link_scrollview);
        compositeLinkText = (TextView) changeSrcMenuView.findViewById(R.id.composite_link_tv);
        compositeLinkText.setOnLongClickListener(new CompositeLinkLongClickListener(this, context));
        return contentLayout;
    }

    public final View createFooterView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View footerView = inflater.inflate(R.layout.bdreader_chapter_list_footer, null, false);
        TextView textView = (TextView) footerView.findViewById(R.id.bdreader_chapter_list_footer_text);
        textView.setOnClickListener(new FooterClickListener(ChangeSrcMenuView.this));
        return footerView;
    }

    public final void initColors() {
        Resources resource = getResources();
        titleColor = resource.getColor(R.color.eeeeee);
        nightTitleColor = resource.getColor(R.color.ff999999);

        dayItemTextColor = resource.getColor(R.color.ff666666);
        nightItemTextColor = resource.getColor(R.color.ff666666);

        dayItemSecondaryColor = resource.getColor(R.color.eeeeee);
        nightItemSecondaryColor = resource.getColor(R.color.ff999999);

        dayLinkColor = resource.getColor(R.color.ff999999);
        nightLinkColor = resource.getColor(R.color.ff666666);

        // The adapter is null during construction, so this branch runs only when initColors is
        // called again after the menu content is built.
        if ((null != adapter)) {
            adapter.setNameColor(dayItemTextColor);
            adapter.setSrcColor(dayItemSecondaryColor);
            adapter.setIndexColor(dayLinkColor);
        }
    }

    @Override
    public void refreshTheme() {
        // The alpha mode is toggled only when it disagrees with the profile: "defaultDark" expects
        // Night and any other profile expects Day. For example, profile defaultDark with mode Day
        // sets changeTheme, toggles to Night and applies the night colours. With no bridge or no
        // profile name nothing toggles, and super.refreshTheme runs in every case.
        boolean changeTheme = false;
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        if (bridge != null && bridge.getProfileName() != null) {
            if (bridge.getProfileName().equals("defaultDark")) {
                changeTheme = getAlphaMode() == ThemeMode.Day;
            } else {
                changeTheme = getAlphaMode() == ThemeMode.Night;
            }
        }

        if (changeTheme) {
            toggleAlphaMode();
            ThemeMode currentTheme = getAlphaMode();
            applyTheme(currentTheme);
        }
        super.refreshTheme();
    }


    /**
     * Needs getFooterContentView to have run, because it writes to the title, adapter, reload
     * button, error text and composite text without null checks. It ends by notifying the adapter
     * and redrawing the list so the rows pick up the new colours.
     */
    public final void applyTheme(ThemeMode currentTheme) {
        if (currentTheme == ThemeMode.Day) {
            chapterTitleView.setTextColor(titleColor);

            adapter.setNameColor(dayItemTextColor);
            adapter.setSrcColor(dayItemSecondaryColor);
            adapter.setIndexColor(dayLinkColor);

            reloadButton.setTextColor(getResources().getColor(R.color.eeeeee));
            errorDetailTitle.setTextColor(getResources().getColor(R.color.eeeeee));

            compositeLinkText.setTextColor(dayLinkColor);
        } else {
            chapterTitleView.setTextColor(nightTitleColor);

            adapter.setNameColor(nightItemTextColor);
            adapter.setSrcColor(nightItemSecondaryColor);
            adapter.setIndexColor(nightLinkColor);

            reloadButton.setTextColor(getResources().getColor(R.color.color_88eeeeee));
            errorDetailTitle.setTextColor(getResources().getColor(R.color.color_88eeeeee));

            compositeLinkText.setTextColor(nightLinkColor);
        }
        adapter.notifyDataSetChanged();
        chapterListView.postInvalidate();
    }

    /** Kept for the adapter, which is made when the menu is first built (after the listener is set). */
    public FontSizeChangedListener menuClickListener;

    @Override
    public void setMenuClickListener(FontSizeChangedListener menuClickListener) {
        this.menuClickListener = menuClickListener;
        // Forwarding to an adapter that already exists means a listener set after the menu is
        // built still reaches it.
        if (adapter != null) {
            adapter.setMenuClickListener(menuClickListener);
        }
    }

    public void setChapterTitle(String chapterTitle) {
        // A null title leaves the previous text unchanged.
        if (null != chapterTitle) {
            chapterTitleView.setText(CidUtils.shorten(chapterTitle, 12, 24));
        }
    }

    public void setChapters(ArrayList<ChangeSrcAdapter.SrcItem> items) {
        // Replaces the adapter items and refreshes the rows; the adapter from getFooterContentView
        // must already exist.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public void setReloadListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, so any earlier reload listener stays in place.
        if (null != onClickListener) {
            reloadListener = onClickListener;
        }
    }

    /**
     * Each show method makes exactly one of the loading, error, list and composite-link panels
     * visible and hides the other three. If the checked views are not built yet, it returns
     * without changing anything.
     */
    public void showLoadingState() {
        if (loadingView == null || errorView == null || chapterListView == null
                || compositeLinkScrollView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        chapterListView.setVisibility(View.GONE);
        compositeLinkScrollView.setVisibility(View.GONE);
    }

    public void showErrorState() {
        if (loadingView == null || errorView == null || chapterListView == null
                || compositeLinkScrollView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        chapterListView.setVisibility(View.GONE);
        compositeLinkScrollView.setVisibility(View.GONE);
    }

    public void showListState() {

        if (loadingView == null || errorView == null || chapterListView == null
                || compositeLinkScrollView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        chapterListView.setVisibility(View.VISIBLE);
        compositeLinkScrollView.setVisibility(View.GONE);
    }

    public void showCompositeLink() {
        if (loadingView == null || errorView == null || chapterListView == null
                || compositeLinkText == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        chapterListView.setVisibility(View.GONE);
        // The text is taken from complexLink at the moment of this call.
        compositeLinkText.setText(complexLink);
        compositeLinkScrollView.setVisibility(View.VISIBLE);
    }

    public void setComplexLink(String complexLink) {
        this.complexLink = complexLink;
        // An empty or null link hides the entry view and drops the footer. A non-empty link shows
        // both again, re-adding the footer only when the list has no footer, so it is never added
        // twice.
        if (TextUtils.isEmpty(this.complexLink)) {
            compositeLinkTextView.setVisibility(View.GONE);
            chapterListView.removeFooterView(footerView);
        } else {
            compositeLinkTextView.setVisibility(View.VISIBLE);
            if (chapterListView.getFooterViewsCount() == 0) {
                chapterListView.addFooterView(footerView);
            }
        }
    }
}
