/*
 * Compares the item's free end time with the time captured at creation. If they match, it calls
 * callScheduleCountdown with 60000 ms and that time and stops. Otherwise it passes the item's
 * current free end time to callShowFreeCountdown.
 */
package app.novel.shelf.view.click;

import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;

public class ItemTimeoutTask implements Runnable {
    public final NovelLinearBookShelfItemView itemView;
    public final long currentDate;
    
    public ItemTimeoutTask(NovelLinearBookShelfItemView itemView, long currentDate) {
        this.itemView = itemView;
        this.currentDate = currentDate;
    }
    
    @Override
    public void run() {
        if (NovelLinearBookShelfItemView.getFreeEndTime(itemView) == currentDate) {
            NovelLinearBookShelfItemView.callScheduleCountdown(itemView, 60000L, currentDate);
            return;
        }
        NovelLinearBookShelfItemView.callShowFreeCountdown(itemView, NovelLinearBookShelfItemView.getFreeEndTime(itemView));
    }
}
