/*
 * Handles a tap on the reader's buy button according to the pay state captured at construction.
 * When the user is not logged in, it opens the login screen with a request code and source. When
 * the chapter is unpaid, it resolves a chapter cid and the book's last chapter id, builds pay
 * parameters and opens the pay activity on a buy URL carrying them. Any other state does nothing.
 */
package app.novel.reader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.bookshelf.db.task.NovelBookManager;
import app.novel.core.plugin.PluginHost;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.PayStatus;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.searchbox.story.ReaderLoginActivity;
import novel.util.NovelUtils;

public class BuyButtonListener implements View.OnClickListener {
    public final PayStatus state;
    public final Context context;
    public final BookDetail catalog;
    public final BookInfo bookInfo;

    @Override
    public void onClick(View v) {
        if (state == PayStatus.NOT_LOGIN) {
            Intent intent = new Intent(context, ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1002);
            intent.putExtra("LOGIN_SOURCE", "novel_pay");
            // The NEW_TASK flag lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (state == PayStatus.NOT_PAY) {
            String cid = "";
            if (catalog != null) {
                // The cid comes from the catalog JSON first and falls back to chapterInfo.cid when
                // that is empty. With no catalog it stays empty.
                cid = NovelUtility.getJsonString(catalog.jsonData, "cid");
                if (TextUtils.isEmpty(cid) && catalog.chapterInfo != null) {
                    cid = catalog.chapterInfo.cid;
                }
            }
            String chapterId;
            long bookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
            // chapterId becomes "0" when the book id does not parse to a positive number, or when
            // the shelf returns no last chapter for it.
            if (bookId > 0) {
                chapterId = NovelBookManager.getInstance().getLastChapterId(bookId);
            } else {
                chapterId = "0";
            }
            if (TextUtils.isEmpty(chapterId)) {
                chapterId = "0";
            }

            Intent intent = new Intent(context, NovelPayActivity.class);
            String payUrl = NovelUtils.getSearchUrl();
            String buyUrl = String.format("%s&type=buy", payUrl);
            String source = "reader";
            String data = NovelUtility.buildPayParams(String.valueOf(bookInfo.bookId), cid, source, "", "", chapterId);
            intent.putExtra("bdsb_light_start_url", PluginHost.getInstance().appendParam(buyUrl, "data", data));
            intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
            intent.putExtra("bdsb_append_param", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * readerCallback is accepted but not kept.
     */
    public BuyButtonListener(NovelCoreReaderManagerCallbackImpl readerCallback, PayStatus state, Context context, BookDetail catalog, BookInfo bookInfo) {
        this.state = state;
        this.context = context;
        this.catalog = catalog;
        this.bookInfo = bookInfo;
    }
}
