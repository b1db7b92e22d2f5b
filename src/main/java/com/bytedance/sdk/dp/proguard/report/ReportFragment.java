/*
 * Report screen where the user picks a reason from a two-column grid, optionally adds a
 * description and, for plagiarism, an original link, then submits. The host configures it through
 * chained setters (item, draw params, listener, type) before its views are built. initViews wires
 * the adapter, both text watchers and the submit button. Reason clicks come back through
 * selectListener, which toggles the link field, sets the submit state and unchecks the previous
 * row. Submitting either calls TaskExecutor.report or, with no item, succeeds at once, and
 * notifyResult passes the outcome to the widget listener and then to the fragment listener.
 */
package com.bytedance.sdk.dp.proguard.report;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.net.ResponseCallback;
import com.bytedance.sdk.dp.proguard.net.TaskExecutor;
import com.bytedance.sdk.dp.proguard.fragment.BaseWidget;
import com.bytedance.sdk.dp.proguard.fragment.BaseFragment;
import com.bytedance.sdk.dp.proguard.fragment.BaseContract;
import com.bytedance.sdk.dp.proguard.bus.VideoCacheInitializer;
import com.bytedance.sdk.dp.proguard.event.ReportStateEvent;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.ReportReason;
import com.bytedance.sdk.dp.proguard.multitype.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.response.ReportResponse;
import com.bytedance.sdk.dp.proguard.util.DensityUtils;
import com.bytedance.sdk.dp.proguard.util.DigestUtils;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.NetworkUtils;
import com.bytedance.sdk.dp.proguard.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 举报
 **/
public class ReportFragment extends BaseFragment implements ReportPageListener {

    private ReportFragmentListener listener;
    private RecyclerView reportList;
    private EditText linkEdit, descEdit;
    private TextView descCount;
    private Button submitButton;
    private RelativeLayout linkLayout;
    private ReportAdapter adapter;
    private ReportReason selectedReason;
    /**
     * Called by ReportItemBinder on each row click with the previously clicked position. For code
     * 321, submit stays disabled until the link field has text; for any other reason it is enabled
     * at once.
     */
    private ReportAdapter.ReportSelectListener selectListener = new ReportAdapter.ReportSelectListener() {
        @Override
        public void onReasonSelected(int position, ReportReason reason, int lastSelectedPosition, boolean isOriginal) {
            if (reason == null) {
                return;
            }
            if (isOriginal) {
                linkLayout.setVisibility(View.VISIBLE);
                submitButton.setEnabled(linkEdit.getText() != null && !"".equals(linkEdit.getText().toString()));
            } else {
                linkLayout.setVisibility(View.GONE);
                submitButton.setEnabled(true);
            }
            selectedReason = reason;
            // Unchecks the previously chosen row so only one radio shows as checked. The holder is
            // null when no view holder is found for that position, such as a row that is not on
            // screen, and then nothing is unchecked.
            BaseViewHolder holder = (BaseViewHolder) reportList.findViewHolderForAdapterPosition(lastSelectedPosition);
            if (holder != null) {
                ((RadioButton) holder.getView(R.id.ttdp_item_radio_btn)).setChecked(false);
            }
        }
    };

    // 信息流 item 数据
    private FeedItem item;
    /**
     * Content id sent with the report request.
     */
    private String contentId;
    private int mode = 0;
    // 组件参数
    private DPWidgetDrawParams drawParams;

    /**
     * Passed unchanged into the ReportStateEvents posted on show and hide.
     */
    private int reportType;

