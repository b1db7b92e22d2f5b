/*
 * Always creates a NovelCommonWebTab from the context and its TabInfo; ShelfState.createFragment
 * picks it for h5 tabs whose source is not person, free or vip.
 */
package novel.home.shelf.tabs;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public class WebTabFragment extends NovelTabBaseFragment {

    @Override
    public NovelTab createTab(Context context, TabInfo info) {
        return new NovelCommonWebTab(context, info);
    }
}
