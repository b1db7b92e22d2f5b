/*
 * Shows a SingleChoiceDialog's ChoiceItems in a list view, one CheckedTextView per row. The count,
 * the items and the row contents are read from the dialog's list through static accessors on every
 * call, so the adapter keeps no copy of them. A row whose item position equals the dialog's choice
 * index is marked checked on the dialog's list view. Each row also carries its ChoiceItem as a
 * tag, which SingleChoiceItemClickListener reads back.
 */
package novel.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.SingleChoiceDialog;
import com.example.novelaarmerge.R;

public class SingleChoiceAdapter extends BaseAdapter {
    public final SingleChoiceDialog dialog;

    public SingleChoiceAdapter(SingleChoiceDialog dialog, SingleChoiceItemClickListener singleChoiceItemClickListener) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return SingleChoiceDialog.getItems(dialog).size();
    }

    @Override
    public Object getItem(int position) {
        return SingleChoiceDialog.getItems(dialog).get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceItem item = SingleChoiceDialog.getItems(dialog).get(position);
        // A recycled row is reused as it is. Otherwise the layout is inflated without attaching it
        // to parent, and either way the row must be a CheckedTextView.
        CheckedTextView checkedTextView = (CheckedTextView) (convertView != null ? convertView :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.novel_select_dialog_singlechoice, parent, false));

        checkedTextView.setText(item.text);
        // This only ever sets a row checked and never unchecks one. For example, with choice index
        // 2, the row whose item.position is 2 is checked, whatever its index in the list.
        if (item.position == SingleChoiceDialog.getChoiceIndex(dialog)) {
            SingleChoiceDialog.getListView(dialog).setItemChecked(position, true);
        }
        // The tag lets the item-click handler recover the ChoiceItem from the tapped view.
        checkedTextView.setTag(item);
        return checkedTextView;
    }
}
