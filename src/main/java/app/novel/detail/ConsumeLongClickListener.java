/*
 * Consumes long presses on views in the personal and second novel pages. Both constructors ignore
 * the activity they receive.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

public class ConsumeLongClickListener implements View.OnLongClickListener {
    public ConsumeLongClickListener(DiscoveryNovelPersonalActivity activity) {
    }

    public ConsumeLongClickListener(DiscoveryNovelSecondActivity activity) {
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks the long click as handled, so no further long-press handling such
        // as a context menu runs.
        return true;
    }
}
