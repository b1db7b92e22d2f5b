package com.bytedance.sdk.dp.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.draw.DrawFragment;
import com.bytedance.sdk.dp.proguard.draw.DrawInitParams;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.ArrayList;

/**
 * The video play page opened from a list (a grid cell, a native news video): the draw page in
 * scene mode 2, showing the given item.
 */
public class DPDrawPlayActivity extends FragmentActivity {
    private static Request pending;
    private DrawFragment drawFragment;

    public static void startDrawPlay(FeedItem item, String adCodeId, String nativeAdCodeId, String scene,
                                     IDPDrawListener listener, IDPAdListener adListener, float reportTopPadding) {
        Request r = new Request();
        r.item = item;
        r.adCodeId = adCodeId;
        r.nativeAdCodeId = nativeAdCodeId;
        r.scene = scene == null ? "" : scene;
        r.params = DPWidgetDrawParams.obtain()
                .adCodeId(adCodeId)
                .nativeAdCodeId(nativeAdCodeId)
                .scene(r.scene)
                .listener(listener)
                .adListener(adListener)
                .reportTopPadding(reportTopPadding);
        pending = r;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Request request = pending;
        pending = null;
        if (request == null || request.item == null) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.ttdp_draw_play_container);
        setContentView(container);
        request.item.setSelected(true);
        DrawInitParams initParams = new DrawInitParams();
        initParams.sceneMode = 2;
        initParams.scene = request.scene;
        initParams.adCodeId = request.adCodeId;
        initParams.nativeAdCodeId = request.nativeAdCodeId;
        initParams.feedList = new ArrayList<>();
        initParams.feedList.add(request.item);
        drawFragment = new DrawFragment();
        drawFragment.setDrawParams(request.params);
        drawFragment.setInitParams(initParams);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ttdp_draw_play_container, drawFragment.getFragment())
                .commitNow();
    }

    @Override
    public void onBackPressed() {
        if (drawFragment == null || drawFragment.canBackPress()) {
            super.onBackPressed();
        }
    }

    private static final class Request {
        FeedItem item;
        String adCodeId;
        String nativeAdCodeId;
        String scene;
        DPWidgetDrawParams params;
    }
}
