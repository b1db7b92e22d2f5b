/*
 * Switches danmu on or off when the send view's icon is tapped. Once the guard passes, it flips
 * the KEY_DANMU_IS_USER_OPEN preference and shows a toast. Turning off hides the danmu layer;
 * turning on, when danmu is also marked online, toggles the reader menu and refreshes danmu for
 * the current chapter range. It then redraws the send view and records a click stat.
 */
package app.novel.danmu.sendview;

import android.view.View;

import org.json.JSONObject;

import app.shelf.prefs.PrefsStore;
import app.novel.danmu.gate.NovelSendGuard;
import comment.danmu.DanmuManager;
import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;
import app.reader.manager.ReaderManager;
import app.browser.bridge.AppEnv;

public class DanmuToggleListener implements View.OnClickListener {
    public final DanmuSendView sendView;

    public DanmuToggleListener(DanmuSendView danmuSendView) {
        this.sendView = danmuSendView;
    }

    @Override
    public void onClick(View view) {
        if (DanmuSendView.getListener(this.sendView) != null) {
            DanmuSendView.SendListener listener = DanmuSendView.getListener(this.sendView);
            DanmuSendView danmuSendView = this.sendView;
            if (((NovelSendGuard) listener).canSend()) {
                // A missing preference reads as on, so the first tap on a fresh install turns
                // danmu off.
                if (PrefsStore.getInstance("NOVEL_SP_HUDONG").prefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true)) {
                    // apply() updates the in-memory value at once, so the reads later in this
                    // method and in refreshState already see the new state.
                    PrefsStore.getInstance("NOVEL_SP_HUDONG").prefs.edit().putBoolean("KEY_DANMU_IS_USER_OPEN", false).apply();
                    NovelUiUtils.showToast("弹幕已关闭");
                    DanmuManager.getInstance(AppEnv.getAppContext()).hide();
                } else {
                    PrefsStore.getInstance("NOVEL_SP_HUDONG").prefs.edit().putBoolean("KEY_DANMU_IS_USER_OPEN", true).apply();
                    NovelUiUtils.showToast("弹幕已开启");
                    // Danmu is refreshed only when KEY_DANMU_ONLINE is stored as true; otherwise
                    // turning on changes just the preference, the toast and the view.
                    if (PrefsStore.getInstance("NOVEL_SP_HUDONG").prefs.getBoolean("KEY_DANMU_ONLINE", false) && PrefsStore.getInstance("NOVEL_SP_HUDONG").prefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true)) {
                        ReaderManager.getInstance(AppEnv.getAppContext()).toggleMenu();
                        JSONObject bookInfo = ReaderManager.getInstance(AppEnv.getAppContext()).getBookInfo();
                        if (bookInfo != null) {
                            // Missing keys give false for clearDanmu, an empty chapter id, and 0
                            // for both range ends.
                            DanmuManager.getInstance(AppEnv.getAppContext()).refresh(bookInfo.optBoolean("clearDanmu"), bookInfo.optString("cid"), bookInfo.optInt("si"), bookInfo.optInt("ei"));
                        }
                    }
                }
                if (danmuSendView != null) {
                    // Redraws the icon, card and text area from the preference written above.
                    danmuSendView.refreshState();
                }
                NovelHelper.reportGidCidStat753("novel", "click", "readpage", "barrage", "fsbarrage");
            }
        }
    }
}
