package app.reader.model;

/**
 * How a book is read; the ordinal is the code stored in cache file names (see
 * ChapterCache.readTypeCode).
 */
public enum ReadType {
    PLAIN_OFFLINE,
    ORGANIZED_ONLINE,
    ORGANIZED_OFFLINE,
    ORGANIZED_MIXTURE,
    LOCAL_TXT
}
