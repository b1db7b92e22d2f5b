/*
 * Tracks two timed flows, of types "20" and "13", through static fields. Each begin method opens a
 * flow from the cache store, sets flowActive and records which mode is on. Each end method acts
 * only if its own flow is open: it attaches TtsConfig stats as JSON, ends and clears the flow, and
 * clears flowActive.
 */
package app.novel.reader;

import android.util.Log;

import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.ubc.UbcFlow;
import novel.shelf.guide.NovelHelper;
import novel.shelf.guide.TtsConfig;

public abstract class TtsUbcTracker {
    public static final boolean DEBUG = AppEnv.isDebug;

    public static UbcFlow ubc20Flow = null;
    public static UbcFlow ubc13Flow = null;
    /**
     * Both flows share this flag, so ending either one clears it even while the other is still
     * open.
     */
    public static boolean flowActive = false;
    public static boolean ttsFlow13Mode = true;

    /**
     * A second begin replaces the stored reference; the earlier flow is not ended here.
     */
    public static void beginFlow20() {
        ubc20Flow = NovelHelper.getCacheStore().beginFlowWithType("20", 4);
        flowActive = true;
        ttsFlow13Mode = false;
    }

    public static void beginFlow13() {
        ubc13Flow = NovelHelper.getCacheStore().beginFlowWithType("13", 4);
        flowActive = true;
        ttsFlow13Mode = true;
        if (DEBUG) {
            Log.d("TTSUbcDuration", "ubc 2.0 begin ttsFlow");
        }
    }

    public static void endFlow20() {
        if (ubc20Flow != null) {
            ubc20Flow.setValue(TtsConfig.getInstance().toStatJson().toString());
            ubc20Flow.end();
            ubc20Flow = null;
            flowActive = false;
        }
    }

    public static void endFlow13() {
        if (ubc13Flow != null) {
            JSONObject stats = TtsConfig.getInstance().toStatJson();
            ubc13Flow.setValue(stats.toString());
            ubc13Flow.end();
            ubc13Flow = null;
            flowActive = false;
            if (DEBUG) {
                Log.d("TTSUbcDuration", "ubc 2.0 end ttsFlow");
            }
        }
    }
}
