/*
 * Empty abstract base type with no fields or methods to inherit.
 */
package app.tts.base;

public abstract class TtsBase {
}
