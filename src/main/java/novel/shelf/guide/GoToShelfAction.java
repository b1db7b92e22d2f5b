/*
 * Toast action that closes toasts and navigates to the bookshelf. If a TTS flow is active, it only
 * opens the full-screen floating guide for stopping TTS. Otherwise it opens the bookshelf tab,
 * asks the reader host (when one exists) to run its exit action, and sends a click statistic. The
 * form of that statistic depends on whether the book was just added to the shelf. Every value
 * reported comes from the constructor.
 */
package novel.shelf.guide;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.browser.bridge.AppEnv;
import app.novel.reader.TtsUbcTracker;
import app.reader.state.ReaderHost;
import app.toast.Toaster;
import app.toast.ToastAction;
import app.toast.ToastDismisser;

/**
 * 跳转书架
 */
public final class GoToShelfAction implements ToastAction{

    public final boolean addToShelf;
    public final String bookId;
    public final String title;
    public final String actType;
    public final String chapterId;
    public final String source;

    @Override public void onAction() {
        // Closing the current toast and all tracked toasts first keeps them from staying over the
        // screen that opens next.
        Toaster.cancel();
        ToastDismisser.dismissAll();
        // With TTS active, this branch sends no exit action and no statistic.
        if(TtsUbcTracker.flowActive){
            Intent intent = new Intent(NovelHelper.getCurrentActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelHelper.getCurrentActivity().startActivity(intent);
        }else {
            Context c = AppEnv.getAppContext();
            // The home screen is launched before the reader is told to exit.
            NovelHomeActivity.launch(c, "reader", NovelHomeActivity.TabType.BOOKSHELF);
            // 通知阅读器执行退出动作
            ReaderHost host = ReaderHost.instance;
            // A null host skips only the exit step; the launch and the statistic still happen.
            if (host != null) {
                // The exit action takes no arguments, so an empty array is passed.
                Object[] args = new Object[0];
                host.runAction("exit", args);
            }

            // A book that was not added sends the 1053 report with the book id, title, action
            // type, chapter id and source. An added book sends the fixed 753 report, which carries
            // no book data.
            if (!this.addToShelf){
                NovelHelper.reportGidCidStat1053(bookId, "click", title, "toast_gotoshelf", actType, chapterId, source);
            }else {
                NovelHelper.reportGidCidStat753("novel", "click", "addedtoshelf", "goshelf", null);
            }
        }
    }

    /**
     * bookAdded only picks the statistic branch; the other arguments are passed unchanged to the
     * 1053 report.
     */
    public GoToShelfAction(boolean bookAdded, String bookId,
                          String pTitle, String actionType,
                          String chapterId, String source) {
        this.addToShelf = bookAdded;
        this.bookId = bookId;
        this.title = pTitle;
        this.actType = actionType;
        this.chapterId = chapterId;
        this.source = source;
    }
}
