/*
 * Click handler that switches the bookshelf tab it holds to the female gender through
 * NovelBookShelfTab.switchGenderOf; the clicked view is not used.
 */
package app.novel.shelf.tab.callback;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import novel.home.shelf.tabs.TabType;

public class FemaleTabClickListener implements
        View.OnClickListener {

    public final NovelBookShelfTab tab;

    public FemaleTabClickListener(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    public void onClick(View v) {
        NovelBookShelfTab.switchGenderOf(tab, TabType.FEMALE);
    }

}
