/*
 * A paragraph-indexed text model. Per-paragraph metadata lives in byte arrays of four-byte ints
 * that readIntAt decodes, and the text lives in a FileCharStorage. getParagraph picks an empty or
 * styled paragraph from paragraphKinds. findParagraphByTextLength binary-searches textSizes.
 * search walks Cursor entries across a paragraph range and fills marks, which the mark getters
 * then read. Chapter lookups go to a BookDirectory that is set after construction and may be
 * absent.
 */
package app.reader.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import app.reader.engine.base.callback.ReaderCallback;
import app.reader.search.SearchPattern;
import app.reader.page.ChapterContent;
import app.reader.textview.CursorBound;
import app.reader.text.TextPage;
import app.reader.text.ParagraphElement;
import app.reader.text.TextElement;
import app.util.CidUtils;
public class PlainTextModel implements ZLTextModel, BookModel {
  /**
   * Matches from the last search. Each search call replaces the list and removeAllMarks sets it to
   * null; the mark getters treat null as no marks.
   */
  public ArrayList<Position> marks;
  public final CharStorage storage;
  public final Map<String, ReaderCallback> imageMap;
  public final long historyPosition;
  public final String modelId;

  public BookDirectory bookDirectory;

  public int paragraphsNumber;
  /**
   * The four int arrays hold four bytes per paragraph and are read through readIntAt, while
   * paragraphKinds holds one byte per paragraph.
   */
  public byte[] startEntryIndices;
  public byte[] startEntryOffsets;
  public byte[] paragraphLengths;
  public byte[] textSizes;
  public byte[] paragraphKinds;
  public final String language;

  /**
   * Stores the metadata arrays as passed, without copying them, and creates a FileCharStorage from
   * directoryName, fileExtension and blocksNumber.
   */
  public PlainTextModel(
          final String model,
          final String lang,
          final int paragraphsNumber,
          final long historyPosition,
          final byte[] startEntryIndices,
          final byte[] startEntryOffsets,
          final byte[] paragraphLengths,
          final byte[] textSizes,
          final byte[] paragraphKinds,
          final String directoryName,
          final String fileExtension,
          final int blocksNumber,
          final Map<String, ReaderCallback> imageMap) {
      this.storage = new FileCharStorage(directoryName, fileExtension, blocksNumber);
      this.modelId = model;
      this.language = lang;
      this.historyPosition = historyPosition;

      this.startEntryIndices = startEntryIndices;
      this.startEntryOffsets = startEntryOffsets;
      this.paragraphLengths = paragraphLengths;
      this.textSizes = textSizes;
      this.paragraphKinds = paragraphKinds;

      this.imageMap = imageMap;
      this.paragraphsNumber = paragraphsNumber;
  }

  @Override
  public final String getId() {
    return modelId;
  }

  @Override
  public final String getLanguage() {
    return language;
  }

  @Override
  public final int getParagraphsNumber() {
    return paragraphsNumber;
  }

  /**
   * Reads the int at byte offset paragraphIndex * 4, lowest byte first. For example, paragraph 2
   * reads bytes 8 to 11, and bytes 0x10, 0, 0, 0 give 16. If those four bytes do not fit in the
   * array, it logs and returns 0.
   */
  public final int readIntAt(byte[] myArray, int paragraphIndex) {
      int arrayIndex = paragraphIndex << 2;
      if (arrayIndex + 3 >= myArray.length) {
          Log.e("TAG", "out array");
          return 0;
      }
      int b1 = myArray[arrayIndex] & 0xFF;
      int b2 = myArray[arrayIndex + 1] & 0xFF;
      int b3 = myArray[arrayIndex + 2] & 0xFF;
      int b4 = myArray[arrayIndex + 3] & 0xFF;

      return (b1) | (b2 << 8) | (b3 << 16) | (b4 << 24);
  }

  /**
   * Kind 0 gives an EmptyParagraph and any other kind a StyledParagraph. There is no range check,
   * so an n outside paragraphKinds throws.
   */
  @Override
  public final Paragraph getParagraph(int n) {
    return paragraphKinds[n] == 0
        ? new EmptyParagraph(this, n) : new StyledParagraph(paragraphKinds[n], this, n);
  }

