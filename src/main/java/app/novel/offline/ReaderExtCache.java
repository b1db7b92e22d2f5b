/*
 * Keeps whole response strings keyed by the url inside their "ext" field, and tracks one
 * statistics flow for the current chapter id. updateSession records a new id and begins the flow
 * if none is running. release ends the flow with the latest id as its value and clears it, so the
 * next updateSession starts a new one.
 */
package app.novel.offline;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

import app.ubc.UbcFlow;
import novel.shelf.guide.NovelHelper;

public class ReaderExtCache {
    public static ReaderExtCache instance = null;
    public HashMap<String, String> extCache = new HashMap<>();
    public String currentUrl;
    public String currentCid;
    public UbcFlow session;

    public static ReaderExtCache getInstance() {
        if (instance == null) {
            synchronized (ReaderExtCache.class) {
                if (instance == null) {
                    instance = new ReaderExtCache();
                }
            }
        }
        return instance;
    }

    public synchronized void release() {
        if (session != null) {
            session.setValue(currentCid);
            session.endFlow();
            session = null;
        }
    }

    /**
     * The "ext" field is itself a JSON string. A response with the same url replaces the earlier
     * entry, and parse errors are only logged.
     */
    public void cacheExt(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        if (extCache == null) {
            extCache = new HashMap<>();
        }
        try {
            JSONObject responseObject = new JSONObject(response);
            String extStr = responseObject.optString("ext");
            if (TextUtils.isEmpty(extStr)) {
                return;
            }
            JSONObject extObject = new JSONObject(extStr);
            currentUrl = extObject.optString("url");
            if (!TextUtils.isEmpty(currentUrl)) {
                extCache.put(currentUrl, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateSession(String cid) {
        // Empty ids and the literal string "null" leave the current id unchanged.
        if (!TextUtils.isEmpty(cid) && !TextUtils.equals("null", cid) && !TextUtils.equals(currentCid, cid)) {
            currentCid = cid;
        }
        if (currentCid == null) {
            return;
        }
        if (session == null) {
            session = NovelHelper.getCacheStore().beginFlowWithType("868", 4);
        }
    }
}
