/*
 * Advances the reader's progress bar by one step each second. Each run first posts itself again
 * with a 1000 ms delay, so it keeps ticking. When the progress equals the bar's maximum, it sends
 * a message with what = 2 to the same handler.
 */
package app.reader.tasks;

import android.os.Message;

import org.geometerplus.android.fbreader.FBReader;

public class ProgressTicker implements Runnable {
    public final FBReader reader;

    public ProgressTicker(FBReader reader) {
        this.reader = reader;
    }

    public void run() {
        FBReader.handlerOf(this.reader).postDelayed(this, 1000);
        FBReader.progressBarOf(this.reader).setProgress(FBReader.progressBarOf(this.reader).getProgress() + 1);
        FBReader.progressBarOf(this.reader).invalidate();
        if (FBReader.progressBarOf(this.reader).getProgress() == FBReader.progressBarOf(this.reader).getMax()) {
            Message message = new Message();
            message.what = 2;
            FBReader.handlerOf(this.reader).sendMessage(message);
        }
    }
}
