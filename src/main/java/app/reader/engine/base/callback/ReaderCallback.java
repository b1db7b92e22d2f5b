/*
 * Empty interface with no members; ChapterJumpTask passes a null of this type to the bridge's
 * setCallback.
 */
package app.reader.engine.base.callback;

public interface ReaderCallback {
}
