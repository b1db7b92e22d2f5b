/*
 * Binds each ReportReason to a radio-button row and reports clicks to the selection listener. One
 * selectedPosition is shared across every row this binder binds. Each click therefore tells the
 * listener both the new position and the one clicked before, which lets the fragment uncheck the
 * old row.
 */
package com.bytedance.sdk.dp.proguard.report;

import android.view.View;
import android.widget.RadioButton;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.model.ReportReason;
import com.bytedance.sdk.dp.proguard.multitype.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.multitype.ItemBinder;

class ReportItemBinder extends ItemBinder {

    private ReportAdapter.ReportSelectListener selectListener;
    /**
     * -1 means nothing has been chosen yet; the first click reports -1 as the previous position.
     */
    private int selectedPosition = -1;

    public void setSelectListener(ReportAdapter.ReportSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_report_list;
    }

    @Override
    public boolean isSupported(Object object, int position) {
        return object instanceof ReportReason;
    }

    @Override
    public void bind(final BaseViewHolder holder, Object o, final int position) {
        if (holder == null || !(o instanceof ReportReason)) {
            return;
        }
        final ReportReason item = (ReportReason) o;
        holder.setText(R.id.ttdp_item_radio_btn, item.getText());
        holder.setOnClickListener(R.id.ttdp_item_radio_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 321 is the plagiarism entry, which needs an original link.
                boolean isOriginal = item.getCode() == 321;
                // The listener runs before selectedPosition is updated, so it receives the old
                // value: clicking row 3 and then row 5 reports 3 as the last position on the
                // second click. selectListener must have been set, since it is called with no null
                // check.
                selectListener.onReasonSelected(position, item, selectedPosition, isOriginal);
                selectedPosition = position;
                ((RadioButton) holder.getView(R.id.ttdp_item_radio_btn)).setChecked(true);
            }
        });
    }
}
