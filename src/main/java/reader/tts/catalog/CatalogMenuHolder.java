package reader.tts.catalog;

import app.browser.bridge.AppEnv;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogMenuView;

/**
 * Holds the CatalogMenuView instance and provides methods to create it.
 */
public class CatalogMenuHolder {
    /**
     * One shared holder; createCatalogMenuView replaces the stored view on every call.
     */
    public static CatalogMenuHolder instance;
    public CatalogMenuView catalogMenuView;

    /**
     * Creates a new CatalogMenuView instance and returns it.
     * @return The new CatalogMenuView instance.
     */
    public CatalogMenuView createCatalogMenuView() {
        catalogMenuView = new CatalogMenuView(AppEnv.getAppContext());
        return catalogMenuView;
    }

    /**
     * Gets the singleton instance of CatalogMenuHolder.
     * @return The singleton instance.
     */
    public static CatalogMenuHolder getInstance() {
        // Lazy creation without locking; single-thread use keeps this to one instance.
        if (instance == null) {
            instance = new CatalogMenuHolder();
        }
        return instance;
    }


}
