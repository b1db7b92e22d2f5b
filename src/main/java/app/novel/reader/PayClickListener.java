/*
 * Builds the buy URL from NovelUtils.getSearchUrl plus a "data" parameter holding the encoded
 * book, chapter and pay type, and hands it to NovelPayActivity in intent extras.
 */
package app.novel.reader;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.searchbox.story.NovelPayActivity;

import app.novel.core.plugin.PluginHost;
import novel.util.NovelUtils;

/**
 * Opens the pay page for the book, then closes the current activity.
 */
public final class PayClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String bookId;
    public final String chapterId;
    public final String payType;

    public PayClickListener(Activity activity, String str, String str2, String str3) {
        this.activity = activity;
        bookId = str;
        this.chapterId = str2;
        this.payType = str3;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.getApplicationContext(), NovelPayActivity.class);
        String searchUrl = NovelUtils.getSearchUrl();
        // For a search URL S this gives "S&type=buy".
        String params = String.format(new StringBuilder("%s&type=buy").toString(), new Object[]{searchUrl});
        // String.valueOf turns a null book id into "null" rather than failing.
        String bookId = String.valueOf(this.bookId);
        // The last three parameters are passed empty.
        String encodedStr = NovelUtility.buildPayParams(bookId, chapterId, payType, "", "", "");
        String url = PluginHost.getInstance().appendParam(params, "data", encodedStr);
        intent.putExtra("bdsb_light_start_url", url);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Finishing right after the start means going back from the pay page does not return to
        // this activity.
        activity.finish();
    }
}
