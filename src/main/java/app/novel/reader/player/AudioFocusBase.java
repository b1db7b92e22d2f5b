/*
 * Abstract type that declares no fields or methods of its own.
 */
package app.novel.reader.player;

public abstract class AudioFocusBase {
}
