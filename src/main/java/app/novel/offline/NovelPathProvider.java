/*
 * Supplies the reader's storage path: the app-specific external files directory under a fixed
 * name, or an empty string if that directory cannot be resolved. The same value is passed to the
 * cache callback on every call.
 */
package app.novel.offline;

import java.io.File;

import org.geometerplus.fbreader.Paths;

import app.browser.bridge.AppEnv;
import app.novel.bridge.CachePathSetter;

public class NovelPathProvider implements Paths.a {
    public final CachePathSetter cacheCallback;

    public NovelPathProvider(FastClickGuard reader, CachePathSetter cacheCallback) {
        this.cacheCallback = cacheCallback;
    }

    @Override
    public String getPath() {
        String path = "";
        try {
            File storageDir = AppEnv.getAppContext().getExternalFilesDir("com.baidu.searchbox.novel");
            path = storageDir.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cacheCallback != null) {
            cacheCallback.setCachePath(path);
        }
        return path;
    }
}
