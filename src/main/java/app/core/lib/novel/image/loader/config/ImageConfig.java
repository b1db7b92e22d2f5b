package app.core.lib.novel.image.loader.config;

import android.content.Context;

import app.novel.env.StoragePathProvider;

/**
 * Settings of the novel image loader, set once when the novel SDK starts: the app context and
 * where files are stored.
 */
public class ImageConfig {

    private static final ImageConfig INSTANCE = new ImageConfig();

    public Context context;
    public StoragePathProvider pathProvider;

    public static ImageConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, StoragePathProvider pathProvider) {
        this.context = context.getApplicationContext();
        this.pathProvider = pathProvider;
    }
}
