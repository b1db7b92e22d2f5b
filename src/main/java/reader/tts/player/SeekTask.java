/*
 * Runnable that TtsPlayer.onProgressChanged posts to the main thread to apply a user-dragged
 * position through updateProgress.
 */
package reader.tts.player;

/**
 * 处理 SeekBar 移动事件
 */
public class SeekTask implements Runnable {

    public final TtsPlayer actor;

    public final int index;

    public SeekTask(TtsPlayer ctrl, int index){
        actor = ctrl;
        this.index = index;
    }

    @Override
    public void run() {
        actor.updateProgress(index);
    }
}
