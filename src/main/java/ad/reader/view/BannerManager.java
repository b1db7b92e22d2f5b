/*
 * Lazily created process-wide holder of one ad repository. The repository is built in the
 * constructor, so every caller of getInstance shares the same store.
 */
package ad.reader.view;

import app.novel.reader.AdRepository;

/**
 * 广告数据仓库
 */
public class BannerManager {
    public static BannerManager instance;
    public AdRepository store;

    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }

    public BannerManager() {
        this.store = new AdRepository();
    }
}
