package app.novel.core.common.data.store.local.codec;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

import app.browser.bridge.AppEnv;
import app.model.BaseBookInfo;
import app.reader.manager.BookInfo;
import novel.util.NovelUtils;

/**
 * Shelf books kept under a negative gid are the speech player's: once global speech is supported
 * they open in the player (under the positive id) instead of the reader.
 */
public final class BookIdCodec {

    private BookIdCodec() {
    }

    public static void process(BaseBookInfo book) {
        if (book == null) {
            return;
        }
        BookInfo info = new BookInfo(String.valueOf(Math.abs(book.groupId)), book.novelName, 1, 0, null,
                0f, book.currentCid, book.extraInfo);
        Context context = AppEnv.getAppContext();
        Intent intent = new Intent(context, NovelVoicePlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("book_info", info);
        intent.putExtra("key_open_new_book", true);
        NovelUtils.startActivity(context, intent);
    }
}
