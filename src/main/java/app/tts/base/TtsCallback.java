/*
 * Empty marker interface; implementing it requires no methods.
 */
package app.tts.base;

public interface TtsCallback {
}
