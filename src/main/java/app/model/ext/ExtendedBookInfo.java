/*
 * Abstract BaseDownloadHelper subclass that also implements BookOperation and adds no members.
 */
package app.model.ext;

import app.novel.reader.BookOperation;
import app.novel.reader.BaseDownloadHelper;

public abstract class ExtendedBookInfo extends BaseDownloadHelper implements BookOperation {
}