  /**
   * Clamps index into 0 to paragraphsNumber - 1: with 5 paragraphs, index 9 reads paragraph 4 and
   * index -2 reads paragraph 0.
   */
  @Override
  public final int getTextLength(int index) {
      return getTextSize(Math.max(Math.min(index, paragraphsNumber - 1), 0));
  }

  // binary search !!!
  public final int findParagraphIndex(byte[] arrays, int elements, long key, boolean by_first_appearance) {
    // The values read through readIntAt must ascend across the first elements entries. With values
    // 0, 10, 25 and key 12: mid 1 gives 10, so low becomes 2; mid 2 gives 25, so high becomes 1.
    // The loop then ends, returning 1 when by_first_appearance is set and -3 otherwise.
    int low = 0;
    int high = elements - 1;
    int mid;

    while (low <= high) {
        mid = (low + high) >>> 1;

        long midVal = readIntAt(arrays, mid);

        if (midVal > key) {
            high = mid - 1;
        } else if (midVal < key) {
            low = mid + 1;
        } else {
            return mid;
        }
    }

    // by_first_appearance returns the last index whose value is below key, clamped to 0 when key
    // is below every value. Otherwise the result encodes the insertion point as -(low + 1).
    if (by_first_appearance) {
        int res = high >= 0 ? high : 0;
        return res;
    }

    return -(low + 1);
  }

  /**
   * Wraps a TextPage for the paragraph in a ChapterContent with an empty 0 to 0 range, passing end
   * and chapterLength to setZip.
   */
  public CursorBound createPosition(int paragraphIndex, int end, int chapterLength) {
      ChapterContent res = new ChapterContent();
      res.page = TextPage.create(this, paragraphIndex);
      res.rangeStart = 0;
      res.rangeEnd = 0;
      res.setZip(end, chapterLength);
      return res;

  }
  @Override
  public final int findParagraphByTextLength(int textLength) {
      // A miss decodes the insertion point as -n - 1 and clamps it to the last paragraph. With the
      // values above, 12 maps to paragraph 2, and 30, which is past every value, also maps to 2.
      final int n = findParagraphIndex(textSizes, paragraphsNumber, textLength, false);
      return (n >= 0) ? n : Math.min(-n - 1, paragraphsNumber - 1);
  }

  @Override
  public final int search(final String text, int startIndex, int endIndex, boolean ignoreCase) {
    // Clears earlier marks, clamps both bounds to paragraphsNumber and walks paragraphs from
    // startIndex with one Cursor. The start paragraph is scanned even when startIndex is not below
    // endIndex, because the bound is checked only after each paragraph.
    final SearchPattern Pattern = new SearchPattern(text, ignoreCase);
    (this.marks = new ArrayList()).clear();
    if (startIndex > paragraphsNumber) {
      startIndex = paragraphsNumber;
    }
    if (endIndex > paragraphsNumber) {
      endIndex = paragraphsNumber;
    }
    int count = 0;
    Cursor cursor = new Cursor(this, startIndex);
    int index = startIndex;
    while (true) {
      int offset0 = 0;
      while (cursor.entryIndex < cursor.entryCount) {
        cursor.advance();
        // Only entries of type 1 hold text. offset0 sums the lengths of the paragraph's earlier
        // text entries, so a mark's offset counts from the paragraph's first text char. Each
        // following lookup starts at offset + 1.
        if (cursor.entryType == 1) {
          int offset = CidUtils.indexOf(cursor.textData, cursor.textOffset, cursor.textLength, Pattern, 0);
          while (offset != -1) {
            marks.add(new Position(index, offset0 + offset, Pattern.chars.length));
            ++count;
            offset = CidUtils.indexOf(cursor.textData, cursor.textOffset, cursor.textLength, Pattern, offset + 1);
          }
          offset0 += cursor.textLength;
        }
      }
      // Returns the number of marks added; for example, start 3 and end 5 scan paragraphs 3 and 4.
      if (++index >= endIndex) {
        return count;
      }
      // The cursor is reused: its counters for the next paragraph are reloaded from the three
      // per-paragraph arrays instead of building a new Cursor.
      cursor.entryIndex = 0;
      cursor.entryCount = readIntAt(this.paragraphLengths, index);
      cursor.startEntryIndex = readIntAt(startEntryIndices, index);
      cursor.startEntryOffset = readIntAt(startEntryOffsets, index);
    }
  }

  @Override
  public final void removeAllMarks() {
    marks = null;
  }

