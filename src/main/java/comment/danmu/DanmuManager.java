package comment.danmu;

import android.content.Context;

import org.json.JSONObject;

import app.reader.manager.ReaderBridge;
import app.reader.novel.core.menu.BookInfoHelper;

/**
 * The danmu layer over the reader's page: hides it, or shows the danmu of a chapter's word range,
 * through the reader bridge's danmu notifications.
 */
public class DanmuManager {
    public static DanmuManager instance;

    public static synchronized DanmuManager getInstance(Context context) {
        if (instance == null) {
            instance = new DanmuManager();
        }
        return instance;
    }

    public void hide() {
        BookInfoHelper.setDanmuUserOpen(false);
    }

    public void refresh(boolean clearDanmu, String cid, int startIndex, int endIndex) {
        ReaderBridge bridge = BookInfoHelper.getReaderBridge();
        JSONObject params = BookInfoHelper.buildDefaultDanmuParams();
        if (bridge == null || params == null) {
            return;
        }
        try {
            params.put("cid", cid);
            params.put("si", startIndex);
            params.put("ei", endIndex);
            params.put("clearDanmu", clearDanmu);
            bridge.putValue("NOTIFY_SHOW_PAGE_DANMU", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
