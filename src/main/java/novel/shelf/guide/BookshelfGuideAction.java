/*
 * Toast action that closes the visible toasts and then heads for the bookshelf tab of the novel
 * home screen. When a TTS flow is active, it opens the full-screen floating guide with the
 * stop-TTS-for-bookshelf guide type instead.
 */
package novel.shelf.guide;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.browser.bridge.AppEnv;
import app.novel.reader.TtsUbcTracker;
import app.toast.ToastAction;
import app.toast.ToastBuilder;
import app.toast.Toaster;
import app.toast.ToastDismisser;

public final class BookshelfGuideAction implements ToastAction {

    public final ToastBuilder readerState;
    public final boolean flag;

    public BookshelfGuideAction(ToastBuilder bstate, boolean addToShelf) {
        this.readerState = bstate;
        this.flag = addToShelf;
    }

    @Override
    public void onAction() {
        /* 关闭正在显示的 toast */
        Toaster.cancel();

        // The current toast and all toasts tracked by ToastDismisser are both closed before
        // navigating.
        ToastDismisser.dismissAll();
        if(TtsUbcTracker.flowActive){
            // The current activity serves both as the intent's context and as the starter;
            // guide_type selects which guide the floating activity shows.
            Intent intent = new Intent(NovelHelper.getCurrentActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
            intent.putExtra("is_fullscreen", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelHelper.getCurrentActivity().startActivity(intent);
        }else {
            // Uses the application context with source "reader" and selects the BOOKSHELF tab.
            NovelHomeActivity.launch(AppEnv.getAppContext(),
                    "reader",
                    NovelHomeActivity.TabType.BOOKSHELF);
        }
    }

}
