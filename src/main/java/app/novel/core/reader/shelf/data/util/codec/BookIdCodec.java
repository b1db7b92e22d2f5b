package app.novel.core.reader.shelf.data.util.codec;

/**
 * A book's gid as the novel API and the shelf keep it: a plain decimal string.
 */
public final class BookIdCodec {

    private BookIdCodec() {
    }

    public static String encode(long gid) {
        return Long.toString(gid);
    }

    /** The gid of the text; 0 when it is empty or not a number. */
    public static long decode(String gid) {
        if (gid == null) {
            return 0L;
        }
        try {
            return Long.parseLong(gid.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The id in its decimal form; text that is no number is returned as given. */
    public static String decodeBookId(String bookId) {
        long gid = decode(bookId);
        return gid != 0L ? encode(gid) : bookId;
    }
}
