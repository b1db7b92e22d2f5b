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
        if (NovelShelfListHeadView.getBgCenter(headView) != null) {
            int[] location = new int[2];
            NovelShelfListHeadView.getBgCenter(headView).getLocationOnScreen(location);
            // Example: anchor at y=300, yDelt=20, recorded offset 250 gives 280 > 250, so the cover
            // height becomes 280.
            if (location[1] - yDelt > NovelShelfListHeadView.getOffset(headView)) {
                NovelShelfListHeadView.setCoverHeight(headView, location[1] - yDelt);
            }
            // The recorded offset moves by yDelt on every run, whether or not the cover was resized.
            NovelShelfListHeadView.setOffset(headView, NovelShelfListHeadView.getOffset(headView) + yDelt);
        }
    }
}
