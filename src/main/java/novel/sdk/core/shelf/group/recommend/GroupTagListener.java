package novel.sdk.core.shelf.group.recommend;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelGroupFlowLayout;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfCreateGroupActivity;

/**
 * The create-group page as listener of its suggested-name tags: a tag click is handed to the page
 * (NovelGroupFlowLayout.handleTagClick calls NovelShelfCreateGroupActivity.onGroupTagClicked).
 */
public class GroupTagListener implements NovelGroupFlowLayout.OnTagClickListener {
    public final NovelShelfCreateGroupActivity activity;

    public GroupTagListener(NovelShelfCreateGroupActivity activity) {
        this.activity = activity;
    }
}
