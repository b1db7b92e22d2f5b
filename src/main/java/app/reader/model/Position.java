/*
 * Positions are ordered by chapter and then by offset. compareTo ignores index, so positions that
 * differ only in index compare equal.
 */
package app.reader.model;

public class Position implements Comparable<Position> {
	public final int chapter;
	public final int offset;
	public final int index;

	public Position(int chapter, int offset, int index) {
		this.chapter = chapter;
		this.offset = offset;
		this.index = index;
	}

	public int compareTo(Position position) {
		int comp = chapter - position.chapter;
		return comp == 0 ? offset - position.offset : comp;
	}

	@Override
	public String toString() {
		return chapter + " " + offset + " " + index;
	}

}
