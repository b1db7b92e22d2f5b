/*
 * Static helpers that drive the book's last-page flow. showLastPage records the current catalog
 * size, notifies the reader bridge and queues a directory load. The load's PreloadCallback fetches
 * chapters only if the catalog grew. showLastPageForCommand debounces requests, stops auto-scroll
 * and marks the chapter cache ready or not depending on whether the bridge disables the command.
 * showPendingLastPage either reuses the controller's command URL or asks LastPageManager to load
 * the data first, and that path ends back in showLastPageForCommand.
 */
package reader.view.menu.listener.callback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import app.data.model.TaskRegistry;
import app.reader.manager.ReaderBridge;
import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.model.ChapterCache;
import app.reader.model.ChapterList;
import app.reader.textview.ReaderModel;
import app.task.queue.CacheTask;
import app.reader.anim.AutoScroll;
import app.reader.anim.ShiftPageViewController;
import app.reader.load.LastPageDirectoryLoadTask;
import app.reader.load.TaskDispatcher;

public abstract class LastPageHelper {

    /**
     * Time in milliseconds of the last accepted showLastPageForCommand call; -1 means none yet,
     * which disables the debounce.
     */
    public static long lastShowTime=-1;


    /**
     * Show LastPage of a book
     */
    public static void showLastPage(Context mBaseContext,String cmd,Book book,ChapterCache preloadMode){
        ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
        if(preloadMode==null)return;
        ChapterList bookDirectory=preloadMode.bookDirectory;
        if(bookDirectory==null)return;
        // Without a bridge, the directory reload is skipped and the pending last page is shown
        // from the stored command or requested data.
        if(readerBridge==null){
            showPendingLastPage();
            return;
        }
        // The size before reloading is kept so PreloadCallback can tell whether new chapters
        // arrived. book must be non-null here, since its read type is read below.
        int oldCatalogSize=bookDirectory.chapters.size();
        JSONObject data = new JSONObject();
        try {
            data.put("old_catalog_size", oldCatalogSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        readerBridge.getString2("beforelastpage", data.toString());

        TaskDispatcher loader =TaskRegistry.getPageHelper(mBaseContext);
        if(loader==null)return;
        // All of this dispatcher's tasks are cancelled before the directory load is queued.
        loader.cancelAll();
        LastPageDirectoryLoadTask loadTask=new LastPageDirectoryLoadTask(mBaseContext, CacheTask.buildCacheName(cmd,book.getReadType(),8,true),book, preloadMode,new PreloadCallback(preloadMode,oldCatalogSize,mBaseContext,book,loader));
        // A zero delay still defers execution to a later turn of the main thread, after the
        // current call returns.
        MainThreadExecutor.postDelayed(new CallbackRunner(loadTask),0L);
    }

    public static boolean showLastPageForCommand(String cmd) {
        long oldTime=lastShowTime;
        //avoid duplicated request
        if (oldTime > 0 && 2000 >= System.currentTimeMillis() - oldTime) return false;
        // The timestamp is set before the checks below, so a call that later returns false still
        // starts a new 2000 ms window.
        lastShowTime = System.currentTimeMillis();

        Log.d("lastPage", "show lastpage ,cmd = " + cmd);
        ChapterCache chapterSet = BookInfoHelper.getChapterSet();
        if(chapterSet==null){
            return false;
        }
        if (ShiftPageViewController.isScrollPageMode()) {
            ShiftPageViewController shiftController = BookInfoHelper.getShiftViewController();
            if (shiftController != null) {
                shiftController.canScrollForward();
            }
        }
        // While auto-scroll is active, the call only stops it and returns true, leaving the ready
        // flag and page model untouched.
        if (AutoScroll.active) {
            AutoScroll.stop();
            return true;
        }
        ZLAndroidWidget zLAndroidWidget = BookInfoHelper.getReaderWidget();
        if (TextUtils.isEmpty(cmd) || zLAndroidWidget == null) {
            return false;
        }
        ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
        // A missing bridge counts as not disabled.
        boolean isDisabled=readerBridge==null?false:readerBridge.isDisabled(cmd);
        if (isDisabled) {
            zLAndroidWidget.onLastPageDisabled();
            chapterSet.ready=false;
            BookInfoHelper.queryBridgeString("show_last_page", "");
        } else {
            chapterSet.ready=true;
        }
        ReaderModel currentBookModel=BookInfoHelper.getCurrentBookModel();
        if(currentBookModel!=null&&currentBookModel.pageModel!=null){
            currentBookModel.pageModel.setDirty(false);
        }
        // Returns true only when the command was not disabled by the bridge.
        return !isDisabled;
    }

    public static void showPendingLastPage(){
        Log.d("lastPage", "call show LastPage");
        // When the controller has a command URL it is shown directly. Otherwise the book info is
        // requested, and LastPageJumpCallback shows it once loaded.
        String cmd = LastPageManager.getInstance().getLastPageCmd();
        if (!TextUtils.isEmpty(cmd)) {
            showLastPageForCommand(cmd);
        } else {
            ChapterCache chapterSet = BookInfoHelper.getChapterSet();
            if(chapterSet==null)return;
            LastPageManager.getInstance().requestLastPageData(chapterSet);
        }
    }

}
