/*
 * Finds where the words of a shared static list occur in paragraph text, stores those spans per
 * page index, and answers hit tests and word lookups against them. findHyperlinks scans one string
 * and returns Hypertext spans, and mergeLinks and selectUnique order them and trim them to
 * maxCount. addHyperlink stores each span in linksByPage under a composite key and appends it to
 * the PageItem's hyperlinks list, which collectWords later reads once. The words list, maxCount
 * and enabled are static and shared by every instance, while linksByPage, lastTapTime and
 * resetPending belong to one instance. onPageChanged empties linksByPage and makes the next
 * isTapAllowed call succeed.
 */
package org.geometerplus.fbreader.fbreader;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.reader.state.ReaderHost;

import app.reader.action.BookReaderBridge;
import app.reader.page.PageItem;
import app.reader.page.ChapterContent;

public class HyperLinkTextManager {

    /**
     * The inner map's key is the string built in addHyperlink, so a span with the same page,
     * paragraph, offsets and word is stored only once per page.
     */
    public final SparseArray<HashMap<String, Hypertext>> linksByPage = new SparseArray<>();
    /**
     * The cast runs when the manager is constructed, so a ReaderHost.instance of another type
     * throws ClassCastException there. A null instance passes the cast, and the two can* checks
     * then fall back to enabled alone.
     */
    public final BookReaderBridge readerController = (BookReaderBridge) ReaderHost.instance;
    public long lastTapTime;
    public boolean resetPending;
    public static boolean enabled = true;

    /**
     * Upper bound on the number of spans selectUnique returns; at its default of 0 that method
     * returns an empty list.
     */
    public static int maxCount;
    /**
     * A word's position in this list becomes Hypertext.wordIndex, and findHyperlinks skips empty
     * or null entries.
     */
    public static final List<String> words = new ArrayList<String>(1000);

    public static class Hypertext {
        public ChapterContent start;
        public ChapterContent end;
        /**
         * Index of the word in the static words list; mergeLinks orders spans by it.
         */
        public int wordIndex;
        public String word;
        /**
         * Set by collectWords once the word has been reported; a later collectWords call on a page
         * holding this span returns null.
         */
        public boolean visited;

        public Hypertext(ChapterContent start, ChapterContent end, String word) {
            this.start = start;
            this.end = end;
            this.word = word;
        }

        @Override
        public String toString() {
            return "Hypertext{" +
                    "start=" + start +
                    ", end=" + end +
                    ", word='" + word + '\'' +
                    '}';
        }
    }

    public HyperLinkTextManager(Context context) {
    }

    /**
     * Results are grouped by ascending word index and, within one word, by ascending offset. Each
     * span stores the given paragraph with inclusive start and end offsets, and the third
     * ChapterContent argument is 0.
     */
    public static LinkedList<Hypertext> findHyperlinks(String str, int paragraph) {
        LinkedList<Hypertext> wordPositions = new LinkedList<>();

        int size = words.size();
        for (int i = 0; i < size; i++) {
            String word = words.get(i);
            if (TextUtils.isEmpty(word)) {
                continue;
            }

            List<Hypertext> result = new ArrayList<>(4);
            int offset = 0;
            int count = 0;
            int m = 0;

            while (true) {
                offset = str.indexOf(word, m);
                // The count check comes before the span is added, so each word yields at most 11
                // spans (count 0 through 10).
                if (offset == -1 || count > 10) {
                    break;
                }
                m = offset;

                ChapterContent hstart = new ChapterContent(paragraph, m, 0);
                // The end offset is inclusive: for "cat" found at offset 4 the span covers
                // elements 4 to 6.
                ChapterContent hend = new ChapterContent(paragraph, m + word.length() - 1, 0);
                Hypertext startEnd = new Hypertext(hstart, hend, word);
                startEnd.wordIndex = i;

                result.add(startEnd);

                // The search resumes after the whole match, so matches of one word never overlap:
                // "aa" in "aaaa" is found at 0 and 2, and in "aaa" only at 0.
                m += word.length();
                count++;
            }

            if (!result.isEmpty()) {
                wordPositions.addAll(result);
            }
        }

        return wordPositions;
    }

