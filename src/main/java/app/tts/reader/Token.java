/*
 * Empty interface with no methods; implementing it only gives a type the Token type.
 */
package app.tts.reader;

public interface Token {
}
