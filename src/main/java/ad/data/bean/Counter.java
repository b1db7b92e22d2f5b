/*
 * Holds a mutable int count that callers read and change directly.
 */
package ad.data.bean;

public class Counter {

	public int count;

	public Counter(int count) {
		this.count = count;
	}
}
