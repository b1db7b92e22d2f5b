package app.reader.action;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/**
 * Prepares the reader and schedules a {@link ReaderStopTask} after 500 ms.
 */
public class ReaderStartTask implements Runnable {
    public final VoicePlayManager manager;
    public final FBReader reader;

    public ReaderStartTask(VoicePlayManager manager, FBReader reader) {
        this.manager = manager;
        this.reader = reader;
    }

    @Override
    public void run() {
        // Sa runs first so the reader is prepared before resumePlayback is called on the manager.
        reader.Sa();
        // The 500 ms delay separates the preparation from the resumePlayback call.
        reader.postDelayed(new ReaderStopTask(this), 500L);
    }
}
