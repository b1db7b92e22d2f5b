/*
 * Immutable name and value pair, compared and hashed by both fields.
 */
package app.reader.core.util;

public class NamedValue {
	public final String name;
	public final String value;

	public NamedValue(String name, String value) {
		this.name = name;
		// Trimming makes " a " equal to "a"; a null value throws NullPointerException here.
		this.value = value.trim();
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof NamedValue)) {
			return false;
		}
		NamedValue parameter = (NamedValue) other;
		return name.equals(parameter.name) && value.equals(parameter.value);
	}

	public int hashCode() {
		return name.hashCode() + value.hashCode();
	}
}
