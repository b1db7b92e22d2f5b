package novel.sdk.reader.bookshelf.common.tab;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.home.shelf.tabs.TabType;

/**
 * The empty shelf's "rank" shortcut: opens the novel home's rank tab.
 */
public class RankTabClickListener implements View.OnClickListener {

    public final NovelBookShelfTab tab;

    public RankTabClickListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    public void onClick(View v) {
        NovelBookShelfTab.switchGenderOf(tab, TabType.RANK);
    }
}
