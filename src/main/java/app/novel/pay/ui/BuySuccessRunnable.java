/*
 * Finishes a successful purchase on the pay view. The loading view is hidden first. If the shared
 * purchase dialog exists and reports it should cancel, it is dismissed, a toast shows and voice
 * playback resumes. That branch also updates the auto-buy flag and account guide, posts a
 * SpeechStartRunnable one second later and enables the page refresh. The brightness reset and the
 * engine refresh message run on every call.
 */
package app.novel.pay.ui;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.browser.bridge.AppEnv;
import app.novel.reader.AdSettings;
import app.novel.reader.NovelUtility;
import app.reader.manager.ReaderManager;
import app.novel.core.reader.page.menu.dialog.state.BookIdCodec;
import app.novel.reader.player.VoicePlayerController;
import tts.dialog.DialogActions;
import novel.shelf.guide.NovelHelper;
import app.toast.ToastBuilder;
import app.bookshelf.db.task.NovelBookManager;

public class BuySuccessRunnable implements Runnable {
    public final PaySingleView view;

    public BuySuccessRunnable(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        boolean shouldRefresh = false;
        if (PaySingleView.getLoadingView(view) != null) {
            PaySingleView.getLoadingView(view).setVisibility(View.GONE);
        }
        long currentGid = PaySingleView.getGid(view);
        DialogActions purchase = BookIdCodec.dialog;
        if (purchase != null && purchase.shouldCancel()) {
            BookIdCodec.dialog.dismiss();
            ToastBuilder.makeToast(AppEnv.getAppContext(), "").show();
            VoicePlayerController.getInstance().playVoice();
            // The auto-buy flag is stored only for a positive book id; a gid of 0 or below skips
            // it but still resets the guide.
            if (currentGid > 0) {
                // 更新自动购买标记
                String autoFlag = AdSettings.isAutoBuy() ? "1" : "0";
                NovelBookManager.getInstance().setAutoBuy(currentGid, autoFlag);
            }
            NovelUtility.resetGuideForAccount(AppEnv.getAppContext(), String.valueOf(currentGid));
            NovelHelper.postDelayed2(new SpeechStartRunnable(), 1000L);
            shouldRefresh = true;
        }
        if (shouldRefresh) {
            // 购买成功后重新获取内容
            ReaderManager.getInstance(view.getContext()).findPageByCid(3, PaySingleView.getPayInfo(view).cid);
        }

        ReaderManager.getInstance(view.getContext()).setBrightness(-1);
        ReaderManager.getInstance(view.getContext()).sendEngineMessage("buy_success_to_refresh_reader", "");
    }
}
