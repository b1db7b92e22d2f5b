package app.reader.link;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.geometerplus.fbreader.book.Book;

/**
 * The links inside a book that the reader has followed, by book, so a visited link is drawn in its
 * own colour.
 */
public class LinkVisitTracker {
    private final Map<String, Set<String>> visited = new HashMap<>();

    public synchronized boolean isVisited(Book book, String id) {
        Set<String> ids = visited.get(keyOf(book));
        return ids != null && id != null && ids.contains(id);
    }

    public synchronized void markVisited(Book book, String id) {
        String key = keyOf(book);
        Set<String> ids = visited.get(key);
        if (ids == null) {
            ids = new HashSet<>();
            visited.put(key, ids);
        }
        ids.add(id);
    }

    private static String keyOf(Book book) {
        return book == null ? "" : String.valueOf(book.getNovelId());
    }
}
