package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import app.reader.search.SearchPattern;
import app.reader.state.ReaderHost;
import app.reader.state.ReaderUiHost;

/**
 * Small helpers of the reader: chapter ids and keys, network state, short messages and toasts,
 * text search and cutting titles to length.
 */
public final class CidUtils {
    /** The reader's messages by key. */
    private static final HashMap<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("sdcardError", "存储空间不可用，请检查SD卡");
        MESSAGES.put("dataError", "数据加载失败");
        MESSAGES.put("actionRetry", "重试");
        MESSAGES.put("noAlternateSource", "暂无可切换的来源");
    }

    private CidUtils() {
    }

    /** Whether the book the speech player holds is the book open in the reader (same book id). */
    public static boolean isSameBook() {
        app.reader.manager.BookInfo speech = app.reader.tts.TtsBridge.getInstance().book;
        org.geometerplus.fbreader.book.Book open = app.reader.tts.TtsBridge.getInstance().currentBook();
        return speech != null && open != null && !TextUtils.isEmpty(speech.bookId)
                && TextUtils.equals(speech.bookId, open.getNovelId());
    }

    /** The chapter id of a chapter index: the index as a decimal string. */
    public static String toCid(int chapterIndex) {
        return String.valueOf(chapterIndex);
    }

    /** The key under which a chapter's progress is stored: "chapter:progress". */
    public static String toProgressKey(float progress, int chapterIndex) {
        return chapterIndex + ":" + progress;
    }

    public static String toChapterKey(int chapterIndex) {
        return String.valueOf(chapterIndex);
    }

    public static String getString(String key) {
        String message = MESSAGES.get(key);
        return message != null ? message : key;
    }

    public static String getMessage(String key) {
        return getString(key);
    }

    public static String getResString(String key) {
        return getString(key);
    }

    private static Context appContext() {
        ReaderUiHost host = ReaderUiHost.mInstance;
        return host != null ? host.getAppContext() : null;
    }

    public static void showToast(String text) {
        showToast(appContext(), null, text);
    }

    public static void showError(String text) {
        showToast(text);
    }

    /** Shows a short toast on the main thread; the kind names the toast's style and is not drawn differently. */
    public static void showToast(final Context context, String kind, final String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastWith(Context context, String kind, String text) {
        showToast(context, kind, text);
    }

    /** 0 without a network, 1 on Wi-Fi, 2 on any other network. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != 0;
    }

    public static boolean isConnected(Context context) {
        return getNetworkType(context) != 0;
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == 1;
    }

    /** Whether the reader's speech is on. */
    public static boolean isEnabled() {
        ReaderHost host = ReaderHost.instance;
        return host != null && host.isVoiceActive();
    }

    public static boolean isEnabled(Context context) {
        return isEnabled();
    }

    public static boolean isTtsAllowed() {
        return isEnabled();
    }

    /** Whether the chapter on screen has an id. */
    public static boolean isCidValid(Context context) {
        ReaderHost host = ReaderHost.instance;
        return host != null && !TextUtils.isEmpty(host.getChapterIndexString());
    }

    /** 0 while the lite reader is open, 1 in the full reader. */
    public static int getMode(Context context) {
        ReaderUiHost host = ReaderUiHost.mInstance;
        return host != null && host.liteActivity != null ? 0 : 1;
    }

    /** Where the pattern first stands in data[offset .. offset + length) from start on, counted from offset; -1 when nowhere. */
    public static int indexOf(char[] data, int offset, int length, SearchPattern pattern, int start) {
        int end = offset + length;
        for (int i = offset + Math.max(start, 0); i <= end - pattern.chars.length; i++) {
            if (pattern.matchesAt(data, i, end)) {
                return i - offset;
            }
        }
        return -1;
    }

    public static String join(List<String> values, String separator) {
        return values == null ? "" : TextUtils.join(separator, values);
    }

    /**
     * Cuts a title to at most max display units, a wide (CJK) character counting 2 and others 1,
     * ending it with "..." when cut; titles shorter than min units are kept whole.
     */
    public static String shorten(String text, int min, int max) {
        if (text == null) {
            return "";
        }
        int units = 0;
        for (int i = 0; i < text.length(); i++) {
            units += text.charAt(i) > 0xFF ? 2 : 1;
            if (units > max && units > min) {
                return text.substring(0, i) + "...";
            }
        }
        return text;
    }
}
