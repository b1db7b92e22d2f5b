package app.reader.textview;

/**
 * What a run of text is, for its colour: plain text (type 0), a link inside the book (1) or an
 * outside link (2), with the link's id.
 */
public class ReaderRegistry {
    public static final ReaderRegistry NO_LINK = new ReaderRegistry(0, null);

    public final int type;
    public final String id;

    public ReaderRegistry(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
