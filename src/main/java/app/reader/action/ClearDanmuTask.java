/*
 * Runnable that asks the reader bridge to clear page danmu. It sends the default danmu parameters
 * with clearDanmu set to true under NOTIFY_SHOW_PAGE_DANMU. Its constructor ignores the ActionTask
 * it receives.
 */
package app.reader.action;


import app.reader.novel.core.menu.BookInfoHelper;
import org.json.JSONObject;

import app.reader.manager.ReaderBridge;
import app.novel.reader.ad.AdController;

public class ClearDanmuTask implements Runnable {
    public ClearDanmuTask(ActionTask actionTask) {
    }

    @Override
    public void run() {
        ReaderBridge bridge;
        // It is skipped silently while the ad controller reports showing, or when there is no
        // bridge or no default parameters.
        if (!AdController.getInstance().isShowing() && (bridge = BookInfoHelper.getReaderBridge()) != null) {
            JSONObject buildDefaultDanmuParams = BookInfoHelper.buildDefaultDanmuParams();
            if (buildDefaultDanmuParams != null) {
                try {
                    buildDefaultDanmuParams.put("clearDanmu", true);
                    bridge.putValue("NOTIFY_SHOW_PAGE_DANMU", buildDefaultDanmuParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
