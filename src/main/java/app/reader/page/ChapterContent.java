package app.reader.page;

/**
 * A position in a chapter's text: paragraph, element within the paragraph, and character within
 * the element. Positions compare in that order.
 */
public class ChapterContent {
    public int chapterIndex;
    public int paragraph;
    public int elementIndex;
    public int charIndex;

    public ChapterContent() {
    }

    public ChapterContent(ChapterContent other) {
        if (other != null) {
            this.chapterIndex = other.chapterIndex;
            this.paragraph = other.paragraph;
            this.elementIndex = other.elementIndex;
            this.charIndex = other.charIndex;
        }
    }

    /** The paragraph index of this position. */
    public int getOffset() {
        return paragraph;
    }

    public int offset() {
        return paragraph;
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

    private int compareTo(ChapterContent o) {
        if (paragraph != o.paragraph) {
            return paragraph < o.paragraph ? -1 : 1;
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
