package novel.sdk.core.shelf.group.recommend;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelGroupFlowLayout;

/**
 * Click on one suggested group-name tag: selects it (or clears it when it was selected).
 */
public class LifecycleDispatcher implements View.OnClickListener {
    public final NovelGroupFlowLayout layout;
    public final GroupInfo info;

    public LifecycleDispatcher(NovelGroupFlowLayout layout, GroupInfo info) {
        this.layout = layout;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        NovelGroupFlowLayout.handleTagClick(layout, v, info);
    }
}
