/*
 * Holds a single AudioFocusState, created when the class loads and shared by the whole process.
 */
package app.novel.reader.player;

public abstract class AudioSessionHolder {
    public static final AudioFocusState SESSION = new AudioFocusState();
}
