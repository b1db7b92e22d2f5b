/*
 * Forwards a shelf response to the tab's refresh handler as message 1 with arg1 set to 1, without
 * checking what the payload holds. Errors post message 2.
 */
package app.novel.shelf.tab.callback;

import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import ad.data.bean.AdPayload;
import novel.util.AdListener;

public class ShelfMessageCallback implements AdListener {
   public final NovelBookShelfTab shelfTab;

   public ShelfMessageCallback(NovelBookShelfTab tab) {
      this.shelfTab = tab;
   }

   @Override
   public void onSuccess(Object result) {
      AdPayload payload = (AdPayload)result;
      // Unlike ShelfDataCallback, this sends a null payload as message 1 too.
      Message message = new Message();
      message.obj = payload;
      message.what = 1;
      message.arg1 = 1;
      NovelBookShelfTab.getRefreshHandler(this.shelfTab).sendMessage(message);
   }

   @Override
   public void onError() {
      NovelBookShelfTab.getRefreshHandler(this.shelfTab).obtainMessage(2).sendToTarget();
      if (NovelBookShelfTab.debugEnabled) {
         Log.e("NovelBookShelfTab", "Network error!");
      }

   }
}
