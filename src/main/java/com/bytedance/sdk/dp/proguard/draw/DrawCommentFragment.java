/*
 * Shows a web comment page for one video inside a widget whose host is made by getFragment or
 * getFragment2, chosen in the factory. The factory stores the count, page URL, group id and
 * category first, and chained setters add the rest. initViews fills the title, loads the page and
 * reports the comment click to the host's draw listener. onViewReady tells the panel listener the
 * panel is shown, and close removes the host fragment and then tells the listener the panel is
 * gone.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.fragment.BaseWidget;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * The comment panel over a video: the item's comment page, closed by its close button.
 */
public class DrawCommentFragment extends BaseWidget {
    private int commentCount;
    private String commentUrl;
    private long groupId;
    private String category;
    private FeedItem item;
    private int sceneMode;
    private String scene;
    private int position;
    private DPWidgetDrawParams drawParams;
    private Listener listener;

    /**
     * The fields are stored before getFragment or getFragment2 is called, so they are in place
     * when the view callbacks later read them; support selects getFragment.
     */
    public static DrawCommentFragment newInstance(boolean support, int commentCount, String commentUrl, long groupId, String category) {
        DrawCommentFragment fragment = new DrawCommentFragment();
        fragment.commentCount = commentCount;
        fragment.commentUrl = commentUrl;
        fragment.groupId = groupId;
        fragment.category = category;
        if (support) {
            fragment.getFragment();
        } else {
            fragment.getFragment2();
        }
        return fragment;
    }

    /**
     * Each setter returns this, so a caller can chain them after newInstance.
     */
    public DrawCommentFragment setItem(FeedItem item) { this.item = item; return this; }
    public DrawCommentFragment setSceneMode(int sceneMode) { this.sceneMode = sceneMode; return this; }
    public DrawCommentFragment setCategory(String category) { this.category = category; return this; }
    public DrawCommentFragment setScene(String scene) { this.scene = scene; return this; }
    public DrawCommentFragment setPosition(int position) { this.position = position; return this; }
    public DrawCommentFragment setDrawParams(DPWidgetDrawParams drawParams) { this.drawParams = drawParams; return this; }
    public DrawCommentFragment setListener(Listener listener) { this.listener = listener; return this; }

    /**
     * The panel takes the back key while it is open.
     */
    public boolean isInterceptBack() {
        close();
        return true;
    }

    @Override
    protected Object getContentView() {
        return R.layout.ttdp_draw_comment;
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
    }

    /**
     * The title is the comment-title string, a space and the count, so a count of 12 shows that
     * string followed by " 12".
     */
    @Override
    protected void initViews(View view) {
        ((TextView) findView(R.id.ttdp_draw_comment_title)).setText(
                getResources().getString(R.string.ttdp_str_comment_title) + " " + commentCount);
        findView(R.id.ttdp_draw_comment_close).setOnClickListener(v -> close());
        WebView web = findView(R.id.ttdp_draw_comment_web);
        // A plain WebViewClient keeps pages the comment page navigates to inside this WebView
        // instead of handing them to another app.
        web.setWebViewClient(new WebViewClient());
        // With an empty or null URL nothing is loaded and the WebView stays empty.
        if (!TextUtils.isEmpty(commentUrl)) {
            web.loadUrl(commentUrl);
        }
        // The host's draw listener hears of each panel opening, with the video's group id as the
        // only map entry.
        if (drawParams != null && drawParams.mListener != null) {
            java.util.Map<String, Object> map = new java.util.HashMap<>();
            map.put("group_id", groupId);
            drawParams.mListener.onDPClickComment(map);
        }
    }

    @Override
    protected void onViewReady() {
        if (listener != null) {
            listener.onShow(this);
        }
    }

    /**
     * Removes whichever host fragment exists, support first. commitAllowingStateLoss lets the
     * removal go through even after the activity has saved its state. The panel listener still
     * gets onDismiss when neither host could be removed.
     */
    private void close() {
        if (fragment != null && fragment.getParentFragmentManager() != null) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        } else if (legacyFragment != null && legacyFragment.getFragmentManager() != null) {
            legacyFragment.getFragmentManager().beginTransaction().remove(legacyFragment).commitAllowingStateLoss();
        }
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    public interface Listener {
        void onShow(BaseWidget fragment);

        void onDismiss(BaseWidget fragment);
    }
}
