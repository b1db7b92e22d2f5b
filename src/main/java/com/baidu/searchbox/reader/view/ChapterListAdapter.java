/*
 * Feeds a chapter catalog list. Each row shows a chapter title, a label that reports off-shelf or
 * free status, and a status label that reports whether the chapter matches a key held by the
 * reader launcher. Book facts (free flag, local-text type, current chapter) are read once from the
 * ReaderHost bridge at construction. Colors, background, order and the chapter list are set
 * afterwards by the caller. getView maps list positions to chapter indices in descending order and
 * hands off to bindView, which tags each row with its chapter index so the shared click listener
 * can report it and log catalog events.
 */
package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import app.reader.action.BookReaderBridge;
import app.reader.engine.base.callback.ReaderCallback;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.model.ReadType;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import novel.reader.lib.host.menu.ChapterUpdateRunnable;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.state.ReaderHost;
import app.reader.control.EventDispatcher;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;
import app.util.CidUtils;

public class ChapterListAdapter extends BaseAdapter {

    /**
     * Caches the three TextViews of one row so recycled rows skip the view lookups; it is stored
     * as the row view's plain (unkeyed) tag.
     */
    static class ViewHolder {
        public TextView title;
        public TextView freeLabel;
        public TextView statusLabel;

        public ViewHolder() {
        }
    }

