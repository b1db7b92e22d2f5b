/*
 * Pairs a start and end value with the LoadState of one load.
 */
package app.reader.model;

public class LoadResult {
	public int start;
	public int end;
	public LoadState state;

	public LoadResult(int start, int end, LoadState state) {
		this.start = start;
		this.end = end;
		this.state = state;
	}
}
