/*
 * Opens the danmu input dialog when the send-text area is tapped. Once the guard's canSend passes,
 * it reads the reader's current book info and builds a DanmuSender from its gid, cid and si/ei
 * range. It then shows a CommentInputDialog on the top activity, and the shared InputState flag
 * keeps at most one such dialog up. A click stat is recorded after the guard passes unless the
 * range check returns first.
 */
package app.novel.danmu.sendview;

import app.swipeback.ActivityStack;
import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.novel.danmu.gate.NovelSendGuard;
import comment.danmu.DanmuSender;
import comment.danmu.InputState;
import novel.shelf.guide.NovelHelper;
import app.reader.manager.ReaderManager;
import app.browser.bridge.AppEnv;

import androidx.fragment.app.FragmentActivity;

public class DanmuOpenListener implements View.OnClickListener {
    public final DanmuSendView sendView;

    public DanmuOpenListener(DanmuSendView danmuSendView) {
        this.sendView = danmuSendView;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the send view to have been built with a NovelSendGuard as its
        // listener; a null listener makes the click a no-op.
        if (DanmuSendView.getListener(this.sendView) != null && ((NovelSendGuard) DanmuSendView.getListener(this.sendView)).canSend()) {
            JSONObject bookInfo = ReaderManager.getInstance(AppEnv.getAppContext()).getBookInfo();
            if (bookInfo != null) {
                // A range whose start is not below its end ends the click here, before both the
                // dialog and the stat. For example, si 40 and ei 40 return, and so do missing
                // keys, since optInt then gives 0 for both.
                if (bookInfo.optInt("si") >= bookInfo.optInt("ei")) {
                    return;
                }
                // InputState.inputVisible keeps a second click from stacking another dialog; it is
                // set before show() and cleared again if show() is skipped or throws.
                if (!InputState.inputVisible) {
                    InputState.inputVisible = true;
                    String optString = bookInfo.optString("gid");
                    String optString2 = bookInfo.optString("cid");
                    int optInt = bookInfo.optInt("si");
                    int optInt2 = bookInfo.optInt("ei");
                    CommentInputDialog commentInputDialog = new CommentInputDialog();
                    // The sender gets the whole book info, the extracted ids and range, and the
                    // dialog it will work with.
                    commentInputDialog.danmuSender = new DanmuSender(bookInfo, optString, optString2, optInt, optInt2, commentInputDialog);
                    try {
                        Activity topActivity = ActivityStack.getInstance().getTopActivity();
                        // The dialog needs a live host's support FragmentManager; a
                        // non-FragmentActivity or finishing activity means no dialog.
                        if (topActivity != null && (topActivity instanceof FragmentActivity) && !topActivity.isFinishing()) {
                            // The empty string is the fragment tag.
                            commentInputDialog.show(((FragmentActivity) topActivity).getSupportFragmentManager(), "");
                            new WeakReference(commentInputDialog);
                        } else {
                            InputState.inputVisible = false;
                        }
                    } catch (Exception e) {
                        InputState.inputVisible = false;
                        e.printStackTrace();
                    }
                }
            }
            // This also runs when book info is null, so a click with no book still counts.
            NovelHelper.reportGidCidStat753("novel", "click", "readpage", "barrage", "fsbarrage");
        }
    }
}
