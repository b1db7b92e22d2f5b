/*
 * Common type for model paragraphs, each identified by a one-byte kind.
 */
package app.reader.model;

public interface Paragraph {
  byte getKind();
}
