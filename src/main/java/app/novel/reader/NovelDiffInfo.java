/*
 * Holds the result of comparing an old and a new chapter catalog. Added and updated chapters map
 * id to their start and end offsets in insertion order, and deleted ones are listed by id.
 * mergeList groups the changed chapters into contiguous byte ranges, so addChapter has to be
 * called in catalog order for neighbouring chapters to share one range.
 */
package app.novel.reader;

import ad.data.bean.CatalogItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class NovelDiffInfo {
    public LinkedHashMap<String, IntPair> addList;
    public LinkedList<CidRange> mergeList;
    public ArrayList<String> deleteList;
    public LinkedHashMap<String, IntPair> updateList;

    // Extends the last range when this chapter directly follows it, otherwise starts a new range
    public final void addChapter(CatalogItem info) {
        if (!this.mergeList.isEmpty()) {
            CidRange range = this.mergeList.getLast();
            // Example: when the last range ends at 499, a chapter starting at 500 and ending at
            // 899 joins it and moves its end to 899, while a chapter starting at 600 opens a new
            // range.
            if (range.rangeEnd + 1 == info.getContentOffsetStart()) {
                String id = info.getChapterId();
                int start = info.getContentOffsetStart();
                int end = info.getContentOffsetEnd();
                range.cidList.add(id);
                range.rangeEnd = end;
                return;
            }
        }

        this.newRange(info);
    }

    /**
     * Opens a range that holds only this chapter id and its offsets.
     */
    public final void newRange(CatalogItem info) {
        ArrayList<String> cidList = new ArrayList<>();
        cidList.add(info.getChapterId());
        CidRange range = new CidRange(cidList, info.getContentOffsetStart(), info.getContentOffsetEnd());
        this.mergeList.add(range);
    }

    public NovelDiffInfo() {
        this.addList = new LinkedHashMap<>();
        this.updateList = new LinkedHashMap<>();
        this.deleteList = new ArrayList<>();
        this.mergeList = new LinkedList<>();
    }
}
