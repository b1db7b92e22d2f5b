package novel.lib.common.ui.view.widget.custom.pager.indicator;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.NovelDrawablePageIndicator;

import novel.home.shelf.tabs.NovelTopTabFragment;

/**
 * The indicator's tab taps of the novel home's top tabs; the indicator hands them to the tab host.
 */
public class PagerTabClickListener implements NovelDrawablePageIndicator.TabClickListener {
    public final NovelTopTabFragment owner;

    public PagerTabClickListener(NovelTopTabFragment owner) {
        this.owner = owner;
    }
}
