package app.reader.text;

/**
 * A run of text within a paragraph: the characters data[offset .. offset + length).
 */
public class TextElement extends ParagraphElement {
    public final char[] data;
    public final int offset;
    public final int length;
    /** The element's index within its paragraph. */
    public final int index;
    /** The text position of the element within its paragraph, in characters. */
    public final int marker;

    public TextElement(char[] data, int offset, int length, int index, int marker) {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.index = index;
        this.marker = marker;
    }

    @Override
    public String toString() {
        return new String(data, offset, length);
    }
}
