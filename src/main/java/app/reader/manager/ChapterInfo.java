package app.reader.manager;

/**
 * The server's key data for one chapter: its content id within its book, where its text lies in
 * the content file (character offsets, as text), the file's path and address, and whether it is
 * encrypted.
 */
public class ChapterInfo {
    public String cid;
    public String bookId;
    public String chapterId;
    public String title;
    public String contentStartOffset;
    public String contentEndOffset;
    public String dataPath;
    public String url;
    public String encrypt;
}
