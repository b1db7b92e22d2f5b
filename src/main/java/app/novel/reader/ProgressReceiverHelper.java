/*
 * Turns a progress broadcast into a background store update.
 */
package app.novel.reader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.browser.bridge.AppEnv;
import novel.shelf.guide.NovelHelper;

public class ProgressReceiverHelper {

    public static final boolean DEBUG = AppEnv.isDebug;

    /**
     * Reads the book id, type, read position, progress and chapter fields from the intent.
     * Synchronized per helper instance.
     */
    public synchronized void handleProgressIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String id = intent.getStringExtra("book_info_id");
        int type = intent.getIntExtra("book_info_type", -1);
        String readPosition = intent.getStringExtra("book_info_read_position");
        float readProgress = intent.getFloatExtra("book_info_read_progress", -1.0f);
        String chapterTitle = intent.getStringExtra("book_info_current_chapter");
        int chapterType = intent.getIntExtra("book_info_current_chapter_type", 0);
        float chapterProgress = intent.getFloatExtra("book_info_chapter_progress", 0);
        String chapterId = intent.getStringExtra("book_info_current_chapter_id");
        // A missing id or position, a negative type, or a negative progress drops the intent
        // silently.
        if (TextUtils.isEmpty(id) || type < 0 || TextUtils.isEmpty(readPosition)
                || readProgress < 0) {
        } else {
            // Negative values are already rejected above, so only values over 100 reset here, e.g.
            // 150 becomes 0.
            if (readProgress < 0 || readProgress > 100) {
                readProgress = 0;
            }
            ProgressUpdateTask task = new ProgressUpdateTask(this,
                    context.getApplicationContext(),
                    id, type, readPosition, readProgress,
                    chapterTitle, chapterType, chapterProgress, chapterId);
            // The task runs on NovelHelper's executor under the name given here.
            NovelHelper.executeTask(task, "UpdateStoryProgressRunnable", 3);
        }
    }
}
