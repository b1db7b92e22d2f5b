/*
 * Long-click listener that returns true for every view; the activity passed in is not stored.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailLongClickListener implements View.OnLongClickListener {
    public DetailLongClickListener(DiscoveryNovelDetailActivity activity) {
    }

    // 消费长按事件，不做其他处理
    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
