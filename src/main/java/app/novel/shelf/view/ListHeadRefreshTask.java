/*
 * Runnable that, each time it runs, passes its stored head view to
 * NovelShelfListHeadView.updateOffsetFromScroll and does nothing else.
 */
package app.novel.shelf.view;

import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;

public class ListHeadRefreshTask implements Runnable {
    public final NovelShelfListHeadView headView;
    
    public ListHeadRefreshTask(NovelShelfListHeadView headView) {
        this.headView = headView;
    }
    
    @Override
    public void run() {
        NovelShelfListHeadView.updateOffsetFromScroll(headView);
    }
}