    /**
     * Factory that sets mode 1 and calls getFragment or getFragment2 depending on isLand. The
     * caller still has to supply draw params through setDrawParams before the views are built.
     */
    public static ReportFragment newInstance(boolean isLand) {
        ReportFragment frag = new ReportFragment();
        frag.setMode(1);
        if (isLand) {
            frag.getFragment();
        } else {
            frag.getFragment2();
        }
        return frag;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can return a different provider.
     */
    protected ReportFragmentProvider newPresenter() {
        return new ReportFragmentProvider();
    }

    @Override
    protected Object getContentView() {
        return R.layout.ttdp_frag_report;
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(View root) {
        // drawParams is read with no null check, so setDrawParams must have been called before
        // initViews. The top padding is given in dp and converted to pixels.
        root.setPadding(0, DensityUtils.dpToPx(drawParams.mReportTopPadding), 0, 0);
        reportList = (RecyclerView) findView(R.id.ttdp_report_list);
        // The adapter is built before linkLayout and submitButton are looked up; selectListener
        // only touches them on clicks, after initViews has returned.
        adapter = new ReportAdapter(getContextSafe(), selectListener);
        reportList.setLayoutManager(new GridLayoutManager(getContextSafe(), 2));
        reportList.setAdapter(adapter);

        linkEdit = (EditText) findView(R.id.ttdp_report_original_link);
        // Re-evaluates the submit state on every edit of the link. submitButton is assigned
        // further down, but the watcher only reads it once the text changes.
        linkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null || "".equals(editable.toString())) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
            }
        });
        descEdit = (EditText) findView(R.id.ttdp_report_complain_des);
        descCount = (TextView) findView(R.id.ttdp_report_des_count);
        linkLayout = (RelativeLayout) findView(R.id.ttdp_report_original_link_layout);
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    return;
                }
                // Shows the description's character count, for example 12 for a 12-character text.
                descCount.setText(String.valueOf(editable.toString().length()));
            }
        });
        submitButton = (Button) findView(R.id.ttdp_btn_report_commit);
        // Starts disabled; only selectListener or the link watcher enable it.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection check comes first, so when offline no validation or request
                // happens and only the failure toast is shown.
                if (!NetworkUtils.isConnected(getContextSafe())) {
                    ToastUtils.show(getActivity(),
                            getActivity().getResources().getString(R.string.ttdp_report_fail_tip));
                    return;
                }
                if (selectedReason == null) {
                    return;
                }
                // The link is read for every reason and sent with the report, but it is validated
                // only for code 321.
                String link = linkEdit.getText().toString();
                // 抄袭举报需要填写原文链接
                if (selectedReason.getCode() == 321) {
                    // An empty link and a malformed link get separate toasts; in both cases
                    // nothing is sent.
                    if (DigestUtils.isEmpty(link)) {
                        ToastUtils.show(getActivity(),
                                getActivity().getResources().getString(R.string.ttdp_report_original_link_tip));
                        return;
                    } else if (!DigestUtils.isValidUrl(link)) {
                        ToastUtils.show(getActivity(),
                                getActivity().getResources().getString(R.string.ttdp_report_original_correct_link_tip));
                        return;
                    }
                }
                // With no feed item, no request is made and success is reported straight away.
                if (item == null) {
                    notifyResult(true);
                } else {
                    String desc = descEdit.getText().toString();
                    // Sends the content id, reason code, the item's group id, the description and
                    // the link; both outcomes go through notifyResult.
                    TaskExecutor.getInstance().report(contentId,
                            selectedReason.getCode(), item.getGroupId(), desc, link,
                            new ResponseCallback<ReportResponse>() {
                                @Override
                                public void onSuccess(ReportResponse feedback) {
                                    LogUtils.debug("DPReportFragment", "report success");
                                    notifyResult(true);
                                }

                                @Override
                                public void onFailure(int code, String msg, ReportResponse feedback) {
                                    notifyResult(false);
                                    LogUtils.debug("DPReportFragment", "report failed code = " + code + ", msg = " + msg);
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The event is posted only when a listener is set, and it carries reportType with the show
        // flag.
        if (listener != null) {
            listener.onFragmentShow(this);
            VideoCacheInitializer.getInstance().post(
                    ReportStateEvent.obtain()
                            .setShow(true)
                            .setType(reportType)
            );
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onHide() {
        super.onHide();
        if (listener != null) {
            listener.onFragmentHide(this);
            VideoCacheInitializer.getInstance().post(
                    ReportStateEvent.obtain()
                            .setShow(false)
                            .setType(reportType)
            );
        }
    }

    /**
     * The setters return this so the host can chain them after newInstance.
     */
    public ReportFragment setListener(ReportFragmentListener listener) {
        this.listener = listener;
        return this;
    }

    public ReportFragment setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ReportFragment setItem(String contentId, FeedItem item) {
        this.contentId = contentId;
        this.item = item;
        return this;
    }

    public ReportFragment setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
        return this;
    }

    public ReportFragment setReportType(int type) {
        this.reportType = type;
        return this;
    }

    /*--------------------private-------------------*/
    private void notifyResult(boolean isSuccess) {
        // The widget listener receives both overloads; the second also gets an ext map whose
        // group_id is the item's group id, or 0 when there is no item. The fragment listener is
        // told after that.
        if (drawParams != null && drawParams.mListener != null) {
            long groupId = item != null ? item.getGroupId() : 0;
            Map<String, Object> ext = new HashMap<>();
            ext.put("group_id", groupId);
            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPReportResult(isSuccess);
                drawParams.mListener.onDPReportResult(isSuccess, ext);
            }
        }
        if (listener != null) {
            listener.onReportResult(isSuccess);
        }
    }

    /*----------------------interface-----------------------*/
    public interface ReportFragmentListener {
        /**
         * Host callbacks; show and hide pass this fragment itself.
         */
        void onFragmentShow(BaseWidget fragment);

        void onFragmentHide(BaseWidget fragment);

        void onReportResult(boolean result); // true 成功，false 失败
    }
}
