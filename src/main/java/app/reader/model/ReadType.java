package app.reader.model;

/**
 * How a book is read; the ordinal is the code stored in cache file names (see
 * ChapterCache.readTypeCode) and matches the catalog's Placement numbers.
 */
public enum ReadType {
    ORGANIZED_ONLINE,
    PLAIN_OFFLINE,
    ORGANIZED_OFFLINE,
    ORGANIZED_MIXTURE,
    LOCAL_TXT
}
