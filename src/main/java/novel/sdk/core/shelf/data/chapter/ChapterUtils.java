package novel.sdk.core.shelf.data.chapter;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

/**
 * Checks around the book pages' guides.
 */
public final class ChapterUtils {

    private ChapterUtils() {
    }

    /** The shelf position guide is not shown while the novel home (the shelf itself) is open. */
    public static boolean shouldSkipGuide() {
        return NovelHomeActivity.isActive;
    }
}
