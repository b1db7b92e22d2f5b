/*
 * Hosts the report form for one item as a full-screen page. start fills a Request, using fresh
 * draw params when none are given, parks it in a static slot and launches the activity in a new
 * task. onCreate takes and clears the slot and adds a ReportFragment set up with the params,
 * report type, category and item. When the form reports a result, the caller's callback receives
 * it and the page closes.
 */
package com.bytedance.sdk.dp.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.fragment.BaseWidget;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.report.ReportFragment;

/**
 * The report page of a video: the report form for one item; it closes with the result.
 */
public class DPReportActivity extends FragmentActivity {
    private static Request pending;
    /**
     * Kept as a field because the form's result listener reads the callback later, after pending
     * has been cleared.
     */
    private Request request;

    public static void start(DPWidgetDrawParams params, int type, String category, FeedItem item, ReportCallback callback) {
        Request r = new Request();
        r.params = params == null ? DPWidgetDrawParams.obtain() : params;
        r.type = type;
        r.category = category;
        r.item = item;
        r.callback = callback;
        pending = r;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = pending;
        pending = null;
        // No request, as when the activity is recreated after pending was cleared, means there is
        // nothing to show.
        if (request == null) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.ttdp_report_container);
        setContentView(container);
        ReportFragment form = new ReportFragment()
                .setDrawParams(request.params)
                .setReportType(request.type)
                .setItem(request.category, request.item)
                .setListener(new ReportFragment.ReportFragmentListener() {
                    @Override
                    public void onFragmentShow(BaseWidget fragment) {
                    }

                    @Override
                    public void onFragmentHide(BaseWidget fragment) {
                    }

                    // The page closes on success and on failure alike, after the callback has run
                    // if one was given.
                    @Override
                    public void onReportResult(boolean result) {
                        if (request.callback != null) {
                            request.callback.onResult(result);
                        }
                        finish();
                    }
                });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ttdp_report_container, form.getFragment())
                .commitNow();
    }

    /**
     * Receives whether the report succeeded.
     */
    public interface ReportCallback {
        void onResult(boolean isSuccess);
    }

    private static final class Request {
        DPWidgetDrawParams params;
        int type;
        String category;
        FeedItem item;
        ReportCallback callback;
    }
}
