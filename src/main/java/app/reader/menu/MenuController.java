/*
 * Links the FBReader activity to its menu: it registers itself on the activity and keeps a map
 * from each MenuItem to a command name, which the click listener reads. addCurrentBookToLibrary
 * stops any voice playback, fills a BookInfo from the current chapter, and hands it to the
 * launcher. The activity is finished when the launcher, the reader provider or the book is
 * missing, or when the launcher declines.
 */
package app.reader.menu;



import app.reader.state.ReaderUiHost;
import app.reader.model.ChapterCache;
import android.view.MenuItem;

import java.util.HashMap;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.state.ReaderHost;

import app.util.CidUtils;
import app.reader.action.BookReaderBridge;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.textview.ReaderModel;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public final class MenuController {
    public FBReader owner;
    /**
     * MenuItemClickListener reads this map to turn a clicked item into the command name it invokes
     * on the activity.
     */
    public final HashMap<MenuItem, String> commandsByItem;
    public int selectedIndex;

    public MenuController(FBReader activity) {
        MenuController.this.owner = activity;
        // The activity's back-reference is set before the map exists, so the activity must not use
        // the map during construction.
        owner.menuController = this;
        commandsByItem = new HashMap<>();
        new MenuItemClickListener(this);
    }

    public void addCurrentBookToLibrary() {

        ReaderUiHost readerApp = ReaderUiHost.mInstance;
        if (readerApp != null) {
            FBReader reader = readerApp.getReader();
            FBReader appReader = readerApp.getReader();
            // When there is no UI host, no activity, or the activity is already finishing, nothing
            // happens, and nothing is finished either.
            if ((appReader != null && !appReader.asActivity().isFinishing()) && reader != null) {
                ReaderBridge launcher = ReaderManager.getInstance(reader.asActivity()).launcher;
                if (launcher != null) {
                    BookReaderBridge readerProvider = (BookReaderBridge) ReaderHost.instance;
                    if (readerProvider != null) {
                        if (readerProvider.voicePlayManager != null) {
                            VoicePlayManager playManager = readerProvider.voicePlayManager;
                            // Playback is stopped only when it is not already in STOP state. Then
                            // the menu is hidden and exit cleanup runs.
                            if (playManager.getPlayState() != VoicePlayManager.PlayState.STOP) {
                                playManager.setPlayState(VoicePlayManager.PlayState.STOP);
                                launcher.hideMenu();
                                playManager.stopOnExit();
                            }
                        }

                        Book book = readerProvider.book;
                        if (book != null) {
                            BookInfo info = book.createBookInfo();
                            ReaderModel readerModel = readerProvider.getCurrentView();
                            if (readerModel != null) {
                                // The chapter index, title and cid all come from the current page,
                                // so the BookInfo describes where the reader is right now.
                                final int currentChapterIndex = readerModel.currentPage.chapterIndex;
                                String currentChapterName = readerModel.getChapterName();
                                info.chapterIndex = currentChapterIndex;
                                info.chapterTitle = currentChapterName;

                                info.cid = CidUtils.toCid(currentChapterIndex);

                                ChapterCache bookModelList = readerModel.pageModel;
                                if (bookModelList != null) {
                                    // Progress is computed from the chapter cache for the current
                                    // index and name.
                                    info.progress = bookModelList.getProgress(currentChapterIndex, currentChapterName);
                                    ChapterList bookDirectory = bookModelList.bookDirectory;
                                    // The index is checked against the directory size before
                                    // getChapter, so out-of-range or negative indexes leave
                                    // chapterName unset.
                                    if (bookDirectory != null && currentChapterIndex >= 0 && currentChapterIndex < bookDirectory.chapters.size()) {
                                        ChapterInfo chapter = bookDirectory.getChapter(currentChapterIndex);
                                        if (chapter != null) {
                                            info.chapterName = chapter.chapterName;
                                        }
                                    }
                                }
                            }
                            // tryHandle returning false finishes the activity. Returning true
                            // tells the current activity the book was handled.
                            if (!launcher.tryHandle(reader.asActivity(), info, readerProvider.hasLoaded)) {
                                readerApp.finishActivity();
                            } else {
                                FBReader appReader2 = readerApp.getReader();
                                if (appReader2 != null) {
                                    appReader2.onBookHandled(true);
                                }
                            }
                        } else {
                            // A provider without a book, a missing provider, and a missing
                            // launcher all end with the activity finishing.
                            readerApp.finishActivity();
                        }
                    } else {
                        readerApp.finishActivity();
                    }
                } else {
                    readerApp.finishActivity();
                }
            }
        }
    }

    public FBReader getOwner() {
        return owner;
    }

    /**
     * Returns the host's widget, or null when no UI host exists.
     */
    public ZLAndroidWidget getBookService() {
        ReaderUiHost readerApp = ReaderUiHost.mInstance;
        if (readerApp != null) {
            return readerApp.getWidget();
        }
        return null;
    }
}
