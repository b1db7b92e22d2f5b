/*
 * A paragraph of kind 0 that records its model and index; createCursor opens a Cursor there and
 * throws NullPointerException when the model is null.
 */
package app.reader.model;

import java.util.Objects;

public class EmptyParagraph implements Paragraph {
  public final PlainTextModel paragraph;
  public final int index;

  public EmptyParagraph(final PlainTextModel paragraph, final int paragraphIndex) {
    this.paragraph = paragraph;
    this.index = paragraphIndex;
  }

  @Override
  public byte getKind() {
    return 0;
  }

  public Cursor createCursor() {
    return new Cursor(Objects.requireNonNull(paragraph), index);
  }
}
