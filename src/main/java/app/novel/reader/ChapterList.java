/*
 * Keeps chapters in one ArrayList and finds positions by chapter number, by trimmed title, or by
 * the numeric tail of a chapter key. All lookups return -1 when nothing matches. Most methods lock
 * on the instance, so adds and lookups from different threads do not interleave. indexOfChapterKey
 * takes the lock only through indexOfValue.
 */
package app.novel.reader;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * List of chapter entries, searchable by order, title or chapter key.
 */
public class ChapterList {
    public ArrayList<Chapter> chapters = new ArrayList<Chapter>(200);

    /**
     * Binary search on Chapter.number, so it is only correct if chapters were added in ascending
     * number order. A null entry at a probed slot ends the search with -1.
     */
    public synchronized int indexOfValue(int order) {
        for (int min = 0, max = size() - 1; min <= max;) {
            int middle = (min + max) / 2;
            Chapter entry = getChapter(middle);
            if (entry == null) {
                return -1;
            }
            if (entry.number == order) {
                return middle;
            } else if(order < entry.number){
                max = middle - 1;
            } else{
                min = middle + 1;
            }
        }
        return -1;
    }

    public synchronized int indexOfTitle(String title) {
        int size = size();
        for (int i = 0; i < size; i++) {
            Chapter entry = chapters.get(i);
            // The argument is trimmed only when non-empty. A null title reaches equals(null),
            // which never matches. An empty title matches an entry whose title is blank after
            // trimming.
            if (entry != null && entry.title.trim().equals(TextUtils.isEmpty(title) ? title : title.trim())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 通过chapterKey得到index
     */
    public int indexOfChapterKey(String chapterKey) {
        if (TextUtils.isEmpty(chapterKey)) {
            return -1;
        }
        String[] keys = chapterKey.split("_");
        if (keys == null || keys.length <= 1) {
            return -1;
        }
        // Only the text after the last '_' counts: "abc_12_7" gives order 7 and then
        // indexOfValue(7). A key with no '_' or with a non-numeric tail gives -1.
        String key = keys[keys.length - 1];
        try {
            int order = Integer.parseInt(key);
            return indexOfValue(order);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void clear() {
        if (chapters != null) {
            chapters.clear();
        }
    }

    public synchronized void add(Chapter entry) {
        chapters.add(entry);
    }

    public synchronized int size() {
        return chapters.size();
    }

    public synchronized Chapter getChapter(int index) {
        final int size = size();
        // Out-of-range indices, negative ones included, give null instead of throwing.
        return (index < 0 || index >= size) ? null : chapters.get(index);
    }
}
