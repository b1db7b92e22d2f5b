/*
 * Keeps, in one shared instance, the chapters marked as highlighted, both by chapter id and by
 * chapter index, and answers whether the chapter shown now is one of them. isHighlightedNow()
 * walks from the host and reader activity through the shift controller and chapter builder to the
 * current chapter. It returns false as soon as any link is missing. Adding an index refreshes the
 * reader menu; adding text does not.
 */
package app.reader.action;



import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;

import java.util.HashSet;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.anim.PageListAdapter;
import app.reader.anim.ShiftPageViewController;
import app.reader.menu.ReaderMenuController;
import app.reader.state.ReaderHost;

public class SpeechHighlightState {
    /**
     * Created eagerly when the class loads; all callers share this one object.
     */
    public static SpeechHighlightState instance = new SpeechHighlightState();

    public VoicePlayManager.PlayState playState = null;
    /**
     * Starts at -1 until set.
     */
    public int currentPageIndex = -1;
    public volatile boolean highlightEnabled = false;
    public HashSet<String> highlightedTexts = new HashSet<>();
    public HashSet<Integer> highlightedIndices = new HashSet<>();

    public static void reset() {
    }

    public boolean isHighlightedNow() {
        BookReaderBridge reader = (BookReaderBridge) ReaderHost.instance;
        FBReader readerActivity = BookInfoHelper.getReader();
        if (reader == null) return false;
        if (readerActivity == null) return false;

        ShiftPageViewController shiftVC = BookInfoHelper.getShiftViewController();
        if (shiftVC == null) return false;

        int colIndex = shiftVC.getCurrentChapterIndex();
        ChapterCache builder = PageListAdapter.getChapterBuilder();
        if (builder == null) return false;

        ChapterList bookDir = builder.bookDirectory;
        // The bounds check applies to colIndex, and the chapter is then fetched by
        // colIndex.
        if (bookDir == null || colIndex < 0 || colIndex >= bookDir.chapters.size()) return false;

        ChapterInfo chapter = bookDir.getChapter(colIndex);
        if (chapter == null) return false;

        String chapterId = chapter.chapterId;
        if (TextUtils.isEmpty(chapterId)) return false;

        // Either set is enough. For example, with 5 chapters and colIndex 3, a chapter id of "a"
        // in highlightedTexts gives true even if 3 is not in highlightedIndices.
        boolean textHighlighted = isTextHighlighted(chapterId);
        boolean indexHighlighted = isIndexHighlighted(colIndex);
        return textHighlighted || indexHighlighted;
    }

    public boolean isIndexHighlighted(int index) {
        if (index < 0) return false;
        if (highlightedIndices == null) return false;
        return highlightedIndices.contains(index);
    }

    public boolean isTextHighlighted(String text) {
        if (TextUtils.isEmpty(text)) return false;
        if (highlightedTexts == null) return false;
        return highlightedTexts.contains(text);
    }

    public void addHighlightedIndex(int index) {
        // Negative indices are ignored, matching isIndexHighlighted(), which never reports them.
        // Adding an index that is already present leaves the set unchanged but still refreshes the
        // menu.
        if (index < 0) return;
        highlightedIndices.add(index);
        ReaderMenuController menuController = BookInfoHelper.getMenuController();
        if (menuController != null) {
            menuController.refreshMenu();
        }
    }

    public void addHighlightedText(String text) {
        // Null or empty text is ignored, so isTextHighlighted() can never match it.
        if (TextUtils.isEmpty(text)) return;
        highlightedTexts.add(text);
    }
}
