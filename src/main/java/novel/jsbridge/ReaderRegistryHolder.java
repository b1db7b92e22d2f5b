package novel.jsbridge;

import ad.data.bean.OnlineBookInfo;
import app.novel.detail.BookShelfManager;
import app.novel.detail.NovelUbcEvents;
import app.novel.pay.preview.PayStatsHelper;
import app.task.TaskProcessor;
import app.task.TaskResult;

/**
 * First step of "add_book_to_shelf" after the web buy page closes: a bought book of type 0 or 2
 * goes onto the shelf and is announced; other types pass through untouched.
 */
public class ReaderRegistryHolder extends TaskProcessor {
    public final NovelJsInterface owner;
    public final OnlineBookInfo book;

    public ReaderRegistryHolder(NovelJsInterface owner, OnlineBookInfo book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public TaskResult process(TaskResult input) {
        if (book != null && (book.type == 0 || book.type == 2)) {
            BookShelfManager.getInstance(owner.getContext()).addBookToShelf(book, true);
            NovelUbcEvents.sendEventWithGid("add_novel", "buy", PayStatsHelper.channel, "" + book.groupId);
        }
        return input;
    }
}
