/*
 * Holds the reader's texts in a fixed map keyed by slash-joined paths; each with call makes a new
 * object with a longer path, and build looks the full path up.
 */
package app.reader.lib.core.res;

import java.util.HashMap;

/**
 * The reader's own texts, looked up by a path of keys: of("dialog").with("readType").with(
 * "offline").build() gives the message for that path, or the last key when there is none.
 */
public final class ResourceText {
    /**
     * Filled once by the static block and only read afterwards.
     */
    private static final HashMap<String, String> TEXTS = new HashMap<>();

    static {
        TEXTS.put("dialog/readType/changeToOnlineNoNetWork", "网络不可用，请检查网络设置");
        TEXTS.put("dialog/readType/changeToOnlineWifi", "已切换为在线阅读");
        TEXTS.put("dialog/readType/changeToOnlineNoWifi", "已切换为在线阅读，当前为非Wi-Fi网络");
        TEXTS.put("dialog/readType/changeToOffline", "已切换为离线阅读");
        TEXTS.put("dialog/readType/onlineNoWifiDaSheng", "当前为非Wi-Fi网络，在线阅读将消耗流量");
        TEXTS.put("dialog/readType/onlineNoWifi", "当前为非Wi-Fi网络");
        TEXTS.put("dialog/readType/offline", "当前为离线阅读");
        TEXTS.put("toastType/bottom_normal", "bottom_normal");
        TEXTS.put("toastType/normal", "normal");
        TEXTS.put("errorMessage/wifiDataError", "网络不给力，请稍后重试");
    }

    private final String path;

    private ResourceText(String path) {
        this.path = path;
    }

    public static ResourceText of(String key) {
        return new ResourceText(key);
    }

    public ResourceText with(String key) {
        // Returns a new object and leaves this one unchanged, so a shared prefix can be reused.
        return new ResourceText(path + "/" + key);
    }

    public String build() {
        String text = TEXTS.get(path);
        // Falls back to the part after the last slash, e.g. toastType/unknown gives unknown; a
        // path with no slash comes back whole, since lastIndexOf gives -1.
        return text != null ? text : path.substring(path.lastIndexOf('/') + 1);
    }
}
