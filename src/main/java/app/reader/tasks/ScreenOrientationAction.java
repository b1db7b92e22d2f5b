/*
 * Stores the orientation string given at construction in the host's orientation option and turns
 * the reader activity to it: "landscape" asks for landscape, and any other string asks for
 * portrait.
 */
package app.reader.tasks;

import android.content.pm.ActivityInfo;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderUiHost;

/**
 * The "screenOrientationPortrait" and "screenOrientationLandscape" actions: the orientation option
 * is stored and the reader activity turned to it.
 */
public class ScreenOrientationAction extends ReaderTask {
    public final String orientation;

    public ScreenOrientationAction(FBReader reader, BookReaderBridge bookReaderBridge, String orientation) {
        super(reader, bookReaderBridge);
        this.orientation = orientation;
    }

    @Override
    public void perform(Object... args) {
        ReaderUiHost host = ReaderUiHost.mInstance;
        if (host != null) {
            host.getOrientationOption().setValue(orientation);
        }
        // The activity is turned even when no host instance exists, and the option is stored even
        // when readerRef yields null.
        FBReader reader = readerRef.get();
        if (reader != null) {
            reader.setRequestedOrientation("landscape".equals(orientation)
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
