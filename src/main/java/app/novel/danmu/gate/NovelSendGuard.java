/*
 * Decides whether a danmu action may go ahead. Both the toggle and the open-input click listeners
 * cast the send view's listener to this class and call canSend before doing anything.
 */
package app.novel.danmu.gate;

import app.novel.offline.FastClickGuard;
import app.novel.danmu.sendview.DanmuSendView;
import novel.ad.util.NovelUiUtils;
import app.reader.manager.ReaderManager;
import app.browser.bridge.AppEnv;

public class NovelSendGuard implements DanmuSendView.SendListener {
    public final boolean canSend() {
        // A rapid repeat click, as judged by FastClickGuard with a 500 window, is refused with no
        // feedback.
        if(FastClickGuard.isRapidClick(500)) return false;
        if(ReaderManager.getInstance(AppEnv.getAppContext()).isEngineReady()) return false;
        // turn style 1 is the landscape mode, which danmu does not support
        boolean lies = ReaderManager.getInstance(AppEnv.getAppContext()).turnStyle == 1;
        if(lies) {
            // In that mode the user gets a toast and the action is refused.
            NovelUiUtils.showToast("横屏暂不支持，请切换竖屏");
            return false;
        }
        return true;
    }
}
