/*
 * Action that sets screen brightness, either to an explicit level or by adding a fixed offset to
 * the current level. The result is clamped to the host's brightness range, then applied to both
 * the UI host and the reader activity.
 */
package app.reader.tasks;


import org.geometerplus.android.fbreader.FBReader;

import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderUiHost;

public class BrightnessAdjuster extends ReaderTask {
    public int brightnessOffset;

    public BrightnessAdjuster(FBReader reader, BookReaderBridge bookReaderBridge, int brightnessOffset) {
        super(reader, bookReaderBridge);
        this.brightnessOffset = brightnessOffset;
    }

    @Override
    public void perform(Object... args) {
        // The reader is held weakly, so if the activity has already been collected the call does
        // nothing.
        if (this.readerRef != null && this.readerRef.get() != null) {
            ReaderUiHost app = ReaderUiHost.mInstance;
            int brightnessLevel = app.getBrightnessLevel();
            // A single Integer argument is used as the absolute level; any other arguments fall
            // back to current plus offset, for example 40 + 1 = 41.
            int intValue = (args.length == 1 && (args[0] instanceof Integer)) ? ((Integer) args[0]).intValue() : brightnessLevel + this.brightnessOffset;
            int max = app.brightness.max;
            // Clamp: with max 100, a value of 101 becomes 100; a value at or below min is set to
            // min.
            if (intValue > max) {
                intValue = max;
            } else {
                int min = app.brightness.min;
                if (intValue <= min) {
                    intValue = min;
                }
            }
            app.setBrightness(intValue);
            this.readerRef.get().setBrightness(intValue);
        }
    }
}
