package app.reader.view.text.cursor;

import app.reader.text.ParagraphElement;

/**
 * A paragraph element that holds no text (a control mark); read aloud it gives "".
 */
public class EmptyElement extends ParagraphElement {
}
