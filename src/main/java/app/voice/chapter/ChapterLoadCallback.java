/*
 * Turns a chapter load result into voice controller calls: on success it sets the controller's
 * mIsLoad flag and then calls loadChapter with the stored index, id and listener; on failure it
 * passes the error code and chapter index to that listener's onProgress.
 */
package app.voice.chapter;

import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;

import app.voice.listener.LoadResultListener;
import app.speech.playback.callback.PageListener;

public class ChapterLoadCallback implements LoadResultListener {
    public final VoiceBookControllerImpl controller;
    public final int chapterIndex;
    public final String chapterId;
    public final PageListener callback;

    public ChapterLoadCallback(VoiceBookControllerImpl controller,
                               int chapterIndex, String chapterId, PageListener callback) {
        this.controller = controller;
        this.chapterIndex = chapterIndex;
        this.chapterId = chapterId;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        controller.mIsLoad = true;
        controller.loadChapter(chapterIndex, chapterId, callback);
    }

    @Override
    public void onError(int errorCode) {
        callback.onProgress(errorCode, chapterIndex);
    }
}