  @Override
  public final Position getLastMark() {
    return marks != null && !marks.isEmpty() ? marks.get(marks.size() - 1) : null;
  }

  @Override
  public final Position getFirstMark() {
    return marks != null && !marks.isEmpty() ? marks.get(0) : null;
  }

  @Override
  public final Position getNextMark(final Position position) {
    // A linear scan that keeps the smallest mark at or after position by compareTo. It returns
    // null when position or marks is null, or when no mark qualifies.
    Position mark = null;
    if ((position != null) && (marks != null)) {
      for (final Position current : marks) {
        if ((current.compareTo(position) >= 0)
            && ((mark == null) || (mark.compareTo(current) > 0))) {
          mark = current;
        }
      }
    }
    return mark;
  }

  @Override
  public final Position getPreviousMark(final Position position) {
    // Mirrors getNextMark, keeping the largest mark strictly before position.
    Position mark = null;
    if ((position != null) && (marks != null)) {
      for (final Position current : marks) {
        if ((current.compareTo(position) < 0)
            && ((mark == null) || (mark.compareTo(current) < 0))) {
          mark = current;
        }
      }
    }
    return mark;
  }

  @Override
  public final List getMarks() {
    // Returns the live marks list itself, or an empty list when no search has run or the marks
    // were removed.
    return marks != null ? marks : Collections.emptyList();
  }
  @Override
  public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("ZLTextPlainModel").append(" [");
      sb.append("myId=").append(modelId).append(", ");
      sb.append("myLanguage=").append(language).append(", ");
      sb.append("myStartEntryIndices=").append(Arrays.toString(startEntryIndices)).append(", ");
      sb.append("myStartEntryOffsets=").append(Arrays.toString(startEntryOffsets)).append(", ");
      sb.append("myParagraphLengths=").append(Arrays.toString(paragraphLengths)).append(", ");
      sb.append("myTextSizes=").append(Arrays.toString(textSizes)).append(", ");
      sb.append("myParagraphKinds=").append(Arrays.toString(paragraphKinds)).append(", ");
      sb.append("myParagraphsNumber=").append(paragraphsNumber).append(", ");
      sb.append("myStorage=").append(storage).append(", ");
      sb.append("myImageMap=").append(imageMap).append(", ");
      sb.append("myMarks=").append(marks);
      sb.append("]");
      return sb.toString();
  }

  public final int getTextSize(int a) {
      return readIntAt(this.textSizes, a);
  }

    @Override
    public final String getCurrentChapter(int paragraphIndex) {
        // Without a BookDirectory, the chapter name is empty and the chapter index is 0. Otherwise
        // the directory maps the paragraph to a chapter index and then returns the name stored for
        // it.
        return this.bookDirectory != null ? this.bookDirectory.getParagraph(this.bookDirectory.findParagraphIndex(paragraphIndex)) : "";
    }

  @Override
  public final int getCurrentChapterIndex(int paragraphIndex) {
      return this.bookDirectory == null ? 0 : bookDirectory.findParagraphIndex(paragraphIndex);
  }
    @Override
    public void setBookDirectory(BookDirectory directory) {
        this.bookDirectory = directory;

    }
  @Override
  public BookDirectory getBookDirectory() {
        return bookDirectory;
    }

  /** Reads the paragraph's entries; each text entry becomes one element. */
  @Override
  public List<ParagraphElement> getElements(int paragraphIndex) {
      List<ParagraphElement> elements = new ArrayList<>();
      Paragraph paragraph = getParagraph(paragraphIndex);
      if (!(paragraph instanceof StyledParagraph)) {
          return elements;
      }
      Cursor cursor = ((StyledParagraph) paragraph).createCursor();
      // marker is the running char offset where each element starts within the paragraph's text,
      // and elements.size() gives the element's place in the list. Zero-length text entries and
      // non-styled paragraphs produce no elements.
      int marker = 0;
      while (cursor.entryIndex < cursor.entryCount) {
          cursor.advance();
          if (cursor.entryType == 1 && cursor.textLength > 0) {
              elements.add(new TextElement(cursor.textData, cursor.textOffset, cursor.textLength, elements.size(), marker));
              marker += cursor.textLength;
          }
      }
      return elements;
  }

    @Override
    public CursorBound getPosition(Book book) {
        return null;
    }

    @Override
    public final long getHistoryPosition() {
        return historyPosition;
    }
}
