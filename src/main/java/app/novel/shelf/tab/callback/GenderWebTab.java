package app.novel.shelf.tab.callback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.data.model.TaskRegistry;
import novel.util.NovelUtils;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import novel.home.shelf.tabs.TabType;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;

/**
 * Web tab whose page and stat name depend on its gender; the gender ordinal doubles as its index
 * in the pager tab bar.
 */
public class GenderWebTab extends NovelTab {

    public TabType gender;
    public BdPagerTabHost pagerHost;

    public GenderWebTab(Context context, TabType type,
                 BdPagerTabHost pt) {
        super(context);
        gender = type;
        pagerHost = pt;
    }

    /** The tab's page: a web view showing getUrl(). */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getUrl());
        return webView;
    }

    public String getUrl() {
        // Any gender other than MALE loads the "/girl" page.
        String rank = gender == TabType.MALE ?
                String.format("%s/boy", NovelUtils.getBoxNovelUrl())
                : String.format("%s/girl", NovelUtils.getBoxNovelUrl()) ;
        String url = NovelHomeActivity.addCommonParams(TaskRegistry
                .appendParams(rank));
        return url;
    }

    public String getStatPage() {
        // Uses the tab bar title at this gender's ordinal, so tab order in the bar must match
        // TabType order; an empty string is returned when the bar or tab is absent.
        if(pagerHost.getPagerTabBar() != null && pagerHost.getPagerTabBar().getTabAt(gender.ordinal()) != null) {
            return pagerHost.getPagerTabBar().getTabAt(gender.ordinal()).title;
        }else  {
            return "";
        }
    }


}
