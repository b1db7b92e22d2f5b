package app.novel.shelf.view;

import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;

/**
 * Posted work that shifts the head view's recorded top by yDelt and applies a new offset when the
 * anchor has moved below it.
 */
public class ListHeadPositionTask implements Runnable {
    public final NovelShelfListHeadView headView;
    public final int yDelt;
    
    public ListHeadPositionTask(NovelShelfListHeadView headView, int yDelt) {
        this.headView = headView;
        this.yDelt = yDelt;
    }
    
    @Override
    public void run() {
        if (NovelShelfListHeadView.getAnchorView(headView) != null) {
            int[] location = new int[2];
            NovelShelfListHeadView.getAnchorView(headView).getLocationOnScreen(location);
            // Example: anchor at y=300, yDelt=20, recorded top 250 gives 280 > 250, so the offset
            // becomes 280.
            if (location[1] - yDelt > NovelShelfListHeadView.getRecordedTop(headView)) {
                NovelShelfListHeadView.updateOffset(headView, location[1] - yDelt);
            }
            // The recorded top moves by yDelt on every run, whether or not the offset was updated.
            NovelShelfListHeadView.setRecordedTop(headView, NovelShelfListHeadView.getRecordedTop(headView) + yDelt);
        }
    }
}
