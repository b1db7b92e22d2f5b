package app.theme.api;

import android.content.res.Resources;

/**
 * Default provider; returns null, so callers must handle having no Resources.
 */
public class ResourcesProvider {

    public Resources getResources() {
        return null;
    }

    /** Called before each resource lookup of a novel page; the default provider has nothing to prepare. */
    public void prepare() {
    }
}
