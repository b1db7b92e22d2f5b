/*
 * Holds one book's id, name, decoded text and two tables of 4-byte little-endian integers kept in
 * byte arrays. chapterIndexes gives the start offset of each chapter in text, so getOffset and
 * getParagraph cut a chapter out as the span up to the next entry, and the last chapter ends at
 * text.length. paragraphIndexes is a sorted list of positions that findParagraphIndex
 * binary-searches. readInt, readString and encodeInt share one layout of four chars, each holding
 * one byte, low byte first.
 */
package app.reader.model;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.geometerplus.fbreader.Paths;

public class BookDirectory {
	public byte[] chapterIndexes;
	public byte[] paragraphIndexes;

	public String bookId = "";
	public String bookName = "";
	public boolean valid = false;

	/**
	 * The path is the cache directory, then the book id, then "chapterIndex", joined with the
	 * platform separator.
	 */
	public static String getIndexPath(String bookId) {
		return new StringBuilder().append(Paths.cacheDirectory()).append(File.separator)
				.append(bookId).append(File.separator)
				.append("chapterIndex").toString();
	}

	public static String getCharacterPath(String bookId) {
		return new StringBuilder().append(Paths.cacheDirectory())
				.append(File.separator).append(bookId)
				.append(File.separator).append("chapterCharacter").toString();
	}

	public char[] text;
	public long length;

	/**
	 * A single read call must fill the whole array. Any shorter count, including -1 at end of
	 * stream, returns null, and so does an IOException.
	 */
	public final byte[] readBytes(DataInputStream input, int len) {
		byte[] res = new byte[len];
		try {
			if (input.read(res) != res.length) {
				return null;
			}
			return res;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public final char[] readChars(InputStreamReader input, int len) {
		char[] res = new char[len];
		try {
			if (input.read(res) != res.length) {
				return null;
			}
			return res;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The length prefix comes from readInt. A negative value, including its Integer.MIN_VALUE
	 * failure marker, gives null before any chars are read.
	 */
	public final String readString(InputStreamReader input) {
		int len = readInt(input);
		if (len < 0) {
			return null;
		}
		char[] res = readChars(input, len);
		if (res == null) {
			return null;
		} else {
			return new String(res);
		}
	}

	/**
	 * The layout is little-endian, one byte per char. For example, 0x01020304 becomes the chars 4,
	 * 3, 2, 1, which readInt joins back together.
	 */
	public final char[] encodeInt(int val) {
		char[] res = new char[4];
		res[0] = (char) (val & 0x000000ff);
		res[1] = (char) ((val >> 8) & 0x000000ff);
		res[2] = (char) ((val >> 16) & 0x000000ff);
		res[3] = (char) ((val >> 24) & 0x000000ff);
		return res;
	}

	/**
	 * Only the low byte of each of the four chars counts. Integer.MIN_VALUE is returned when the
	 * four chars cannot be read.
	 */
	public final int readInt(InputStreamReader input) {
		int res = 0;
		final char[] buff = readChars(input, 4);
		if (buff == null) {
			return Integer.MIN_VALUE;
		}
		if (buff.length >= 4) {
			res = (buff[0] & 0xff) | ((buff[1] & 0xff) << 8)
					| ((buff[2] & 0xff) << 16) | ((buff[3] & 0xff) << 24);
		}
		return res;
	}

	/**
	 * For example, the bytes 0x10, 0x00, 0x00, 0x00 at the offset give 16. A null array, or fewer
	 * than four bytes from the offset, gives 0.
	 */
	public final int readIntAt(byte[] bs, int offset) {
		int res = 0;
		final byte[] buff = bs;
		if (buff == null)
			return res;
		if (buff.length > offset + 3) {
			res = (buff[offset] & 0xff) | ((buff[offset + 1] & 0xff) << 8)
					| ((buff[offset + 2] & 0xff) << 16)
					| ((buff[offset + 3] & 0xff) << 24);
		}
		return res;
	}

	public BookDirectory(String bookId, String bookName,
			byte[] paragraphIndexs, byte[] chapterIndexs, char[] encodeText,
			long length) {
		this.bookId = bookId;
		this.bookName = bookName;
		this.paragraphIndexes = paragraphIndexs;
		this.text = encodeText;
		this.chapterIndexes = chapterIndexs;
		this.length = length;
	}

	public int getChapterCount() {
		// Each chapter entry takes four bytes, so 12 bytes mean 3 chapters.
		return chapterIndexes != null ? chapterIndexes.length >> 2 : 0;
	}

	public BookDirectory() {
	}

	/**
	 * An index outside the chapter count, or offsets that are negative, reversed or past the text,
	 * give an empty string instead of an exception.
	 */
	public String getParagraph(int index) {
		if (index >= getChapterCount() || index < 0) {
			return "";
		}
		int start = getOffset(index);
		int end = getOffset(index + 1);
		if (end > text.length || end < start || start < 0) {
			return "";
		}
		return new String(text, start, end - start);
	}

	public int getIndexAt(int index) {
		return readIntAt(paragraphIndexes, index << 2);
	}

	public final int findParagraphIndex(int pos) {
		// The search keeps the sorted order and returns the entry whose position is the largest
		// one not above pos. For entries 0, 100, 250 and pos 180, it moves min to 2 and then max
		// to 1, so it returns 1. A pos below the first entry is clamped to 0.
		int min = 0, max = (paragraphIndexes.length >> 2) - 1, index = 0;
		while (min <= max) {
			index = (min + max) >>> 1;
			int val = readIntAt(paragraphIndexes, index << 2);
			if (val > pos) {
				max = index - 1;
			} else if (val < pos) {
				min = index + 1;
			} else {
				return index;
			}
		}
		return max >= 0 ? max : 0;
	}

	public final int getOffset(int index) {
		// When the byte offset reaches the end of the table, text.length is returned. For example,
		// with 12 bytes, index 3 gives i=12, which closes the final chapter at the end of the
		// text.
		int i = index << 2;
		return i + 1 >= chapterIndexes.length ? text.length : readIntAt(
				chapterIndexes, i);
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("BookDirectory [mBookId=").append(bookId)
				.append(", mBookName=").append(bookName).append(
						", mChapters=").append(", mParagraphIndexs=")
				.append(Arrays.toString(paragraphIndexes));
		return builder.toString();
	}

}
