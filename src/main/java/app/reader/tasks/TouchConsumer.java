/*
 * Touch listener that returns true for every event, so every touch on the view it is attached to
 * is consumed.
 */
package app.reader.tasks;

import android.view.MotionEvent;
import android.view.View;

import org.geometerplus.android.fbreader.FBReader;

public class TouchConsumer implements View.OnTouchListener {
    public TouchConsumer(FBReader reader) {
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
