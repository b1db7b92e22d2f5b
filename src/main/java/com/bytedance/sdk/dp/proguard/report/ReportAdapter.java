/*
 * Adapter for the report-reason grid. It fills its list with nine fixed ReportReason entries, each
 * a numeric code with a label, and renders them all through one ReportItemBinder. The fragment's
 * selection listener is handed to that binder so row clicks reach the fragment.
 */
package com.bytedance.sdk.dp.proguard.report;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.model.ReportReason;
import com.bytedance.sdk.dp.proguard.multitype.ItemBinder;

import java.util.ArrayList;
import java.util.List;

class ReportAdapter extends MultiTypeAdapter {

    private ReportItemBinder selectedHolder;
    // 举报原因列表
    private List<Object> items = new ArrayList<>();

    public ReportAdapter(Context context, ReportSelectListener listener) {
        super(context);
        // The codes are what the submit step sends; 321, the plagiarism entry, is the one that
        // requires an original link.
        items.add(new ReportReason(318, "内容质量差"));
        items.add(new ReportReason(304, "低俗色情"));
        items.add(new ReportReason(316, "标题夸张"));
        items.add(new ReportReason(317, "封面反感"));
        items.add(new ReportReason(302, "广告软文"));
        items.add(new ReportReason(301, "内容不实"));
        items.add(new ReportReason(319, "播放问题"));
        items.add(new ReportReason(321, "抄袭"));
        items.add(new ReportReason(315, "其他问题"));
        setData(items);

        // The listener reaches the binder only if createItems has already assigned selectedHolder
        // by this point.
        if (selectedHolder != null) {
            selectedHolder.setSelectListener(listener);
        }
    }

    @Override
    protected List<ItemBinder> createItems() {
        List<ItemBinder> holders = new ArrayList<>();
        // The single binder is kept so the constructor can attach the selection listener to it.
        selectedHolder = new ReportItemBinder();
        holders.add(selectedHolder);

        return holders;
    }

    public interface ReportSelectListener {
        void onReasonSelected(int position, ReportReason reason, int lastSelectedPosition, boolean isOriginal);
    }
}
