/*
 * Runnable that ReadingTimeTracker schedules after attach; it records a show statistic with the
 * entry source and the chapter id from getChapterByIndex(-1), using empty strings when either is
 * missing. The tracker passed to the constructor is ignored.
 */
package app.reader.lifecycle;


import app.reader.novel.core.menu.BookInfoHelper;
import app.data.model.TaskRegistry;
import app.reader.manager.ChapterExtra;
import reader.bookrepository.ReaderBookRepository;
import app.reader.model.ChapterInfo;

public class ShowLogTask implements Runnable {

    @Override
    public void run() {
        ReaderBookRepository repository = ReaderBookRepository.getInstance();
        ChapterExtra extraInfo = repository.chapterExtra;
        String from = extraInfo != null ? extraInfo.source : "";

        ChapterInfo chapter = BookInfoHelper.getChapterByIndex(-1);
        String cuid = chapter != null ? chapter.chapterId : "";

        TaskRegistry.statReaderPage("933", "show", "encodereader", "", from, cuid, null);
    }

    public ShowLogTask(ReadingTimeTracker tracker) {}
}
