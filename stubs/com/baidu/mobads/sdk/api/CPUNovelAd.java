// Stand-in for the Baidu content SDK's novel entry (com.baidu.mobads.sdk.api): its view is the way into this repo's novel part (the novel home with the bookshelf).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

public class CPUNovelAd {
    public interface CpuNovelListener {
        void onAdClick();

        void onAdImpression();

        void onReadTime(long duration);
    }

    private final Context context;

    public CPUNovelAd(Context ctx, String appId, CPUWebAdRequestParam param, CpuNovelListener listener) {
        this.context = ctx;
    }

    /** The channel's view: one button that opens the novel home on its bookshelf tab. */
    public View getNovelView() {
        FrameLayout root = new FrameLayout(context);
        Button shelf = new Button(context);
        shelf.setText("书架");
        shelf.setOnClickListener(v -> NovelHomeActivity.launch(context, "feed", NovelHomeActivity.TabType.BOOKSHELF));
        root.addView(shelf, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }
}
