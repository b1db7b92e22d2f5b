/*
 * Groups the chapter to load, its callback and the repository into one holder with final fields;
 * the constructor keeps the references it is given.
 */
package reader.data.pirated;

import app.reader.manager.BookDetail;
import app.reader.state.LoadCallback;

/**
 * 海盗书籍下载请求
 */
public class ChapterLoadRequest {
    public final BookDetail chapter;
    public final LoadCallback callback;
    public final ReaderDataRepository repository;
    public ChapterLoadRequest(ReaderDataRepository repository,BookDetail bookInfo, LoadCallback callback) {
        this.repository = repository;
        this.chapter = bookInfo;
        this.callback = callback;
    }
}
