/*
 * Inserts one page item into ReaderPageAdapter's list as a runnable task, then notifies the
 * adapter of the insertion. An ad item from an ad chapter is placed no later than just after that
 * chapter's ready item. For a non-ad chapter with notify set, a recommendation card directly
 * before or after the requested position is removed, and each removal is notified separately.
 */
package app.ixletia.adapter;

import app.util.text.builder.TextBuilder;
import app.reader.stats.ReaderLog;
import novel.core.reader.lite.engine.helper.BookFileUtils;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;

public class AddItemTask implements Runnable {

    public final ReaderPageAdapter adapter;
    public final PageItem item;
    public final int position;
    public final boolean notify;

    public AddItemTask(ReaderPageAdapter adapter, PageItem item,
                       int position, boolean notify) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.notify = notify;
    }

    @Override
    public void run() {
        ReaderLog.debug("IxleTiaRcvAdapter",
                TextBuilder.of("addItemData").append(item.chapterIndex)
                        .append("-").append(item.pageIndex)
                        .append("-").append(position).toString());
        // Position may equal the list size, which appends. Any other out-of-range position, or a
        // null list, drops the item with no notification.
        if (adapter.items != null && position >= 0 && position <= adapter.items.size()) {
            int offset = position;
            if (BookFileUtils.isAdChapter(item.chapterIndex) && item.itemType == PageItemType.AD) {
                PageItem info = adapter.findReadyItem(item.chapterIndex);
                int adPos = adapter.indexOf(info);
                // Example: with the ready item at 3 and a requested position of 7, the offset
                // becomes 4; a requested position of 4 or less is used unchanged.
                if (position > adPos + 1) {
                    offset = adPos + 1;
                }
            }

            adapter.items.add(offset, item);
            // Notifies the position where the item was actually inserted.
            adapter.notifyItemInserted(offset);

            ReaderLog.debug("IxleTiaRcvAdapter", "notifyItemInserted" + position);

            // 插入后移除其前后相邻的推荐卡片
            if (notify && !BookFileUtils.isAdChapter(item.chapterIndex)) {
                int index = position;
                if (adapter.items != null && adapter.items.size() > 0) {
                    int size = adapter.items.size();
                    if (index > 0 && index < size) {
                        // The later neighbour is checked first, because removing the earlier card
                        // first would shift the later one down a place and next would point at the
                        // wrong item.
                        int next = index + 1;
                        if (next < size) {
                            PageItem nextItem = adapter.items.get(next);
                            if (nextItem != null && nextItem.itemType == PageItemType.BOOKS_RECOMMEND) {
                                adapter.items.remove(next);
                                adapter.notifyItemRemoved(next);
                            }
                        }
                        // After the decrement, index is position - 1, and only a value above zero
                        // is read, so the item at index 0 is never checked.
                        if (--index > 0) {
                            PageItem prevItem = adapter.items.get(index);
                            if (prevItem != null && prevItem.itemType == PageItemType.BOOKS_RECOMMEND) {
                                adapter.items.remove(index);
                                adapter.notifyItemRemoved(index);
                            }
                        }
                    }
                }
            }
        }
    }
}
