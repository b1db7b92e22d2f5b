package app.reader.page;

import app.reader.text.ParagraphElement;
import app.reader.text.TextContent;
import app.reader.text.TextPage;

/**
 * A position in a chapter's text: paragraph, element within the paragraph, and character within
 * the element. Positions compare in that order. With its paragraph (page) set it is also a cursor
 * that steps element by element through the text.
 */
public class ChapterContent implements TextContent {
    public int chapterIndex;
    public int paragraph;
    public int elementIndex;
    public int charIndex;
    /** The paragraph the cursor stands in, when it walks a text model. */
    public TextPage page;
    public int rangeStart;
    public int rangeEnd;

    public ChapterContent() {
    }

    public ChapterContent(int paragraph, int elementIndex, int charIndex) {
        this.paragraph = paragraph;
        this.elementIndex = elementIndex;
        this.charIndex = charIndex;
    }

    public ChapterContent(TextPage page) {
        this.page = page;
        if (page != null) {
            this.paragraph = page.index;
        }
    }

    public ChapterContent(ChapterContent other) {
        if (other != null) {
            this.chapterIndex = other.chapterIndex;
            this.paragraph = other.paragraph;
            this.elementIndex = other.elementIndex;
            this.charIndex = other.charIndex;
            this.page = other.page;
            this.rangeStart = other.rangeStart;
            this.rangeEnd = other.rangeEnd;
        }
    }

    /** Moves to the same place as other. */
    public void setContent(ChapterContent other) {
        if (other != null) {
            this.chapterIndex = other.chapterIndex;
            this.paragraph = other.paragraph;
            this.elementIndex = other.elementIndex;
            this.charIndex = other.charIndex;
            this.page = other.page;
        }
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    /** The paragraph of the position: the cursor's paragraph when it stands in one (a position may be given only that). */
    @Override
    public int getParagraphIndex() {
        return page != null ? page.index : paragraph;
    }

    @Override
    public int getElementIndex() {
        return elementIndex;
    }

    @Override
    public int getCharIndex() {
        return charIndex;
    }

    /** Which chapters of the book the cursor's model holds. */
    public void setZip(int chapterOffset, int chapterLength) {
        if (page != null) {
            page.chapterOffset = chapterOffset;
            page.chapterLength = chapterLength;
        }
    }

    public boolean isEmpty() {
        return page == null;
    }

    /** The element under the cursor, or null at the end of the paragraph. */
    public ParagraphElement current() {
        return page != null ? page.getElement(elementIndex) : null;
    }

    public boolean isStart() {
        return elementIndex == 0 && charIndex == 0;
    }

    public boolean isTextStart() {
        return isStart() && (page == null || page.isFirst());
    }

    /** At the end of the paragraph. */
    public boolean isEnd() {
        return page == null || elementIndex >= page.getParagraphLength();
    }

    /** At the end of the last paragraph of the text. */
    public boolean isTextEnd() {
        return isEnd() && (page == null || page.isLast());
    }

    /** One element on; from a paragraph's end to the start of the next paragraph. */
    public void advance() {
        if (page == null) {
            return;
        }
        if (!isEnd()) {
            elementIndex++;
            charIndex = 0;
        } else if (!page.isLast()) {
            page = page.next();
            paragraph = page.index;
            elementIndex = 0;
            charIndex = 0;
        }
    }

    /** To the start of the next paragraph, unless this is the last one. */
    public void nextParagraph() {
        if (page != null && !page.isLast()) {
            page = page.next();
            paragraph = page.index;
            elementIndex = 0;
            charIndex = 0;
        }
    }

    /** One element back; from a paragraph's start to the end of the one before. */
    public void rewind() {
        if (page == null) {
            return;
        }
        if (elementIndex > 0) {
            elementIndex--;
            charIndex = 0;
        } else if (!page.isFirst()) {
            page = page.previous();
            paragraph = page.index;
            elementIndex = page.getParagraphLength();
            charIndex = 0;
        }
    }

    /** The paragraph index of this position. */
    public int getOffset() {
        return getParagraphIndex();
    }

    public int offset() {
        return getParagraphIndex();
    }

    public int chapterIndex() {
        return chapterIndex;
    }

    public void setPosition(int elementIndex, int charIndex) {
        this.elementIndex = elementIndex;
        this.charIndex = charIndex;
    }

    public void setOffset(int paragraph, int elementIndex) {
        this.paragraph = paragraph;
        this.elementIndex = elementIndex;
        this.charIndex = 0;
    }

    public int compareTo(ChapterContent o) {
        if (getParagraphIndex() != o.getParagraphIndex()) {
            return getParagraphIndex() < o.getParagraphIndex() ? -1 : 1;
        }
        if (elementIndex != o.elementIndex) {
            return elementIndex < o.elementIndex ? -1 : 1;
        }
        return Integer.compare(charIndex, o.charIndex);
    }

    public boolean isSameAs(ChapterContent o) {
        return o != null && compareTo(o) == 0;
    }

    public boolean isAfter(ChapterContent o) {
        return o != null && compareTo(o) > 0;
    }

    public boolean isNotBefore(ChapterContent o) {
        return o != null && compareTo(o) >= 0;
    }
}
