/*
 * Fallback tab fragment that creates no tab, so NovelTabBaseFragment shows its layoutId view
 * instead, or nothing when layoutId is 0.
 */
package novel.home.shelf.tabs;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public final class DefaultTabFragment extends NovelTabBaseFragment {

    @Override
    public NovelTab createTab(Context context, TabInfo info) {
        return null;
    }

}
