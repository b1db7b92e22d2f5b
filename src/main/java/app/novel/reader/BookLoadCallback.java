/*
 * Implements SchemeCallback with a constructor that ignores its reader callback and book id and
 * keeps no state.
 */
package app.novel.reader;

import app.zenbezo.SchemeCallback;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class BookLoadCallback implements SchemeCallback {
    public BookLoadCallback(NovelCoreReaderManagerCallbackImpl readerCallback, long bookId) {
    }
}
