/*
 * Pairs a ValueParser built from text with a BigDecimal.
 */
package app.reader.core.util;

import java.math.BigDecimal;

public final class DecimalValue {
	public final ValueParser parser;
	public final BigDecimal number;

	/**
	 * Null or unparsable text gives null; otherwise trailing zeros are stripped, so "1.50" becomes
	 * 1.5 and "100" becomes 1E+2.
	 */
	public static BigDecimal parseDecimal(String value) {
		BigDecimal number = null;
		if (value != null) {
			try {
				number = new BigDecimal(value).stripTrailingZeros();
			} catch (NumberFormatException e) {
				number = null;
			}
		}
		return number;
	}

	public DecimalValue(String parser, BigDecimal number) {
		this.parser = new ValueParser(parser);
		this.number = number;
	}
}
