/*
 * Handles a pull-down on the shelf list. With no network it shows an error toast and ends the
 * refresh as failed; otherwise it reports a refresh stat and reloads the shelf data. Pull-up does
 * nothing.
 */
package app.novel.shelf.tab.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.example.novelaarmerge.R;

import novel.util.NovelUtils;
import app.toast.ToastBuilder;
import novel.shelf.guide.NovelHelper;

public class ShelfPullRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
   public final NovelBookShelfTab shelfTab;

   public ShelfPullRefreshListener(NovelBookShelfTab tab) {
      this.shelfTab = tab;
   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
      NovelBookShelfTab.getTabContext(this.shelfTab);
      if (!NovelUtils.isConnected()) {
         ToastBuilder.makeText(NovelBookShelfTab.getTabContext(this.shelfTab), R.string.novel_common_net_error).show(false);
         // The offline path still resets the list header and reports a failed refresh with no tip
         // text.
         NovelBookShelfTab.refreshListHeader(this.shelfTab);
         NovelBookShelfTab.showRefreshResult(this.shelfTab, false, null);
      } else {
         NovelHelper.reportComeFromStat(NovelBookShelfTab.getStatPage(this.shelfTab), "show", "shelf", "shuaxin", null, null, null);
         NovelBookShelfTab.refreshShelfData(this.shelfTab);
      }

   }
}
