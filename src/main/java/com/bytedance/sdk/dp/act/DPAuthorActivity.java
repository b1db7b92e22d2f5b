/*
 * Opens an author page and passes its arguments through a static slot instead of the Intent. start
 * stores a Request in pending and launches the activity in a new task from the application
 * context; onCreate takes that slot and clears it. The page shows the item's user name, or its
 * source when the item has no user, and the item title. Tapping the title opens the draw play page
 * for that single item with the stored ad code, scene, listener and top padding.
 */
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * An author's page: the author and the video the page was opened from; tapping it plays it.
 */
public class DPAuthorActivity extends Activity {
    /**
     * Holds at most one request; a second start before onCreate runs replaces the first.
     */
    private static Request pending;

    public static void start(FeedItem item, String authorId, String drawAdCodeId, String scene,
                             IDPDrawListener listener, float reportTopPadding) {
        Request r = new Request();
        r.item = item;
        r.authorId = authorId;
        r.drawAdCodeId = drawAdCodeId;
        r.scene = scene;
        r.listener = listener;
        r.reportTopPadding = reportTopPadding;
        pending = r;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DPAuthorActivity.class);
        // Needed because the launching context is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Request request = pending;
        // Cleared at once, so an activity recreated later finds null and finishes instead of
        // reusing an old request.
        pending = null;
        if (request == null || request.item == null) {
            finish();
            return;
        }
        setContentView(R.layout.ttdp_act_author);
        FeedItem item = request.item;
        ((TextView) findViewById(R.id.ttdp_author_name)).setText(
                item.getUser() == null ? item.getSource() : item.getUser().getName());
        TextView video = findViewById(R.id.ttdp_author_video);
        video.setText(item.getTitle());
        video.setOnClickListener(v -> DPDrawPlayActivity.startDrawPlay(item, request.drawAdCodeId, "",
                request.scene, request.listener, null, request.reportTopPadding));
        findViewById(R.id.ttdp_author_close).setOnClickListener(v -> finish());
    }

    private static final class Request {
        FeedItem item;
        String authorId;
        String drawAdCodeId;
        String scene;
        IDPDrawListener listener;
        float reportTopPadding;
    }
}
