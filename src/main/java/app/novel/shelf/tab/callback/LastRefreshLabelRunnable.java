/*
 * Copies the saved last-refresh time from the default shared preferences into the label on the
 * tab's pull-to-refresh header.
 */
package app.novel.shelf.tab.callback;

import android.preference.PreferenceManager;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.browser.bridge.AppEnv;

public class LastRefreshLabelRunnable implements Runnable {
   public final NovelBookShelfTab shelfTab;

   public LastRefreshLabelRunnable(NovelBookShelfTab tab) {
      this.shelfTab = tab;
   }

   @Override
   public void run() {
      // Null when no refresh time has been saved yet, and that null goes straight to the label.
      String lastRefreshTime = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext()).getString("novel_last_refresh_time", null);
      NovelBookShelfTab.getPullRefreshView(this.shelfTab).setLastUpdatedLabel(lastRefreshTime);
   }
}
