// Stand-in for the reading engine's bookmark list adapter (BookMarkAdapter): lists the open book's bookmarks, newest first.
package org.geometerplus.fbreader.bookmark;

import com.google.protobuf.ByteString;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.item.Item;
import app.item.ItemList;
import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;

/**
 * Shows bookmarks newest first, reading the list from the reader host on every call rather than
 * keeping a copy, and draws each row as three stacked text lines.
 */
public class BookMarkAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Colours: the progress text (highlightColor), the excerpt (secondaryColor) and the chapter
     * title (titleColor); the row background (itemBackground).
     */
    public int highlightColor = Color.parseColor("#FF824A");
    /**
     * 0 means no background resource is set on rows.
     */
    public int itemBackground;
    public int secondaryColor = Color.parseColor("#858585");
    public int titleColor = Color.parseColor("#1F1F1F");

    public BookMarkAdapter(Context context) {
        this.context = context;
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    public void setItemBackground(int backgroundRes) {
        itemBackground = backgroundRes;
    }

    public void setSecondaryColor(int color) {
        secondaryColor = color;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    private static List<Item> bookmarks() {
        ReaderHost host = ReaderHost.instance;
        // No list (null) when the host isn't a BookReaderBridge, or when it has no bookmark
        // manager or no bookmark list.
        if (host instanceof BookReaderBridge && ((BookReaderBridge) host).bookmarkManager != null) {
            ItemList list = ((BookReaderBridge) host).bookmarkManager.getBookmarks();
            if (list != null) {
                return list.items;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        List<Item> items = bookmarks();
        // With no list, the adapter reports 0 rows.
        return items != null ? items.size() : 0;
    }

    /** Row 0 is the last bookmark added. */
    @Override
    public Item getItem(int position) {
        List<Item> items = bookmarks();
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        // Reverses the order: with 5 bookmarks, row 0 reads index 4 (the last added) and row 4
        // reads index 0.
        return items.get(items.size() - position - 1);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row position, so it moves to another bookmark whenever one is added.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // Rows are reused only if they are LinearLayouts; the fresh ones built below always have
        // the three TextViews that getChildAt(0..2) expects.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            // Child 0 is the title (single line, 15sp), child 1 the excerpt (up to two lines,
            // 12sp), child 2 the progress and name line (single line, 12sp).
            for (int i = 0; i < 3; i++) {
                TextView text = new TextView(context);
                text.setSingleLine(i != 1);
                text.setMaxLines(2);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 0 ? 15 : 12);
                row.addView(text);
            }
        }
        // With no background set, a reused row keeps whatever background it already had.
        if (itemBackground != 0) {
            row.setBackgroundResource(itemBackground);
        }
        Item item = getItem(position);
        TextView title = (TextView) row.getChildAt(0);
        TextView excerpt = (TextView) row.getChildAt(1);
        TextView info = (TextView) row.getChildAt(2);
        // Colours are applied on every bind, so a setter change shows on the next getView.
        title.setTextColor(titleColor);
        excerpt.setTextColor(secondaryColor);
        info.setTextColor(highlightColor);
        // With no item (row out of range or list gone), a reused row keeps its old texts.
        if (item != null) {
            title.setText(item.getDescription());
            excerpt.setText(item.getNote());
            // the progress text, as it was stored (read back from the bookmark file it is still in its wire form)
            Object progress = Item.getRawLabel(item);
            // A ByteString label is decoded as UTF-8, any other object uses its string form, and
            // null becomes "". Two spaces then separate it from the name, giving for example label
            // "12%" and name "N" as "12%  N".
            info.setText((progress instanceof ByteString ? ((ByteString) progress).toStringUtf8()
                    : progress != null ? progress : "") + "  " + item.getName());
        }
        return row;
    }
}
