/*
 * When the clicked view is the left zone, starts the animation from
 * LastPageContentView.getSlideAnimation on the content view; clicks on any other view that shares
 * this listener are ignored.
 */
package novel.lastpage.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.lastpage.LastPageContentView;
import com.example.novelaarmerge.R;

public class LeftZoneClickListener implements View.OnClickListener {
    public final LastPageContentView contentView;

    public LeftZoneClickListener(LastPageContentView view) {
        contentView = view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_zone) {
            contentView.startAnimation(LastPageContentView.getSlideAnimation(contentView));
        }
    }
}
