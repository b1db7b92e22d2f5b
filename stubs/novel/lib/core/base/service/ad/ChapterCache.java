// Stand-in for the reward-ad service's answer to a reward claim (the chapters it unlocked).
package novel.lib.core.base.service.ad;

public class ChapterCache {
    public String bookId;
    public String chapterId;
}
