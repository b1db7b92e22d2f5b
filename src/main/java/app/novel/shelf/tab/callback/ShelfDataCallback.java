/*
 * Receives the shelf data response and forwards it to the tab's refresh handler. A payload with at
 * least one non-empty list goes out as message 1, with arg1 telling whether this was the first
 * load. A null or all-empty payload, and any network error, post message 2 instead. Separately, an
 * unhandled reward popup in the payload is posted as message 4 after 300 ms.
 */
package app.novel.shelf.tab.callback;

import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.util.List;

import ad.data.bean.AdPayload;
import ad.data.bean.OnlineBookInfo;
import novel.util.AdListener;
import app.shelf.model.PayPopupInfo;
import app.novel.detail.NovelLog;

public class ShelfDataCallback implements AdListener {
   public final NovelBookShelfTab shelfTab;
   /**
    * Sent to the handler as arg1 of message 1, 1 for true and 0 for false.
    */
   public final boolean isFirstLoad;

   public ShelfDataCallback(NovelBookShelfTab tab, boolean isFirstLoad) {
      this.shelfTab = tab;
      this.isFirstLoad = isFirstLoad;
   }

   @Override
   public void onError() {
      NovelBookShelfTab.getRefreshHandler(this.shelfTab).obtainMessage(2).sendToTarget();
      if (NovelBookShelfTab.debugEnabled) {
         Log.e("NovelBookShelfTab", "Network error!");
      }

   }

   @Override
   public void onSuccess(Object result) {
      AdPayload payload = (AdPayload)result;
      if (NovelBookShelfTab.debugEnabled) {
         Log.i("NovelBookShelfTab", "response success");
      }

      if (payload != null) {
         List<OnlineBookInfo> topAds = payload.bannerOrTopAds;
         // Only forward a response that carries at least one non-empty list.
         if (topAds != null && topAds.size() > 0 || payload.bottomAds != null && payload.bottomAds.size() > 0 || payload.iconUrls != null && !payload.iconUrls.isEmpty()) {
            NovelLog.logInfo("NovelBookShelfTab", payload.toString());
            Message message = new Message();
            message.obj = payload;
            message.what = 1;
            NovelBookShelfTab tab = this.shelfTab;
            byte firstLoad;
            if (this.isFirstLoad) {
               firstLoad = 1;
            } else {
               firstLoad = 0;
            }

            message.arg1 = firstLoad;
            NovelBookShelfTab.getRefreshHandler(tab).sendMessage(message);
            if (payload.iconUrls != null) {
               payload.iconUrls.size();
            }

            if (payload.bannerOrTopAds != null) {
               payload.bannerOrTopAds.size();
            }

            if (payload.bottomAds != null) {
               payload.bottomAds.size();
            }
         } else {
            NovelBookShelfTab.getRefreshHandler(this.shelfTab).obtainMessage(2).sendToTarget();
         }
      } else {
         NovelBookShelfTab.getRefreshHandler(this.shelfTab).obtainMessage(2).sendToTarget();
      }

      // Runs whether or not message 1 was sent, so a reward popup can arrive with an otherwise
      // empty response.
      if (payload != null) {
         PayPopupInfo rewardInfo = payload.rewardInfo;
         if (rewardInfo != null && !rewardInfo.handled) {
            Message rewardMessage = NovelBookShelfTab.getRefreshHandler(this.shelfTab).obtainMessage(4);
            rewardMessage.obj = payload.rewardInfo;
            rewardMessage.what = 4;
            // The reward message is delayed 300 ms, so it reaches this handler after the message 1
            // or 2 posted above.
            NovelBookShelfTab.getRefreshHandler(this.shelfTab).sendMessageDelayed(rewardMessage, 300L);
         }
      }

   }
}
