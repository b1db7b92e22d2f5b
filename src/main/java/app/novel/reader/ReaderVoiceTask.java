/*
 * Resumes voice playback after a reward. It gets the reader manager for the manager's app context
 * and reads the engine's voice play manager. When both exist, it calls playAfterReward with the
 * manager's reader id.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.action.BookReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.state.ReaderHost;

public class ReaderVoiceTask implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl manager;

    public ReaderVoiceTask(NovelCoreReaderManagerCallbackImpl manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ReaderManager readerManager = ReaderManager.getInstance(NovelCoreReaderManagerCallbackImpl.getAppContextOf(manager));
        long readerId = manager.readerId;
        ReaderHost readerHost = readerManager.engine;
        if (readerHost != null) {
            // The engine must be a BookReaderBridge here, because the cast is not checked.
            VoicePlayManager voicePlayManager = ((BookReaderBridge) readerHost).voicePlayManager;
            if (voicePlayManager != null) {
                voicePlayManager.playAfterReward(readerId, 0, 1, 0);
            }
        }
    }
}
