package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

/**
 * Consumes long clicks so the default long-press action does not run.
 */
public class ConsumeLongClickListener implements View.OnLongClickListener {
    public ConsumeLongClickListener(DiscoveryNovelPersonalActivity activity) {
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
