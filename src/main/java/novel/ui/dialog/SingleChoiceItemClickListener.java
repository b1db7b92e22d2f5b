/*
 * Handles a tap on a single-choice row by taking the row's ChoiceItem tag and storing it as the
 * dialog's selected item.
 */
package novel.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.SingleChoiceDialog;

public class SingleChoiceItemClickListener implements AdapterView.OnItemClickListener {
    public final SingleChoiceDialog dialog;

    public SingleChoiceItemClickListener(SingleChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = view.getTag();
        SingleChoiceDialog.setSelectedItem(dialog, (ChoiceItem) o);
        // With no visible negative button, the tap itself commits the choice: the dialog is
        // dismissed and then told the choice changed. Otherwise only the selection is stored and
        // the dialog stays open.
        if (!dialog.builder.isNegativeVisible()) {
            dialog.dismiss();
            SingleChoiceDialog.notifyChoiceChanged(dialog);
        }
    }
}
