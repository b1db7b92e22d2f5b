/*
 * Opens the novel search page in DiscoveryNovelSecondActivity when clicked. It then records a page
 * show and a click statistic for the shelf search entry.
 */
package app.novel.detail;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

import novel.shelf.guide.NovelHelper;
import novel.util.NovelUtils;

public class SearchClickListener implements View.OnClickListener {
    public final NovelHomeActivity homeActivity;

    @Override
    public void onClick(View v) {
        Intent getSearchIntent = new Intent(homeActivity, DiscoveryNovelSecondActivity.class);
        // The request URL is the novel base URL with "/search" appended. A base that already ends
        // in a slash would give a double slash.
        getSearchIntent.putExtra("key_request_url", String.format("%s/search", NovelUtils.getBoxNovelUrl()));
        getSearchIntent.putExtra("key_novel_title", homeActivity.getString(R.string.novel_search));
        getSearchIntent.putExtra("key_need_params", true);
        homeActivity.startActivity(getSearchIntent);
        NovelUbcEvents.sendPageShow("novel", "novel_search");
        NovelHelper.reportComeFromStat(NovelHomeActivity.comeFrom, "click", "shelf", "shelf_search", null, null, null);
    }

    public SearchClickListener(NovelHomeActivity activity) {
        homeActivity = activity;
    }
}
