// Stand-in for the host app's H5 page lifecycle registry (novel.sdk.browser.lightbrowser): listeners by page type
// ("light_browser"); nothing registers any here.
package novel.sdk.browser.lightbrowser;

import java.util.ArrayList;
import java.util.HashMap;

public final class CatalogItem {

    public static HashMap<String, ArrayList<PageLifecycleListener>> listeners = new HashMap<>();

    private CatalogItem() {
    }
}
