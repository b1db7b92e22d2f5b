package novel.sdk.reader.bookshelf.common.tab;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.home.shelf.tabs.TabType;

/**
 * The empty shelf's "category" shortcut: opens the novel home's category tab.
 */
public class SortTabClickListener implements View.OnClickListener {

    public final NovelBookShelfTab tab;

    public SortTabClickListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    public void onClick(View v) {
        NovelBookShelfTab.switchGenderOf(tab, TabType.SORT);
    }
}
