/*
 * Abstract book-info base that joins RandomSeedReceiver with BookOperation and adds no members.
 */
package app.model;

import app.novel.reader.BookOperation;
import app.novel.reader.RandomSeedReceiver;

public abstract class BookInfoBase extends RandomSeedReceiver implements BookOperation {

}
