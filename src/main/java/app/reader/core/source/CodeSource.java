/*
 * Plain enumeration of five constants with no fields or methods.
 */
package app.reader.core.source;

public enum CodeSource {
	ANY,
	JAVA,
	NATIVE,
	EXTERNAL,
	NONE;
}
