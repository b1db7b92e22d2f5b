// Stand-in for the host app's menu list adapter (com.baidu.android.common.menu.MenuContentAdapter): one row per title,
// an icon and the title; a row dims while pressed (app.menu's alpha drawable) and takes the menu's click listeners.
package com.baidu.android.common.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.menu.AlphaStateDrawable;
import app.menu.MenuAlphaController;
import app.menu.MenuEntryClickListener;
import app.menu.MenuItemClickListener;

public class MenuContentAdapter extends BaseAdapter {

    /** Told about the menu's rows. */
    public interface ItemListener {
    }

    private final Context context;
    private final List<CharSequence> titles = new ArrayList<>();
    private final MenuAlphaController alphaController = new MenuAlphaController(this);
    private final ItemListener listener;

    public MenuContentAdapter(Context context, List<? extends CharSequence> titles, ItemListener listener) {
        this.context = context;
        this.titles.addAll(titles);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        icon.setBackgroundColor(0xFF9E9E9E);
        icon.setOnClickListener(new MenuEntryClickListener(this, listener));
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(titles.get(position));
        row.addView(title);
        AlphaStateDrawable background = new AlphaStateDrawable();
        background.alphaController = alphaController;
        background.targetView = row;
        row.setBackground(background);
        row.setOnClickListener(new MenuItemClickListener(this, listener));
        return row;
    }
}