    /**
     * Merges the two lists by ascending wordIndex and takes from origins on ties; for origins [1,
     * 3] and mores [2] the result is [1, 2, 3]. If either side is null or empty, the other
     * argument itself is returned, which may be null.
     */
    public List<Hypertext> mergeLinks(List<Hypertext> origins, List<Hypertext> mores) {
        if (origins == null || origins.isEmpty()) {
            return mores;
        }
        if (mores == null || mores.isEmpty()) {
            return origins;
        }
        int originSize = origins.size(), moreSize = mores.size();

        List<Hypertext> all = new ArrayList<>();

        int originP = 0, moreP = 0;
        while (originSize > originP && moreSize > moreP) {
            Hypertext origin = origins.get(originP);
            Hypertext more = mores.get(moreP);
            boolean originAhead = false;
            // When either wordIndex is negative or the mores element is null, the mores element is
            // taken first.
            if (origin.wordIndex >= 0 &&
                    more != null && more.wordIndex >= 0 && origin.wordIndex <= more.wordIndex) {
                originAhead = true;
            }
            if (originAhead) {
                // originP + moreP always equals all.size(), so each indexed add here and below
                // appends at the end.
                all.add(originP + moreP, origins.get(originP));
                originP++;
            } else {
                all.add(originP + moreP, mores.get(moreP));
                moreP++;
            }
        }

        while (originSize > originP) {
            all.add(originP + moreP, origins.get(originP));
            originP++;
        }

        while (moreSize > moreP) {
            all.add(originP + moreP, mores.get(moreP));
            moreP++;
        }
        return all;
    }

    /**
     * Returns the word of a stored span for which start <= position <= end under
     * ChapterContent.compareTo, or null. The paragraph argument is used as the linksByPage key,
     * which addHyperlink fills by page index. With overlapping spans, HashMap iteration order
     * decides which word is returned.
     */
    public String findWordAt(int paragraph, ChapterContent wordIndex) {
        HashMap<String, Hypertext> linkPositions = linksByPage.get(paragraph);
        if (linkPositions == null) {
            return null;
        }
        Collection<Hypertext> regions = linkPositions.values();
        for (Hypertext region : regions) {
            int from = wordIndex.compareTo(region.start);
            int to = wordIndex.compareTo(region.end);
            if (from >= 0 && to <= 0) {
                return region.word;
            }
        }
        return null;
    }

    /**
     * Keeps the first span of each distinct word in encounter order, up to maxCount. With fewer
     * distinct words than maxCount, the remaining slots are filled with repeat occurrences in
     * their original order. For maxCount 3 and words [a, b, a, a], the distinct spans are [a, b]
     * and one repeat is added, giving [a, b, a].
     */
    public List<Hypertext> selectUnique(List<Hypertext> total) {
        List<Hypertext> list = new ArrayList<>();
        LinkedHashMap<String, Hypertext> wordMap = new LinkedHashMap<>();
        List<Integer> duplicates = new ArrayList<>();
        for (int i = 0; i < total.size(); i++) {
            Hypertext ht = total.get(i);
            if (!wordMap.containsKey(ht.word)) {
                wordMap.put(ht.word, ht);
            } else {
                duplicates.add(i);
            }
        }
        if (wordMap.size() >= maxCount) {
            int count = 0;
            for (Map.Entry<String, Hypertext> e : wordMap.entrySet()) {
                if (count >= maxCount) {
                    break;
                }
                list.add(e.getValue());
                count++;
            }
        } else {
            for (Map.Entry<String, Hypertext> e : wordMap.entrySet()) {
                list.add(e.getValue());
            }
            int remain = maxCount - list.size();
            for (int i = 0; i < remain && i < duplicates.size(); i++) {
                list.add(total.get(duplicates.get(i)));
            }
        }
        return list;
    }

