/*
 * Play states written to reader state and shown on the player view.
 */
package app.novel.reader.player;

public enum PlaybackState {
    PAUSE, PAUSE_PLAYING, PLAYING, STOP, STOP_WITH_CHAPTER_END, BLOCK, ERROR, REFRESHING, END
}
