package ad.data.bean;

import app.model.BaseBookInfo;

/**
 * A book as the server describes it for the speech player's shelf: its id and name, source
 * (catalog address), cover and the cover's local path, on top of the common book state.
 */
public class RemoteBookInfo extends BaseBookInfo {
    public long bookId;
    public String bookName;
    public String source;
    public String coverUrl;
    public String imagePath;
}
