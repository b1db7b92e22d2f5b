package app.reader.core.util;

/**
 * The text a DecimalValue was read from, kept beside the parsed number.
 */
public final class ValueParser {
	public final String text;

	public ValueParser(String text) {
		this.text = text;
	}
}
