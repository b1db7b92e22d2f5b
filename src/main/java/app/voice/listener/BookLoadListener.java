package app.voice.listener;


import app.reader.model.ChapterCache;
import org.geometerplus.fbreader.book.Book;


/**
 * @ClassName: BookLoadListener
 * @Description: 书籍加载监听接口
 */
public interface BookLoadListener {
    /**
     * 加载章节
     *
     * @param pos      章节位置
     * @param models   书模型列表
     * @param book     书
     * @param listener 加载结果监听
     */
    void loadChapter(int pos, ChapterCache models, Book book, LoadResultListener listener);

    /**
     * 通过键值加载章节
     *
     * @param key      章节键值
     * @param book     书
     * @param models   书模型列表
     * @param listener 加载结果监听
     */
    void loadChapterByKey(String key, Book book, ChapterCache models, LoadResultListener listener);
}
