/*
 * Mutable record of one focus session: whether focus is granted, and the manager and listener
 * needed to abandon it.
 */
package app.novel.reader.player;

import android.media.AudioManager;

public class AudioFocusState {
    public boolean focusGranted;
    public AudioManager audioManager;
    public AudioFocusListener focusListener;
}
