/*
 * Restarts speech at the reader's current chapter index. When the voice controller's network check
 * passes for that index, the controller is marked refreshing and a ChapterIndexTask runs through
 * NovelHelper. Otherwise nothing happens.
 */
package app.novel.pay.ui;

import app.novel.reader.player.ChapterIndexTask;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.VoicePlayerController;
import novel.shelf.guide.NovelHelper;

public final class SpeechStartRunnable implements Runnable {
    @Override
    public void run() {
        int targetCid = ReaderState.getInstance().getChapterIndex();
        VoicePlayerController ctrl = VoicePlayerController.getInstance();
        if (ctrl.checkNetwork(targetCid)) {
            ctrl.markRefreshing();
            ChapterIndexTask task = new ChapterIndexTask(ctrl, targetCid);
            NovelHelper.executeTask(task, "START_SPEECH_CHAPTER_INDEX", 3);
        }
    }
}
