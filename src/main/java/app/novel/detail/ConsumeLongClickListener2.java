package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

/**
 * Consumes every long click so the view's default long-press behavior never runs.
 */
public class ConsumeLongClickListener2 implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        return true;
    }

    public ConsumeLongClickListener2(DiscoveryNovelSecondActivity activity) {
    }
}
