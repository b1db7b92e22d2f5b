/*
 * Creates the vod cache folder at init and fills it with video heads. preload checks that the
 * folder, key and URL are present and that no file with that key exists yet. It then streams at
 * most size bytes from the URL into that file on the task executor, and deletes the file if
 * anything throws.
 */
package com.bytedance.sdk.dp.core.vod;

import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.thread.Task;
import com.bytedance.sdk.dp.proguard.thread.TaskExecutor;
import com.bytedance.sdk.dp.proguard.util.FileUtils;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * The video side of the SDK. Playback uses Android's own MediaPlayer (DPPlayerView), which needs
 * no engine set-up; preload fetches the head of a video into the vod cache folder.
 */
public final class VodInitializer {
    private VodInitializer() {
    }

    /**
     * Only init creates the folder; preload never does, so preload cannot write a file until init
     * has run.
     */
    public static void init() {
        File dir = FileUtils.getVodDir(AppContext.getContext());
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Saves up to size bytes of url as vod/key, once.
     */
    public static void preload(final String key, final Object listener, final String url, final int size) {
        final File dir = FileUtils.getVodDir(AppContext.getContext());
        if (dir == null || key == null || url == null) {
            return;
        }
        final File file = new File(dir, key);
        // An existing file counts as done, whatever its length.
        if (file.exists()) {
            return;
        }
        TaskExecutor.getInstance().submit(new Task() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream os = null;
                try {
                    is = new URL(url).openStream();
                    os = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int total = 0;
                    int n;
                    // Each read asks for no more than what is left; for example, a size of 20000
                    // reads 8192, 8192, then 3616 bytes. A read of 0 or the end of the stream also
                    // stops the loop.
                    while (total < size && (n = is.read(buf, 0, Math.min(buf.length, size - total))) > 0) {
                        os.write(buf, 0, n);
                        total += n;
                    }
                } catch (Throwable e) {
                    LogUtils.debug("VodInitializer", "preload error: " + e);
                    // Deleting the partial file lets a later preload try again, because the file's
                    // existence is what marks a key as done.
                    file.delete();
                } finally {
                    StreamUtils.close(is);
                    StreamUtils.close(os);
                }
            }
        });
    }
}
