/*
 * Class whose constructor takes a string and an int but stores neither.
 */
package app.tts.reader;

public final class Marker {
    public Marker(String str, int i) {
    }
}
