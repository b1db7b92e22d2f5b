/*
 * Stores the welfare response on BookShelfManager, serializes it to JSON and saves that as the
 * sign-in link. Each part that is present (activity, book and user data) becomes its own object
 * under the welfare key, and absent parts are left out. Errors post message 2 instead of 3.
 */
package app.novel.shelf.tab.callback;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import org.json.JSONObject;

import app.novel.reader.NovelUtility;
import ad.data.bean.ActivityWelfare;
import ad.data.bean.BookWelfare;
import ad.data.bean.UserWelfareState;
import ad.data.bean.WelfareInfo;
import novel.util.AdListener;
import novel.shelf.guide.NovelHelper;
import app.novel.freeread.BookShelfManager;

/**
 * Turns the welfare response into a sign-in link payload. Every success path ends by posting
 * message 3 to the tab handler, which redraws the shelf's sign-in header.
 */
public class WelfareRequestCallback implements AdListener {
   public final NovelBookShelfTab shelfTab;
   public final boolean enableWelfare;

   public WelfareRequestCallback(NovelBookShelfTab tab, boolean enableWelfare) {
      this.shelfTab = tab;
      this.enableWelfare = enableWelfare;
   }

   @Override
   public void onSuccess(Object result) {
      WelfareInfo welfareInfo = (WelfareInfo)result;
      // Stored even when null, replacing any earlier info.
      BookShelfManager.getInstance().welfareInfo = welfareInfo;
      // Stays empty when welfareInfo is null, and in that case setSignInLink is not called at all.
      String welfareJson = "";
      if (welfareInfo != null) {
         // Serialize the welfare data as {"welfare": {...}}; an empty string on failure.
         try {
            JSONObject welfare = new JSONObject();
            if (welfareInfo.actData != null) {
               ActivityWelfare actData = welfareInfo.actData;
               JSONObject actJson = new JSONObject();
               // JSONObject.put removes a key whose value is null, so a missing text field simply
               // does not appear.
               actJson.put("user_text", actData.userText);
               // Command and type are read through static getters on ActivityWelfare, not through
               // fields.
               actJson.put("user_command", ActivityWelfare.getUserCommand(actData));
               actJson.put("user_type", ActivityWelfare.getUserType(actData));
               actJson.put("pic", actData.picUrl);
               welfare.put("actData", actJson);
            }

            if (welfareInfo.bookData != null) {
               BookWelfare bookData = welfareInfo.bookData;
               JSONObject bookJson = new JSONObject();
               bookJson.put("user_text", bookData.userText);
               bookJson.put("user_command", bookData.userCommand);
               bookJson.put("user_type", bookData.userType);
               bookJson.put("title", bookData.title);
               bookJson.put("book_id", bookData.bookId);
               bookJson.put("coverImage", bookData.coverImage);
               welfare.put("bookData", bookJson);
            }

            if (welfareInfo.userRelatedData != null) {
               UserWelfareState userState = welfareInfo.userRelatedData;
               JSONObject userJson = new JSONObject();
               String signFlag;
               if (userState != null && userState.signed) {
                  signFlag = "1";
               } else {
                  signFlag = "0";
               }

               // is_sign is the string "1" or "0", not a JSON boolean.
               userJson.put("is_sign", signFlag);
               userJson.put("firstInfoTime", userState.firstInfoTime);
               userJson.put("firstInfoSuffix", userState.firstInfoSuffix);
               userJson.put("secondInfo", userState.secondInfo);
               userJson.put("button_text", userState.buttonText);
               userJson.put("welfareType", UserWelfareState.getWelfareType(userState));
               userJson.put("welfare_command", userState.welfareCommand);
               welfare.put("userRelatedData", userJson);
            }

            JSONObject root = new JSONObject();
            root.put("welfare", welfare);
            // For example, a signed user with only user data yields
            // {"welfare":{"userRelatedData":{"is_sign":"1",...}}}.
            welfareJson = root.toString();
         } catch (Exception e) {
            e.printStackTrace();
         }

         // When serialization failed, this receives the empty string.
         NovelUtility.setSignInLink(welfareJson);
      }

      if (welfareInfo != null && this.enableWelfare) {
         UserWelfareState userState = welfareInfo.userRelatedData;
         boolean signed;
         if (userState != null && userState.signed) {
            signed = true;
         } else {
            signed = false;
         }

      }

      Message message = new Message();
      message.what = 3;
      // Message 3 is sent after a 300 ms delay, even when welfareInfo is null.
      NovelBookShelfTab.getRefreshHandler(this.shelfTab).sendMessageDelayed(message, 300L);
   }

   @Override
   public void onError() {
      // The error path posts message 2 at once, as the other shelf callbacks do.
      NovelBookShelfTab.getRefreshHandler(this.shelfTab).obtainMessage(2).sendToTarget();
      if (NovelBookShelfTab.debugEnabled) {
         Log.e("NovelBookShelfTab", "Network error!");
      }

   }
}
