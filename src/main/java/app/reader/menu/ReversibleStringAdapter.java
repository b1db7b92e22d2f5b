/*
 * List adapter that shows chapter titles, one row per string, and can reverse their order. Rows
 * are recycled through a holder kept in each view's tag. Titles that carry a fixed marker are
 * shown without it, with a label in a second text view.
 */
package app.reader.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.Collections;
import java.util.List;

public class ReversibleStringAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;

    public ReversibleStringAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        context.getResources().getColor(R.color.ff666666);
        context.getResources().getColor(R.color.ff333333);
        context.getResources().getColor(R.color.ff999999);
    }

    /**
     * Reverses the stored list in place, so the list handed to the constructor is reordered too,
     * then refreshes any attached view.
     */
    public void reverseItems() {
        Collections.reverse(this.items);
        notifyDataSetChanged();
    }

    public int getCount() {
        List<String> items = ReversibleStringAdapter.this.items;
        // A null list counts as empty.
        if (items == null)
            return 0;
        return items.size();
    }

    public Object getItem(int index) {
        List<String> items = ReversibleStringAdapter.this.items;
        // An index past the end, or a null list, yields null.
        if (items != null)
            if (items.size() > index)
                return items.get(index);
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View currentView = convertView;
        ReversibleItemHolder holder;

        // With no recycled row, one is inflated and its two text views are cached in a holder, so
        // later reuse skips the lookups.
        if (currentView == null) {
            currentView = inflater.inflate(R.layout.na_novel_chapter_list_item, parent, false);
            holder = new ReversibleItemHolder();
            holder.titleView = (TextView) currentView.findViewById(R.id.na_novel_chapter_list_item_text);
            holder.postfixView = (TextView) currentView.findViewById(R.id.na_novel_chapter_list_item_text_postfix);
            currentView.setTag(holder);
        } else {
            holder = (ReversibleItemHolder) currentView.getTag();
        }

        String itemText = items.get(position);
        final String TEXT_LATENT_MARK = "##已下架##";
        boolean isLatentText = false;

        // Example: a title containing the marker has it removed, and the label goes into the
        // postfix view.
        if (!TextUtils.isEmpty(itemText) && itemText.contains(TEXT_LATENT_MARK)) {
            itemText = itemText.replace(TEXT_LATENT_MARK, "");
            isLatentText = true;
        }

        // Unmarked titles get an empty postfix, which clears any label left over from a recycled
        // row.
        String displayText = isLatentText ? "已下架" : "";

        holder.postfixView.setText(displayText);
        holder.titleView.setText(itemText);
        return currentView;
    }
}
