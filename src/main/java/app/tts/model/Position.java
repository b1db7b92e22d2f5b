/*
 * Mutable holder for one int in a public field.
 */
package app.tts.model;

public class Position {

	public int value;
}
