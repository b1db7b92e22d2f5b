package novel.core.reader.lite.engine.helper;

import android.text.TextUtils;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import org.json.JSONArray;

import java.util.List;

import app.reader.manager.ChapterExtra;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.novel.core.menu.BookInfoHelper;
import reader.bookrepository.ReaderBookRepository;

/**
 * Catalog look-ups of the lite reader: the chapter on screen, its web address, where a chapter
 * stands in the catalog.
 */
public final class BookFileUtils {

    private BookFileUtils() {
    }

    /** The catalog entry of the chapter the lite reader shows, or null. */
    private static ChapterInfo currentChapter() {
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        ChapterList catalog = BookInfoHelper.getCatalog();
        if (activity == null || catalog == null) {
            return null;
        }
        IxleTiaView view = IxleTiaActivity.getReaderView(activity);
        return view != null ? catalog.getChapter(view.getCurrentTextPageChapterIndex()) : null;
    }

    /** The web address of the chapter on screen, for a book without its own site address; "" when unknown. */
    public static String getDefaultWiseUrl() {
        ChapterInfo chapter = currentChapter();
        return chapter != null && chapter.sourceUrl != null ? chapter.sourceUrl : "";
    }

    /** The id of the chapter on screen, or "". */
    public static String getCurrentChapterId() {
        ChapterInfo chapter = currentChapter();
        return chapter != null && chapter.chapterId != null ? chapter.chapterId : "";
    }

    /**
     * Where the chapter with this id stands in the catalog. An unknown id opens the last chapter
     * when gotoLast is set, else the first.
     */
    public static int findChapterIndex(ChapterList catalog, String chapterId, boolean gotoLast) {
        if (catalog == null || catalog.chapters.isEmpty()) {
            return 0;
        }
        if (!TextUtils.isEmpty(chapterId)) {
            for (int i = 0; i < catalog.chapters.size(); i++) {
                ChapterInfo chapter = catalog.chapters.get(i);
                if (chapter != null && chapterId.equals(chapter.chapterId)) {
                    return i;
                }
            }
        }
        return gotoLast ? catalog.chapters.size() - 1 : 0;
    }

    /** Whether the chapter is the catalog's last one. */
    public static boolean isEndChapter(int chapterIndex) {
        ChapterList catalog = BookInfoHelper.getCatalog();
        return catalog != null && chapterIndex == catalog.chapters.size() - 1;
    }

    /** Whether the chapter's text comes unencrypted (its key data says so, or it has none). */
    public static boolean isChapterDecrypted(int chapterIndex) {
        ChapterList catalog = BookInfoHelper.getCatalog();
        ChapterInfo chapter = catalog != null ? catalog.getChapter(chapterIndex) : null;
        if (chapter == null) {
            return false;
        }
        return chapter.info == null || !"1".equals(chapter.info.encrypt);
    }

    /** Whether the chapter is the one the server's chapter extras (the ad place) belong to. */
    public static boolean isAdChapter(int chapterIndex) {
        ChapterExtra extra = ReaderBookRepository.getInstance().chapterExtra;
        ChapterList catalog = BookInfoHelper.getCatalog();
        ChapterInfo chapter = catalog != null ? catalog.getChapter(chapterIndex) : null;
        return extra != null && chapter != null && !TextUtils.isEmpty(extra.chapterId)
                && extra.chapterId.equals(chapter.chapterId);
    }

    /** Keeps the catalog's chapter titles for the next open of the book. */
    public static void saveChapterList(List<String> titles) {
        if (titles == null) {
            return;
        }
        BookInfoHelper.savePiratedCatalogCache(new JSONArray(titles).toString());
    }
}
