/*
 * Keeps per-video flags and like/dislike marks in memory, and writes the flags to a Base64 file
 * named like_status.cache under the SDK cache root. countMap holds one int per video id, using bit
 * 1 for digg, bit 2 for favorite and bit 3 for coin; likeMap is never written to disk. The
 * singleton constructor starts an asynchronous load. Every flag change calls scheduleSave, and the
 * shared loading flag together with pendingCount make saves wait while a load or write runs, then
 * replay them afterwards. The file holds the three-digit version "100" followed by a JSON array of
 * "id_bits" strings.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.thread.Task;
import com.bytedance.sdk.dp.proguard.thread.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public class SdkMonitor {

    public static final class BitOps {

        /**
         * Java masks int shift counts to 0..31, so offsets should stay in that range; setBit(0,2)
         * gives 4 and clearBit(6,1) gives 4.
         */
        public static int setBit(int bits, int offset) {
            return bits | (1 << offset);
        }

        public static int clearBit(int bits, int offset) {
            return bits & ~(1 << offset);
        }

        public static boolean testBit(int bits, int offset) {
            return (bits & (1 << offset)) != 0;
        }
    }

    /**
     * Instance field initializers, including loading and pendingCount declared further down, run
     * before this body, so loadFromDisk can use them.
     */
    private SdkMonitor() {
        loadFromDisk();
    }

    /**
     * volatile so that double-checked locking publishes a fully constructed instance to other
     * threads.
     */
    private static volatile SdkMonitor oInstance = null;

    public static SdkMonitor getInstance() {
        if (oInstance == null) {
            synchronized (SdkMonitor.class) {
                if (oInstance == null) {
                    oInstance = new SdkMonitor();
                }
            }
        }
        return oInstance;
    }

    private final Map<String, Boolean> likeMap = new ConcurrentHashMap<>();
    private final File cacheFile = new File(FileUtils.getRootCacheDir(AppContext.getContext()),
            "like_status.cache");
    private final Map<String, Integer> countMap = new ConcurrentHashMap<>();

    private void loadFromDisk() {
        // Set before the task is queued, so saves requested during the read are counted instead of
        // overwriting the file before it has been read.
        loading.set(true);
        TaskExecutor.getInstance().submit(new Task() {
            @Override
            public void run() {
                try {
                    if (cacheFile == null || !cacheFile.exists()) {
                        LogUtils.debug("LikeCache", "like cache init error: file null");
                        return;
                    }
                    readCache();
                } finally {
                    // Cleared in finally so that a missing file or a read error still unblocks
                    // saves; one pending save is replayed, and that save replays any others one at
                    // a time.
                    loading.set(false);
                    if (pendingCount.get() > 0) {
                        pendingCount.decrementAndGet();
                        scheduleSave();
                    }
                }
            }
        });
    }

    private void readCache() {
        InputStream is = null;
        try {
            is = new FileInputStream(cacheFile);
            byte[] encoded = FileUtils.readAll(is);
            byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);
            String content = new String(decoded);
            // At least three characters are needed for the version; "100[\"42_6\"]" yields version
            // 100 and the content ["42_6"].
            if (TextUtils.isEmpty(content) || content.length() < 3) {
                LogUtils.debug("LikeCache", "like cache load1");
                return;
            }
            int version = Integer.parseInt(content.substring(0, 3));
            content = content.substring(3);
            if (TextUtils.isEmpty(content)) {
                LogUtils.debug("LikeCache", "like cache load2");
                return;
            }
            LogUtils.debug("LikeCache", "like cache: " + content);

            // Only version 100 is parsed; any other version leaves the map empty.
            switch (version){
                case 100: {
                    JSONArray array = JsonUtils.parseArray(content);
                    if (array == null || array.length() == 0) {
                        break;
                    }
                    int counter = 0;
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            String pair = array.getString(i);
                            // "42_6" splits into key "42" and value 6, which is binary 110, so
                            // bits 1 and 2 (digg and favorite) are set.
                            String[] arr = pair.split("_");
                            if (arr == null || arr.length < 2) {
                                continue;
                            }
                            String key = arr[0];
                            int count = Integer.parseInt(arr[1]);
                            // Zero values are skipped, matching writeCache, which never writes
                            // them.
                            if (TextUtils.isEmpty(key) || count <= 0) {
                                continue;
                            }
                            ((ConcurrentHashMap<String, Integer>) countMap).putIfAbsent(key, count);
                            // 最大加载 5000 条
                            if (++counter > 5000) {
                                break;
                            }
                        } catch (Throwable e) {
                        }
                    }
                    break;
                }
            }
        } catch (Throwable t) {
            LogUtils.debug("LikeCache", "like cache init error: ", t);
        } finally {
            StreamUtils.close(is);
        }
    }

    // 写盘任务是否正在执行，以及执行期间积压的写盘请求数
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Counts saves requested while loading was true; a negative value is reset to zero before the
     * count is incremented.
     */
    private final AtomicInteger pendingCount = new AtomicInteger();

    private void scheduleSave() {
        // While a load or write is running, the request is only counted.
        if (loading.get()) {
            if (pendingCount.get() < 0) {
                pendingCount.set(0);
            }
            pendingCount.incrementAndGet();
            return;
        }

        TaskExecutor.getInstance().submit(new Task() {
            @Override
            public void run() {
                // Checked again at run time because another save may have started after this one
                // was submitted; in that case this task returns without counting itself.
                if (loading.get()) {
                    return;
                }
                loading.set(true);
                writeCache();
                loading.set(false);
                // Each write serialises the whole map, so replaying one pending request picks up
                // all changes made up to that point.
                if (pendingCount.get() > 0) {
                    pendingCount.decrementAndGet();
                    scheduleSave();
                }
            }
        });
    }


    private void writeCache() {
        FileWriter writer = null;
        try {
            // Nothing is written when the map is empty.
            if (countMap.isEmpty()) {
                return;
            }
            JSONArray array = JsonUtils.newArray();
            for (Map.Entry<String, Integer> entry : countMap.entrySet()) {
                if (entry == null) {
                    continue;
                }
                String key = entry.getKey();
                int count = entry.getValue().intValue();
                // An entry whose bits are all cleared, for example after unsetDigg removes its
                // only flag, is left out of the file.
                if (TextUtils.isEmpty(key) || count <= 0) {
                    continue;
                }

                array.put(key + "_" + count);
            }
            String content = null;
            if (array.length() > 0) {
                content = "100" + array.toString();
            }
            // If every entry was filtered out, the old file is deleted so that stale flags are not
            // loaded again.
            if (TextUtils.isEmpty(content)) {
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
                return;
            }
            // Encoded with Base64.DEFAULT, matching the flag readCache decodes with.
            content = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            // FileWriter replaces the whole file contents on each write.
            writer = new FileWriter(cacheFile);
            writer.write(content);
            writer.flush();
        } catch (Throwable t) {
            LogUtils.debug("LikeCache", "like cache refresh error: ", t);
        } finally {
            StreamUtils.close(writer);
        }
    }



    /**
     * Coin
     */

    public void setCoin(long vid) {
        if (vid <= 0) {
            return;
        }
        // Bit 3 is value 8.
        updateBit(true, String.valueOf(vid), 3);
    }

    public boolean hasCoin(long vid) {
        if (vid <= 0) {
            return false;
        }
        return checkBit(String.valueOf(vid), 3);
    }
    /**
     * Fav
     */

    public void setFavorite(long vid) {
        if (vid <= 0) {
            return;
        }
        // Bit 2 is value 4.
        updateBit(true, String.valueOf(vid), 2);
    }

    public void unsetFavorite(long vid) {
        if (vid <= 0) {
            return;
        }
        updateBit(false, String.valueOf(vid), 2);
    }

    public boolean hasFavorite(long vid) {
        if (vid <= 0) {
            return false;
        }
        return checkBit(String.valueOf(vid), 2);
    }

    /**
     * dig
     */
    public void setDigg(long vid) {
        if (vid <= 0) {
            return;
        }
        // Bit 1 is value 2; bit 0 is not used by any shown caller.
        updateBit(true, String.valueOf(vid), 1);
    }

    public void unsetDigg(long vid) {
        if (vid <= 0) {
            return;
        }
        updateBit(false, String.valueOf(vid), 1);
    }

    public boolean hasDigg(long vid) {
        if (vid <= 0) {
            return false;
        }
        return checkBit(String.valueOf(vid), 1);
    }
    
    /**
     * like
     */

    public void setLiked(long wid) {
        if (wid <= 0) {
            return;
        }
        // Liked marks use the plain id as key and disliked marks use "un" plus the id, so the two
        // are independent; neither has an unset method, and both are kept in memory only.
        likeMap.put("" + wid, true);
    }

    public void setDisliked(long wid) {
        if (wid <= 0) {
            return;
        }
        likeMap.put("un" + wid, true);
    }

    public boolean isLiked(long wid) {
        if (wid <= 0) {
            return false;
        }
        Boolean liked = likeMap.get("" + wid);
        return liked != null && liked;
    }

    public boolean isDisliked(long wid) {
        if (wid <= 0) {
            return false;
        }
        Boolean disliked = likeMap.get("un" + wid);
        return disliked != null && disliked;
    }

    /**
     * Setting creates a zero entry first, while clearing touches only existing keys, so clearing
     * an unknown id neither adds an entry nor schedules a save; for id 42, setDigg then
     * setFavorite store 2 then 6, and unsetDigg leaves 4.
     */
    private void updateBit(boolean set, String key, int bit) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            if (set) {
                if (!countMap.containsKey(key)) {
                    countMap.put(key, 0);
                }
                Integer count = countMap.get(key);
                count = BitOps.setBit(count, bit);
                countMap.put(key, count);

                scheduleSave();
            } else {
                if (countMap.containsKey(key)) {
                    Integer count = countMap.get(key);
                    count = BitOps.clearBit(count, bit);
                    countMap.put(key, count);

                    scheduleSave();
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Ids with no entry read as false for every bit.
     */
    private boolean checkBit(String key, int bit) {
        try {
            if (TextUtils.isEmpty(key) || !countMap.containsKey(key)) {
                return false;
            }
            Integer count = countMap.get(key);
            return BitOps.testBit(count, bit);
        } catch (Throwable e) {
        }
        return false;
    }
}
