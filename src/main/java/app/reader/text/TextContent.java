package app.reader.text;

import app.reader.textview.CursorBound;

/**
 * A place in a text model that a position lookup answers with.
 */
public interface TextContent extends CursorBound {
}
