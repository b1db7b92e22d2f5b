/*
 * Builds its whole view tree in code: a header row, then a FrameLayout body that stacks the list,
 * a progress bar and an error text, then an 8dp footer. Which body child is visible is left to
 * stateHandler, which gets the STATE_ codes as message ids. loadCatalog reads the chapters and the
 * current chapter index from ReaderState, fills the adapter, and posts a scroll to the current
 * row. The sort order lives in ascending, and loadCatalog uses it to turn a chapter index into a
 * row. The static accessors expose the fields to helper objects that are built with this view.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.List;

import app.novel.reader.player.ReaderState;
import app.reader.manager.CatalogEntry;
import novel.ad.util.NovelUiUtils;
import reader.tts.catalog.CatalogChapterSelector;
import reader.tts.catalog.CatalogSortClickListener;
import reader.tts.catalog.CatalogStateHandler;
import reader.tts.catalog.ScrollToPositionRunnable;

/**
 * Chapter list of the speech player's catalog popup: a header with the chapter count and the sort
 * switch, then the list, a loading view or an error view. The chapters are those of the book the
 * player reads; picking one starts reading it there.
 */
public class CatalogView extends LinearLayout {

    /**
     * Message ids sent to stateHandler; the handler works through them in the order they are sent,
     * so the last one sent sets the final state.
     */
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;

    public final TextView countText;
    public final TextView sortTextView;
    public final ImageView sortIconView;
    public final ListView listView;
    public final View contentView;
    public final View loadingView;
    public final TextView errorView;
    public final View footerView;
    public final CatalogChapterAdapter adapter;
    public final Handler stateHandler;
    /**
     * The header starts with this label, which matches the default ascending order.
     */
    public final String ascendingLabel = "正序";
    public final String descendingLabel = "倒序";
    public List<CatalogEntry> chapters;
    /**
     * loadCatalog reads this to map the current chapter to its list row.
     */
    public boolean ascending = true;
    public boolean dataLoaded;
    public View.OnClickListener clickListener;

    public CatalogView(Context context) {
        this(context, null);
    }

    public CatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 16dp is the side padding; the header's top and bottom padding is half of it, 8dp.
        int pad = dp(context, 16);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, pad / 2, pad, pad / 2);
        countText = new TextView(context);
        countText.setTextColor(NovelUiUtils.getColorById(R.color.NC3));
        // Zero width with weight 1 gives the count text all the space the sort label and icon
        // leave.
        header.addView(countText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        sortTextView = new TextView(context);
        sortTextView.setText(ascendingLabel);
        sortTextView.setTextColor(NovelUiUtils.getColorById(R.color.NC3));
        header.addView(sortTextView);
        sortIconView = new ImageView(context);
        sortIconView.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_chapter_sort_n));
        header.addView(sortIconView, new LayoutParams(dp(context, 16), dp(context, 16)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FrameLayout body = new FrameLayout(context);
        listView = new ListView(context);
        // The same object as listView, held as a plain View for getContentView.
        contentView = listView;
        body.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(context);
        loadingView = progress;
        body.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setText("目录加载失败，点击重试");
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextColor(NovelUiUtils.getColorById(R.color.NC3));
        // The error text works as a retry button: tapping it runs the whole load again.
        errorView.setOnClickListener(v -> loadCatalog());
        body.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Zero height with weight 1 makes the body fill what the header and footer leave.
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        footerView = new View(context);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(context, 8)));

        adapter = new CatalogChapterAdapter(context);
        adapter.setSelectionListener(new CatalogChapterSelector(this));
        listView.setAdapter(adapter);
        stateHandler = new CatalogStateHandler(this);
        // The label and the icon share one listener, so tapping either has the same effect.
        View.OnClickListener sortListener = new CatalogSortClickListener(this);
        sortTextView.setOnClickListener(sortListener);
        sortIconView.setOnClickListener(sortListener);
        // The view starts in the loading state; the constructor does not fetch the catalog, so
        // loadCatalog must be called to leave it.
        stateHandler.sendEmptyMessage(STATE_LOADING);
    }

    /**
     * The cast truncates the result; for example, 16dp at density 1.5 gives 24px, and 8dp at
     * density 2.75 gives 22px.
     */
    public static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** Shows the chapters of the book being read aloud, with the current one selected. */
    public void loadCatalog() {
        // LOADING is sent first and ERROR or SUCCESS after it, so once the queue is handled the
        // outcome state wins.
        stateHandler.sendEmptyMessage(STATE_LOADING);
        List<CatalogEntry> list = ReaderState.getInstance().getCatalogs();
        // On a null or empty catalog, chapters and the adapter keep what they had, and only the
        // error state is sent.
        if (list == null || list.isEmpty()) {
            stateHandler.sendEmptyMessage(STATE_ERROR);
            return;
        }
        chapters = list;
        adapter.setChapters(list);
        int current = ReaderState.getInstance().getChapterIndex();
        adapter.setSelectedIndex(current);
        adapter.setAscending(ascending);
        adapter.notifyDataSetChanged();
        stateHandler.sendEmptyMessage(STATE_SUCCESS);
        // The range check skips the scroll for a -1 index or for one past the list end.
        if (current >= 0 && current < list.size()) {
            // A descending list shows the last chapter first; with 100 chapters and current index
            // 10, the row is 100 - 1 - 10 = 89.
            int row = ascending ? current : list.size() - 1 - current;
            // The scroll is posted to the list so that it runs after the adapter change above.
            listView.post(new ScrollToPositionRunnable(this, row));
        }
    }

    /** The listener told after a chapter was picked (the popup closes itself with it). */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Does not call super, so no click handling is registered on this view; the listener is
        // only stored for getClickListener.
        clickListener = listener;
    }

    public static View getLoadingView(CatalogView view) {
        return view.loadingView;
    }

    public static View getContentView(CatalogView view) {
        return view.contentView;
    }

    public static View getFooterView(CatalogView view) {
        return view.footerView;
    }

    public static View getErrorView(CatalogView view) {
        return view.errorView;
    }

    public static void setDataLoaded(CatalogView view, boolean loaded) {
        view.dataLoaded = loaded;
    }

    public static List<CatalogEntry> getChapters(CatalogView view) {
        return view.chapters;
    }

    public static TextView getCountText(CatalogView view) {
        return view.countText;
    }

    public static CatalogChapterAdapter getAdapter(CatalogView view) {
        return view.adapter;
    }

    public static boolean isAscending(CatalogView view) {
        return view.ascending;
    }

    /**
     * This only changes the field; the adapter order and the row mapping follow it on the next
     * loadCatalog.
     */
    public static void setAscending(CatalogView view, boolean ascending) {
        view.ascending = ascending;
    }

    public static TextView getSortTextView(CatalogView view) {
        return view.sortTextView;
    }

    public static ImageView getSortIconView(CatalogView view) {
        return view.sortIconView;
    }

    public static String getAscendingLabel(CatalogView view) {
        return view.ascendingLabel;
    }

    public static String getDescendingLabel(CatalogView view) {
        return view.descendingLabel;
    }

    public static ListView getListView(CatalogView view) {
        return view.listView;
    }

    public static View.OnClickListener getClickListener(CatalogView view) {
        return view.clickListener;
    }
}
