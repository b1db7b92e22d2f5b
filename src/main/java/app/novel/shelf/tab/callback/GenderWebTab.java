package app.novel.shelf.tab.callback;

import android.content.Context;

import app.data.model.TaskRegistry;
import novel.util.NovelUtils;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;

/**
 * Web tab whose page and stat name depend on its gender; the gender ordinal doubles as its index
 * in the pager tab bar.
 */
public class GenderWebTab extends NovelWebTab {

    public NovelHomeActivity.TabGender gender;
    public BdPagerTabHost pagerHost;

    public GenderWebTab(Context context, NovelHomeActivity.TabGender type,
                 BdPagerTabHost pt) {
        super(context);
        gender = type;
        pagerHost = pt;
    }

    @Override
    public String getUrl() {
        // Any gender other than MALE loads the "/girl" page.
        String rank = gender == NovelHomeActivity.TabGender.MALE ?
                String.format("%s/boy", NovelUtils.getBoxNovelUrl())
                : String.format("%s/girl", NovelUtils.getBoxNovelUrl()) ;
        String url = NovelHomeActivity.appendCommonParams(TaskRegistry
                .appendParams(rank));
        return url;
    }

    @Override
    public String getStatPage() {
        // Uses the tab bar title at this gender's ordinal, so tab order in the bar must match
        // TabGender order; an empty string is returned when the bar or tab is absent.
        if(pagerHost.getPagerTabBar() != null && pagerHost.getPagerTabBar().getTabAt(gender.ordinal()) != null) {
            return pagerHost.getPagerTabBar().getTabAt(gender.ordinal()).title;
        }else  {
            return "";
        }
    }


}
