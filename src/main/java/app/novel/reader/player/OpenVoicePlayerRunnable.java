/*
 * Opens the voice player for the book held by a PlayerSwitchCallback. With the player service
 * enabled, it decodes the book id in place, starts NovelVoicePlayerActivity with that book and
 * reports the click using ReaderState's book id; otherwise it falls back to startOldVoice.
 */
package app.novel.reader.player;

import app.browser.bridge.AppEnv;
import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

import novel.util.NovelUtils;
import app.novel.core.reader.shelf.data.util.codec.BookIdCodec;
import app.novel.tts.reward.stats.TtsFlowStat;
import app.novel.tts.reward.stats.TtsReaderStats;

public class OpenVoicePlayerRunnable implements Runnable{
    public final PlayerSwitchCallback callback;

    @Override
    public void run() {
        if (VoicePlayerController.getInstance().isServiceEnabled()) {
            if (callback.autoStart) {
                TtsFlowStat.getInstance().currentPage = "yueduqi";
            }
            // This writes into the shared BookInfo; from BookSaveCallback it is the same object
            // ReaderState holds.
            callback.bookInfo.bookId = BookIdCodec.decodeBookId(callback.bookInfo.bookId);
            Intent intent = new Intent(AppEnv.getAppContext(), NovelVoicePlayerActivity.class);
            // Needed because the activity is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("book_info", callback.bookInfo);
            intent.putExtra("key_open_new_book", true);
            NovelUtils.startActivity(AppEnv.getAppContext(), intent);
            String bookId = ReaderState.getInstance().getBookId();
            TtsReaderStats.getInstance().reportOpenTtsClick(bookId);
        } else {
            VoicePlayerController.getInstance().startOldVoice();
        }
    }

    public OpenVoicePlayerRunnable(PlayerSwitchCallback callback) {
        this.callback = callback;
    }
}
