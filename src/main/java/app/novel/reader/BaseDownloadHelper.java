/*
 * Empty abstract base class with no fields or methods of its own.
 */
package app.novel.reader;

public abstract class BaseDownloadHelper {
}
