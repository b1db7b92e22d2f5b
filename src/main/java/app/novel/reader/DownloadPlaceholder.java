/*
 * Declares an empty class with no fields or methods.
 */
package app.novel.reader;

public class DownloadPlaceholder {
}
