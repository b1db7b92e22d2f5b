/*
 * Runnable that tells the reader to start at the stored chapter index, sent as a decimal string,
 * and then asks the controller to go to the reader's position.
 */
package app.novel.reader.player;

import app.main.core.novel.tts.player.message.ReaderMsgSender;

public class ChapterIndexTask implements Runnable {
    public final int chapterIndex;

    public ChapterIndexTask(VoicePlayerController controller, int index) {
        this.chapterIndex = index;
    }

    @Override
    public void run() {
        ReaderMsgSender.getInstance().sendMessage("READER_MSG_START_CHAPTER_INDEX", String.valueOf(chapterIndex));
        VoicePlayerController.getInstance().gotoPosition();
    }
}
