/*
 * Opens the full-screen video player for a list of items. Both startDrawPlay overloads build a
 * Request; the single-item one wraps a non-null item in a one-element list at position 0. The
 * Request is stored in the static pending slot and the activity is launched in a new task.
 * onCreate takes and clears the slot, marks the first item selected, and hosts a DrawFragment set
 * to scene mode 2 with the ad codes, scene, position and a copy of the list. Back presses ask the
 * fragment first.
 */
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
import java.util.List;

/**
 * The video play page opened from a list (a grid cell, a card strip, a native news video): the
 * draw page in scene mode 2, showing the given items from the first.
 */
public class DPDrawPlayActivity extends FragmentActivity {
    /**
     * Single hand-off slot between startDrawPlay and onCreate; a later call made before onCreate
     * replaces the earlier request.
     */
    private static Request pending;
    private DrawFragment drawFragment;

    public static void startDrawPlay(FeedItem item, String adCodeId, String nativeAdCodeId, String scene,
                                     IDPDrawListener listener, IDPAdListener adListener, float reportTopPadding) {
        // A null item leaves this list empty, and onCreate then finishes without showing anything.
        List<FeedItem> items = new ArrayList<>();
        if (item != null) {
            items.add(item);
        }
        startDrawPlay(items, adCodeId, nativeAdCodeId, 0, scene, listener, adListener, reportTopPadding);
    }

    /**
     * A list to play from its first item; position is where the list was opened from.
     */
    public static void startDrawPlay(List<FeedItem> items, String adCodeId, String nativeAdCodeId, int position, String scene,
                                     IDPDrawListener listener, IDPAdListener adListener, float reportTopPadding) {
        Request r = new Request();
        r.items = items;
        r.position = position;
        r.adCodeId = adCodeId;
        r.nativeAdCodeId = nativeAdCodeId;
        // A null scene becomes an empty string, so the init params and the draw params carry the
        // same non-null scene.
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
        // Also covers a recreated activity, because the first onCreate already cleared pending.
        if (request == null || request.items == null || request.items.isEmpty()) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.ttdp_draw_play_container);
        setContentView(container);
        request.items.get(0).setSelected(true);
        DrawInitParams initParams = new DrawInitParams();
        initParams.sceneMode = 2;
        initParams.scene = request.scene;
        initParams.adCodeId = request.adCodeId;
        initParams.nativeAdCodeId = request.nativeAdCodeId;
        initParams.position = request.position;
        // A new list holding the same items, so later changes to the caller's list object do not
        // reach the fragment's list.
        initParams.feedList = new ArrayList<>(request.items);
        drawFragment = new DrawFragment();
        drawFragment.setDrawParams(request.params);
        drawFragment.setInitParams(initParams);
        // commitNow attaches the fragment synchronously, before onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ttdp_draw_play_container, drawFragment.getFragment())
                .commitNow();
    }

    @Override
    public void onBackPressed() {
        // Leaves the page only when no fragment was set up or the fragment says it can go back;
        // otherwise the press is swallowed.
        if (drawFragment == null || drawFragment.canBackPress()) {
            super.onBackPressed();
        }
    }

    private static final class Request {
        List<FeedItem> items;
        int position;
        String adCodeId;
        String nativeAdCodeId;
        String scene;
        DPWidgetDrawParams params;
    }
}
