/*
 * Builds a NovelCommonWebTab from the given tab info, or from ShelfState's current tab info when
 * null is passed.
 */
package novel.home.shelf.tabs;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

public class CommonWebTabFactory extends NovelTabBaseFragment {

  @Override
  public NovelTab createTab(Context context, TabInfo config) {
    if(config == null){
      config = ShelfState.getInstance().getCurrentTabInfo();
    }
    NovelTab tab = new NovelCommonWebTab(context,config);
    return tab;
  }

}
