package reader.preference;

import android.os.Handler;
import android.os.Message;

/**
 * Handles message 1, which binds the screen to the list. onDestroyView() removes pending ones.
 */
public class PreferenceHandler extends Handler {

    public final PreferenceFragment fragment;

    public PreferenceHandler(PreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored.
        if (msg.what == 1) {
            PreferenceFragment.attachScreenList(fragment);
        }
    }
}
