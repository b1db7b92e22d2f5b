package app.reader.text;

/**
 * One element of a paragraph as the reading engine lays it out: a word, or a control mark.
 */
public abstract class ParagraphElement {
}
