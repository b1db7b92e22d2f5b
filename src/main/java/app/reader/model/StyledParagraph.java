package app.reader.model;

/**
 * Paragraph of a PlainTextModel with a non-zero kind; its entries are read with a Cursor.
 */
public class StyledParagraph implements Paragraph {
  public final byte kind;
  public final PlainTextModel model;
  public final int index;

  public StyledParagraph(byte kind, PlainTextModel model, int index) {
    this.kind = kind;
    this.model = model;
    this.index = index;
  }

  @Override
  public byte getKind() {
    return kind;
  }

  public Cursor createCursor() {
    return new Cursor(model, index);
  }
}