    /**
     * Handles a tap on any row: reads the chapter index stored by bindView, passes it to the
     * font-size listener, then logs a catalog-click event and, when the index differs from the
     * current chapter, a chapter-switch event.
     */
    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // This is the chapter index, not the list position, so in descending order a tap on
            // the top row reports the last chapter.
            int pos = (Integer) v.getTag(R.id.chapter_item_data);
            BookReaderBridge bridge2 = (BookReaderBridge) ReaderHost.instance;
            // If the listener throws CachedCharStorageException, the bridge's callback is cleared
            // and the event logging below still runs.
            try {
                ChapterListAdapter.getListener(ChapterListAdapter.this).onFontSizeChanged(pos);
            } catch (CachedCharStorageException e) {
                if(bridge2 != null){
                    bridge2.setCallback((ReaderCallback) null);
                }
            }
            if(bridge2 != null){
                Book book = bridge2.book;
                if(book != null){
                    boolean changeChapter = pos != ChapterListAdapter.getCurrentIndex(ChapterListAdapter.this);
                    // statistics source code for each read type ordinal
                    String source;
                    // Ordinals 0 and 1 swap to "1" and "0", ordinals 2 to 4 keep their own number,
                    // and any other ordinal leaves source null so nothing is logged.
                    switch (book.getReadType().ordinal()) {
                    case 0:
                        source = String.valueOf(1);
                        break;
                    case 1:
                        source = String.valueOf(0);
                        break;
                    case 2:
                        source = String.valueOf(2);
                        break;
                    case 3:
                        source = String.valueOf(3);
                        break;
                    case 4:
                        source = String.valueOf(4);
                        break;
                    default:
                        source = null;
                        break;
                    }
                    if(source != null){
                        ChapterListAdapter.logEvent(ChapterListAdapter.this,
                                ReaderEvent.EVENT_CLICK_CATALOG_ITEM, new String[]{source});
                        if(changeChapter){
                            ChapterListAdapter.logEvent(ChapterListAdapter.this,
                                    ReaderEvent.EVENT_SWITCH_CHAPTER, new String[]{source});
                        }
                    }
                }
            }

        }

    }

    /**
     * One listener instance is shared by every row; the row's keyed tag tells it which chapter was
     * tapped.
     */
    public final ItemClickListener clickListener = new ItemClickListener();
    public Context context;
    public ArrayList<ChapterInfo> chapters;
    public LayoutInflater inflater;
    /**
     * When false, getView and getItem read the chapters in reverse, so list position p shows
     * chapter size - 1 - p.
     */
    public boolean ascending = true;
    /**
     * Set false at construction when the book's free flag is "0"; bindView then shows the free
     * label on chapters whose version is not "0".
     */
    public boolean freeLabelEnabled = true;
    public BMenuView.FontSizeChangedListener listener;
    /**
     * True for local text books; bindView then makes both labels invisible.
     */
    public boolean localTxt = false;

    public ChapterListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no bridge exists, the flags keep their defaults and currentIndex stays 0.
        BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
        if(bridge != null) {
            Book book = bridge.book;
            if(book != null && TextUtils.equals("0", book.getFree())) {
                freeLabelEnabled = false;
            }
            if(book != null && book.getReadType() == ReadType.LOCAL_TXT) {
                localTxt = true;
            }else{
                localTxt = false;
            }
            // The list highlights the chapter being read; a negative value makes getCount report
            // an empty list.
            currentIndex = bridge.getCurrentChapterIndex();
        }
        // The event listener is captured once here; a listener set on the dispatcher later is not
        // seen by this adapter.
        eventListener = EventDispatcher.sInstance.listener;
    }

    /**
     * Static helpers take the adapter explicitly; the row click listener uses them to reach the
     * listener, current index and event listener. Logging is skipped when no event listener was
     * captured.
     */
    public static void logEvent(ChapterListAdapter adapter, ReaderEvent event, String[] args) {
        ReaderEventListener eventListener = adapter.eventListener;
        if (eventListener != null) {
            eventListener.logEvent(event, args);
        }
    }

    public static BMenuView.FontSizeChangedListener getListener(ChapterListAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Replaces the chapter list and returns the same list it was given; no change notification is
     * sent to the list view here.
     */
    public static ArrayList setChapters(ChapterListAdapter adapter, ArrayList chapters) {
        adapter.chapters = chapters;
        return chapters;
    }

    public static int getCurrentIndex(ChapterListAdapter adapter) {
        return adapter.currentIndex;
    }

    public static ArrayList getChapters(ChapterListAdapter adapter) {
        return adapter.chapters;
    }

    /**
     * Returns false only for an existing chapter whose version is "0"; a null list, an
     * out-of-range position or a null entry all count as true.
     */
    public final boolean isPaidChapter(int position){
        ArrayList<ChapterInfo> chapterInfo = chapters;

        if(chapterInfo != null && position >= 0 && position < chapterInfo.size()) {
            ChapterInfo info = chapterInfo.get(position);
            if( info != null){
                if(TextUtils.equals(info.version, "0")){
                    return false;
                }else{
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Only public states 2 and 3 mean off-shelf; a missing entry or an out-of-range position counts
     * as available.
     */
    public final boolean isOffShelf(int position){
        ArrayList<ChapterInfo> chapterInfo = chapters;
        if(chapterInfo != null && position >= 0 && position < chapterInfo.size()) {
            ChapterInfo info = chapterInfo.get(position);
            if( info != null){
                if("2".equals(info.publicStatus) || "3".equals(info.publicStatus)){//已下架
                    return true;
                }else{
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Fills one row for a chapter index that getView has already mapped from the list position.
     * The title color gives priority to the current chapter, then off-shelf, then normal.
     */
    public final void bindView(int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        String chapterTitle = getChapterTitle(position);
        // The chapter title is passed through CidUtils.shorten with the arguments 16 and 35.
        holder.title.setText(CidUtils.shorten(chapterTitle, 16, 35));
        if (position == currentIndex) {
            holder.title.setTextColor(selectedTextColor);
        } else if(isOffShelf(position)){
            holder.title.setTextColor(unavailableTextColor);
        }else{
            holder.title.setTextColor(normalTextColor);
        }
        holder.statusLabel.setTextColor(statusTextColor);
        // An off-shelf chapter gets the fixed label in the unavailable color and skips every free
        // and local-text rule below.
        boolean isOffShelf = isOffShelf(position);
        if(isOffShelf){
            holder.freeLabel.setTextColor(unavailableTextColor);
            holder.freeLabel.setVisibility(View.VISIBLE);
            holder.freeLabel.setText("已下架");
        }else {
            holder.freeLabel.setTextColor(freeTextColor);
            // Example: with the book's free flag "0" and a chapter version of "5", the free label
            // is shown; with version "0" it is hidden.
            if (!freeLabelEnabled && isPaidChapter(position)) {

                holder.freeLabel.setVisibility(View.VISIBLE);
                holder.freeLabel.setText(R.string.bdreader_chapter_free);
            } else {
                holder.freeLabel.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE, so local-text rows keep the labels' space.
            if(localTxt){
                holder.freeLabel.setVisibility(View.INVISIBLE);
                holder.statusLabel.setVisibility(View.INVISIBLE);
            }else{
                BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
                if(bridge != null) {
                    Book book = bridge.book;
                    ReaderBridge launcher = ReaderManager.getInstance(context).launcher;

                    // When the launcher is connected, the label is always shown, overriding the
                    // visibility set just above; version "0" gets the limited-free text and
                    // anything else the chapter-free text.
                    if(book != null && launcher != null && launcher.isConnected()) {
                        holder.freeLabel.setVisibility(View.VISIBLE);
                        if(!isPaidChapter(position)){
                            holder.freeLabel.setText(R.string.bdreader_book_limit_free);
                        }else{
                            holder.freeLabel.setText(R.string.bdreader_chapter_free);
                        }
                    }
                }
            }
        }

        // Chapter ids take the form first|second. Only an id that splits into exactly two parts is
        // checked: "12|34" calls matchesKey("12", "34"), while "12" or "1|2|3" leave exists false.
        boolean exists = false;
        ArrayList<ChapterInfo> chapterInfo = chapters;
        if(chapterInfo != null && position >= 0 && position < chapterInfo.size()) {
            ChapterInfo info = chapterInfo.get(position);
            if(info != null && !TextUtils.isEmpty(info.chapterId)) {
                String[] ids = info.chapterId.split("\\|");
                if(ids.length == 2) {
                    ReaderBridge launcher = ReaderManager.getInstance(context).launcher;
                    if(launcher != null) {
                        exists = launcher.matchesKey(ids[0], ids[1]);
                    }
                }
            }
        }

        // Only the status label's text is set here; this method never changes its visibility from
        // what getView or the local-text branch left.
        if(exists) {
            holder.statusLabel.setText(R.string.bdreader_chapter_offline);
        } else {
            holder.statusLabel.setText(R.string.bdreader_chapter_unoffline);
        }
        // The keyed tag keeps the chapter index apart from the ViewHolder stored in the plain tag.
        view.setTag(R.id.chapter_item_data, Integer.valueOf(position));
        view.setOnClickListener(clickListener);
    }


    /**
     * Returns an empty string for a null list, an out-of-range index, a null entry or an empty or
     * null name, so callers never get null.
     */
    public final String getChapterTitle(int index) {
        String chapterTitle = "";
        ArrayList<ChapterInfo> chapters = this.chapters;
        if (chapters != null && index >= 0 && index < chapters.size()) {
            ChapterInfo chapter = (ChapterInfo) chapters.get(index);
            if (chapter != null) {
                chapterTitle = chapter.chapterName;
                if(!TextUtils.isEmpty(chapterTitle)){
                    return chapterTitle;
                }
            }
        }
        return "";
    }

    public void setListener(BMenuView.FontSizeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Posts a ChapterUpdateRunnable for this adapter and list to the reader activity's UI thread;
     * if BookInfoHelper has no reader activity, the update is dropped.
     */
    public void runOnUi(final ChapterList list){
        final Activity activity = BookInfoHelper.getReader();
        if(activity == null){
            return;
        }
        activity.runOnUiThread(new ChapterUpdateRunnable(this, list));
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Background resource id applied in getView to every row, recycled ones included.
     */
    public int itemBackground;
    public void setItemBackground(int itemBackground) {
        this.itemBackground = itemBackground;
    }

    public int normalTextColor;
    public int selectedTextColor;
    public int freeTextColor;
    public int statusTextColor;
    public int unavailableTextColor;
    /**
     * Compared against chapter indices, not list positions, so the highlight follows the chapter
     * when the order is reversed.
     */
    public int currentIndex;

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setNormalTextColor(int c) {
        this.normalTextColor = c;
    }

    public void setSelectedTextColor(int c) {
        this.selectedTextColor = c;
    }

    @Override
    public int getCount() {
        if (chapters == null || currentIndex < 0) {
            return 0;
        }
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the title rather than the ChapterInfo and uses the same reversed mapping as
        // getView. For example, with 10 chapters in descending order, position 0 returns the title
        // of index 9.
        return getChapterTitle(ascending ? position : chapters.size() - position - 1);
    }

    @Override
    public long getItemId(int position) {
        // The id is the list position, not the mapped chapter index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // New rows start with the status label GONE; recycled rows keep whatever state bindView
        // left.
        if (view == null) {
            view = inflater.inflate(R.layout.bdreader_chapter_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.chapter_name);
            holder.freeLabel = (TextView) view.findViewById(R.id.chapter_free);
            holder.statusLabel = (TextView) view.findViewById(R.id.chapter_offline);
            holder.statusLabel.setVisibility(View.GONE);
            view.setTag(holder);
        }
        view.setBackgroundResource(itemBackground);
        bindView(ascending ? position : chapters.size() - position - 1, view);
        return view;
    }

    public void setFreeTextColor(int freeTextColor) {
        this.freeTextColor = freeTextColor;
    }

    public void setStatusTextColor(int statusTextColor) {
        this.statusTextColor = statusTextColor;
    }

    public void setUnavailableTextColor(int unavailableTextColor) {
        this.unavailableTextColor = unavailableTextColor;
    }

    public ReaderEventListener eventListener;
}