    public void addHyperlink(int pageIndex, Hypertext ht, PageItem txtPageItem) {
        // The key combines page, paragraph, start and end offsets and word, so a repeated call for
        // the same span neither stores it again nor attaches it to the page twice.
        String key = pageIndex + ":" + ht.start.paragraph + ":" + ht.start.elementIndex + "-" + ht.end.elementIndex + ", word=" + ht.word;

        HashMap<String, Hypertext> linkPositions = linksByPage.get(pageIndex);
        if (linkPositions == null) {
            linkPositions = new HashMap<>();
            linksByPage.put(pageIndex, linkPositions);
        }
        if (!linkPositions.containsKey(key)) {
            linkPositions.put(key, ht);
            addLink(txtPageItem, ht);
        }
    }

    public void addLink(PageItem page, Hypertext link) {
        if (page == null) {
            return;
        }
        List<Hypertext> links = page.hyperlinks;
        // Hypertext does not override equals, so contains compares references, and an equal but
        // separate span object is still added.
        if (links.contains(link)) {
            return;
        }
        links.add(link);
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case; null or any other text
     * disables hyperlinks.
     */
    public static void setEnabledFromString(String enable) {
        enabled = Boolean.parseBoolean(enable);
    }

    /**
     * A tap is allowed when more than 200 ms have passed since the last allowed tap, and only
     * allowed taps move lastTapTime. With taps at 1000, 1150 and 1250 ms, the second is refused
     * and the third is allowed (250 > 200). The first call after onPageChanged is always allowed
     * and restarts the interval.
     */
    public boolean isTapAllowed() {
        //使用一定的时间间隔，避免误操作
        if (resetPending) {
            resetPending = false;
            lastTapTime = System.currentTimeMillis();
            return true;
        }
        long now = System.currentTimeMillis();
        if (now - lastTapTime > 200L) {
            lastTapTime = now;
            return true;
        }
        return false;
    }

    /**
     * key is a paragraph index, and a span matches only when its start and end both lie in that
     * paragraph and offset falls within its inclusive range.
     */
    public boolean isLinkAt(int pageIndex, int key, int offset) {
        HashMap<String, Hypertext> regions = linksByPage.get(pageIndex);
        if (regions == null) {
            return false;
        }
        Collection<Hypertext> values = regions.values();
        for (Hypertext ht : values) {
            ChapterContent start = ht.start;
            ChapterContent end = ht.end;
            boolean inLine = key == start.paragraph && key == end.paragraph;
            boolean inOffset = offset >= start.elementIndex && offset <= end.elementIndex;
            if (inLine && inOffset) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the page's span words in list order and marks each span visited. It returns null for
     * a null page, for no spans, or when it reaches an already visited span; spans before that
     * span have already been marked by then. Spans with empty words leave null slots.
     */
    public String[] collectWords(PageItem pageItem) {
        if (pageItem == null) {
            return null;
        }
        List<Hypertext> links = pageItem.hyperlinks;
        if (links.isEmpty()) {
            return null;
        }
        String[] result = new String[links.size()];
        for (int i = 0; i < result.length; i++) {
            Hypertext link = links.get(i);
            if (link.visited) {
                return null;
            }
            if (!TextUtils.isEmpty(link.word)) {
                result[i] = link.word;
                link.visited = true;
            }
        }
        return result;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Unlike canUseHyperlinks, this also hides links while the reader menu is shown.
     */
    public boolean canShowHyperlinks() {
        if (readerController == null) {
            return enabled;
        }

        boolean isSpeaking = readerController.isVoicePlaying();
        boolean isOperating = readerController.isAutoPageTurning();
        boolean showMenu = readerController.isMenuShown();

        return enabled && !isSpeaking && !isOperating && !showMenu;
    }

    public boolean canUseHyperlinks() {
        if (readerController == null) {
            return enabled;
        }

        boolean isSpeaking = readerController.isVoicePlaying();
        boolean isOperating = readerController.isAutoPageTurning();

        return enabled && !isSpeaking && !isOperating;
    }

    /**
     * Clears the static words list and re-enables hyperlinks for every instance; maxCount is left
     * unchanged.
     */
    public void clearAll() {
        linksByPage.clear();
        words.clear();
        enabled = true;
    }

    /**
     * Only the per-page maps are cleared; spans already appended to PageItem.hyperlinks stay
     * there.
     */
    public void onPageChanged() {
        resetPending = true;
        linksByPage.clear();
    }
}
