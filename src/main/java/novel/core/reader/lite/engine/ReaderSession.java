package novel.core.reader.lite.engine;

/**
 * The lite reader's reading session: pages turned since the reader opened or came back.
 */
public class ReaderSession {
    private static ReaderSession instance;

    public int turnCount;

    public static synchronized ReaderSession getInstance() {
        if (instance == null) {
            instance = new ReaderSession();
        }
        return instance;
    }

    /** A new book opens: the session starts over. */
    public void reset() {
        turnCount = 0;
    }
}
