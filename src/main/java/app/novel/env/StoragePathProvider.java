/*
 * Returns the module's external files directory path, ignoring both the constructor argument and
 * the method parameter.
 */
package app.novel.env;

import com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication;

import app.core.AppContext;

public class StoragePathProvider {
    public StoragePathProvider(NovelSDKApplication application) {
    }

    public String getStoragePath(String unused) {
        return AppContext.getApplication().getExternalFilesDir("com.baidu.searchbox.novel").getPath();
    }
}
