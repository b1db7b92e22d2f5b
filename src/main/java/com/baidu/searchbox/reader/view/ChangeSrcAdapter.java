/*
 * A list adapter for source entries. Each row shows a 1-based index, the entry's `src` and its
 * `name`, in colors set through the setters. Rows are created once with a `ViewHolder` in their
 * main tag, then rebound on every `getView`. Their position is stored under a separate tag key,
 * and one shared click listener reads that key and passes the position to
 * `menuClickListener.onMenuClick`.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;

public class ChangeSrcAdapter extends BaseAdapter {

    /**
     * `setItems` replaces this list by reference, and a null argument keeps the old one. No shown
     * method calls `notifyDataSetChanged`.
     */
    public ArrayList<SrcItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    public BMenuView.FontSizeChangedListener menuClickListener;

    static class ViewHolder {
        public TextView srcView;
        public TextView nameView;
        public TextView indexView;
    }

    /**
     * One listener serves every row. It relies on the position tag set in `bindItem`, not on a
     * captured index.
     */
    private final ItemClickListener itemClickListener =
            new ItemClickListener();
    public int indexColor;
    public int srcColor;
    public int nameColor;
    public static class SrcItem {
        public String src;
        public String name;
    }
    public ChangeSrcAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
    }

    public static BMenuView.FontSizeChangedListener getMenuClickListener(ChangeSrcAdapter adapter) {
        return adapter.menuClickListener;
    }

    public void setIndexColor(int color) {
        indexColor = color;
    }

    public void setItems(ArrayList<SrcItem> listItems) {
        if (listItems != null) {
            items = listItems;
        }
    }

    public void setMenuClickListener(BMenuView.FontSizeChangedListener listener) {
        this.menuClickListener = listener;
    }

    public void setSrcColor(int color) {
        srcColor = color;
    }
    public void setNameColor(int color) {
        nameColor = color;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // The parent is passed for layout params, while `attachToRoot` is false, so the list
            // view adds the row itself.
            convertView = inflater.inflate(R.layout.bdreader_src_list_item,viewGroup,false);

            ViewHolder holder = new ViewHolder();
            holder.srcView = (TextView) convertView.findViewById(R.id.chapter_src);
            holder.indexView = (TextView) convertView.findViewById(R.id.src_index);
            holder.nameView = (TextView) convertView.findViewById(R.id.chapter_name);

            convertView.setTag(holder);
        }
        // Recycled rows are rebound here, so the colors, texts and position tag always match
        // position `i`.
        bindItem(i, convertView);
        return convertView;
    }

    public final void bindItem(int position, View convertView) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A row without a `ViewHolder` tag is returned unbound and gets no click listener.
        if (holder != null) {

            holder.indexView.setTextColor(indexColor);
            // Display numbering is 1-based: position 0 shows "1".
            holder.indexView.setText(String.valueOf(position + 1));

            holder.srcView.setTextColor(srcColor);
            String srcTitle = items.get(position).src;
            holder.srcView.setText(srcTitle);

            holder.nameView.setTextColor(nameColor);
            holder.nameView.setText(items.get(position).name);
            convertView.setBackgroundResource(R.drawable.bdreader_chapter_list_item_selector);
            // The position goes under a separate key so that the main tag can keep holding the
            // `ViewHolder`.
            convertView.setTag(788660240, position);
            convertView.setOnClickListener(itemClickListener);
        }

    }

    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int index = (Integer) view.getTag(788660240);
            // `menuClickListener` is used without a null check, so it must be set before any row
            // is clicked.
            menuClickListener.onMenuClick(index);
        }
    }
}
