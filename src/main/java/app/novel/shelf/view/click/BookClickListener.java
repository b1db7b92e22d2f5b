/*
 * Click listener that passes the item's gid to the cover controller's onBookClick when the item
 * has a cover controller and book data.
 */
package app.novel.shelf.view.click;

import android.view.View;

import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;

public class BookClickListener implements View.OnClickListener {
    public final NovelLinearBookShelfItemView itemView;
    
    public BookClickListener(NovelLinearBookShelfItemView itemView) {
        this.itemView = itemView;
    }
    
    @Override
    public void onClick(View v) {
        // Nothing happens when either lookup returns null.
        if (NovelLinearBookShelfItemView.getCoverController(itemView) != null && NovelLinearBookShelfItemView.getBookData(itemView) != null) {
            NovelLinearBookShelfItemView.getCoverController(itemView).onBookClick(NovelLinearBookShelfItemView.getShelfData(itemView).gid);
        }
    }
}
