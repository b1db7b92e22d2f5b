/*
 * Page info whose title is the current chapter title from the manager's web view holder, or null
 * when there is no holder.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.browser.page.PageInfo;

public class ChapterTitleProvider extends PageInfo{

  public final NovelCoreReaderManagerCallbackImpl manager;

  public ChapterTitleProvider(NovelCoreReaderManagerCallbackImpl manager){
    super();
    this.manager = manager;
  }

  @Override
  public String getPageTitle() {
    return NovelCoreReaderManagerCallbackImpl.getWebViewHolder(manager) != null
        ? NovelCoreReaderManagerCallbackImpl.getWebViewHolder(manager).getChapterTitle() : null;
  }
}
