/*
 * Moves the reader to a saved read position and closes the guide activity. In lite mode, the
 * chapter id, index and progress go to the engine as a JSON message. Otherwise the reader
 * manager's text style update receives the index and progress directly.
 */
package app.novel.guide.listeners;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.detail.NovelLog;
import app.novel.readprogress.ReadProgress;
import app.reader.manager.ReaderManager;
import app.browser.bridge.AppEnv;

public class JumpChapterClickListener implements DialogInterface.OnClickListener {
    public final ReadProgress chapter;
    public final NovelFloatGuideActivity activity;

    public JumpChapterClickListener(NovelFloatGuideActivity activity, ReadProgress chapter) {
        this.activity = activity;
        this.chapter = chapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(NovelFloatGuideActivity.isLiteMode(activity)) {
            JSONObject param = new JSONObject();
            try {
                param.put("lastReadChapterId", chapter.chapterId);
                param.put("lastReadChapterIndex", chapter.chapterIndex);
                param.put("chapterProgress", chapter.progress);
            } catch (JSONException e) {
                NovelLog.logStackTrace(NovelFloatGuideActivity.TAG);
            }
            ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("jump_chapter_for_lite", param.toString());
        } else {
            ReaderManager.getInstance(AppEnv.getAppContext()).updateTextStyle(chapter.chapterIndex, chapter.progress);
        }
        // Runs on both branches, after the jump request has been issued.
        activity.finish();
    }
}
