/*
 * Places book recommendation cards in ReaderPageAdapter's list so they recur every pageSpan
 * chapters. It lists the distinct chapters shown, collects each chapter's ready item, and finds
 * the chapter slots holding the first and last existing cards. It then adds cards backwards from
 * the first and forwards from the last, in steps of pageSpan.
 */
package app.ixletia.adapter;

import java.util.ArrayList;
import java.util.List;

import app.reader.page.PageItem;
import app.reader.page.PageItemType;

public class RecommendInsertTask implements Runnable {

    public final ReaderPageAdapter adapter;

    public RecommendInsertTask(ReaderPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.items == null || adapter.items.size() == 0) {
            return;
        }
        // A zero span would make the stepping loops below never end.
        if (adapter.pageSpan <= 0) {
            return;
        }
        // 按章节间隔插入推书卡片
        List<Integer> chapterIndexList = null;

        // Chapters are kept in order of first appearance with duplicates dropped, and null items
        // are skipped.
        if (adapter.items != null && adapter.items.size() != 0) {
            chapterIndexList = new ArrayList<>();
            for (PageItem item : adapter.items) {
                if (item != null && !chapterIndexList.contains(item.chapterIndex)) {
                    chapterIndexList.add(item.chapterIndex);
                }
            }
        }

        List<PageItem> insertList = null;

        // Chapters for which findReadyItem returns null are left out, so insertList can be shorter
        // than chapterIndexList.
        if (adapter.items != null && null != chapterIndexList && chapterIndexList.size() > 0) {
            insertList = new ArrayList<>();
            for (int i = 0; i < chapterIndexList.size(); i++) {
                PageItem item = adapter.findReadyItem(chapterIndexList.get(i));
                if (item != null) {
                    insertList.add(item);
                }
            }
        }

        // 找到排在最前面的推荐卡片所在章节的位置
        int firstRecommendIndex = -1;
        if (adapter.items != null && adapter.items.size() != 0
                && chapterIndexList != null && chapterIndexList.size() != 0) {
            for (int i = 0; i < adapter.items.size(); i++) {
                if (adapter.items.get(i).itemType == PageItemType.BOOKS_RECOMMEND) {
                    firstRecommendIndex = adapter.indexOfInteger(
                            chapterIndexList, adapter.items.get(i).chapterIndex);
                    break;
                }
            }
        }
        // 找到排在最后面的推荐卡片所在章节的位置
        int lastRecommendIndex = -1;
        if (adapter.items != null && adapter.items.size() != 0
                && chapterIndexList != null && chapterIndexList.size() != 0) {
            for (int i = adapter.items.size() - 1; i >= 0; i--) {
                if (adapter.items.get(i).itemType == PageItemType.BOOKS_RECOMMEND) {
                    lastRecommendIndex = adapter.indexOfInteger(
                            chapterIndexList, adapter.items.get(i).chapterIndex);
                    break;
                }
            }
        }

        // Clamping makes "no card found" (-1) and "card in the first chapter" both 0.
        firstRecommendIndex = Math.max(0, firstRecommendIndex);
        lastRecommendIndex = Math.max(0, lastRecommendIndex);
        if ((null != chapterIndexList && chapterIndexList.size() > 0)) {
            if (chapterIndexList.size() >= adapter.pageSpan) {
                if ((null != insertList && insertList.size() > 0)) {
                    if (firstRecommendIndex >= adapter.pageSpan) {
                        // Example: with pageSpan 3 and the first card in chapter slot 7, cards are
                        // added at slots 4 and 1.
                        for (int i = firstRecommendIndex - adapter.pageSpan;
                                i >= 0; i -= adapter.pageSpan) {
                            // 在指定章节插入推荐卡片
                            adapter.addRecommendersAfterPage(insertList, i);
                        }
                    }

                    if (insertList.size() >= adapter.pageSpan) {
                        if ((lastRecommendIndex == insertList.size() - 1)) {
                            // 最后的推荐卡片已在末尾章节，直接退出
                            return;
                        }

                        // Turning 0 into -1 makes the forward loop start at pageSpan - 1; with 10
                        // ready items and a span of 3, cards go at 2, 5 and 8.
                        if (lastRecommendIndex == 0) {
                            lastRecommendIndex--;
                        }
                        // Example: with 10 ready items and a span of 3, a last card at 7 leaves 2
                        // slots, fewer than the span, so insertAfterReady is used; a last card at
                        // 2 instead adds cards at 5 and 8.
                        if ((insertList.size() - 1 - lastRecommendIndex < adapter.pageSpan)) {
                            ReaderPageAdapter.insertAfterReady(adapter, insertList, lastRecommendIndex);
                        } else {
                            for (int i = lastRecommendIndex + adapter.pageSpan;
                                 i < insertList.size(); i += adapter.pageSpan) {
                                // 在指定章节插入推荐卡片
                                adapter.addRecommendersAfterPage(insertList, i);
                            }
                        }
                    }
                }
            } else if (adapter.isFirstItemReady(insertList)) {
                // This runs when fewer chapters than pageSpan are listed, and a card is added only
                // when isFirstItemReady accepts insertList.
                ReaderPageAdapter.insertAfterReady(adapter, insertList, lastRecommendIndex);
            }
        }
    }
}
