/*
 * Tests PageSplitter.flushSegment through an anonymous subclass whose split returns an empty map,
 * since only flushSegment is exercised. Ordinary text becomes the page at the given index, empties
 * the cache and returns true. Text made only of punctuation returns false, adds no page and stays
 * in the cache.
 */
package app.speech.playback.callback.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reader.page.ChapterContent;
import app.tts.model.PageInfo;

@RunWith(RobolectricTestRunner.class)
public class PageSplitterTest {

    private final PageSplitter splitter = new PageSplitter() {
        @Override
        public Map<Integer, PageInfo> split(ChapterContent iterator) {
            return new HashMap<>();
        }
    };

    @Test
    public void textBecomesAPageAndTheCacheIsCleared() {
        Map<Integer, PageInfo> pages = new HashMap<>();
        StringBuilder cache = new StringBuilder("他说：“走吧。”");

        // Both null arguments are accepted for this text, and index 3 becomes the page's key in
        // the map.
        assertTrue(splitter.flushSegment(3, null, null, cache, pages));

        assertEquals("他说：“走吧。”", pages.get(3).text);
        assertEquals(0, cache.length());
    }

    @Test
    public void punctuationOnlyTextIsKeptForTheNextPage() {
        Map<Integer, PageInfo> pages = new HashMap<>();
        StringBuilder cache = new StringBuilder("……”");

        // No page is added under index 0 or any other key.
        assertFalse(splitter.flushSegment(0, null, null, cache, pages));

        assertTrue(pages.isEmpty());
        assertEquals("……”", cache.toString());
    }
}
