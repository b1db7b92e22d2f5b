/*
 * Holds one mutable version number, which starts at 2 in every new instance.
 */
package app.parcel;

import app.novel.reader.BookOperation;

public class ParcelSettings implements BookOperation {

    public int version = 2;
}
