/*
 * Immutable string pair ordered by second and then by first, with equals and hashCode over both
 * fields.
 */
package app.reader.core.util;

public final class StringPair implements Comparable{
	public final String first;
	public final String second;

	static {
		new StringPair("", "");
	}

	/**
	 * Raw Comparable, so an argument that is not a StringPair throws ClassCastException; ("b","a")
	 * sorts before ("a","b") because the seconds are compared first.
	 */
	public int compareTo(Object other) {
		StringPair pair = (StringPair) other;
		int i = this.second.compareTo(pair.second);
		if (i == 0)
			i = this.first.compareTo(pair.first);
		return i;
	}

	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof StringPair))
			return false;
		StringPair pair = (StringPair) other;
		return (this.second.equals(pair.second)) && (this.first.equals(pair.first));
	}

	public int hashCode() {
		// Summing the two hashes makes swapped pairs hash alike and stays consistent with equals.
		return this.second.hashCode() + this.first.hashCode();
	}
}
